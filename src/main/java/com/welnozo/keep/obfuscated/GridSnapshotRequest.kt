package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** projectSnapshot: the whole project as JSON at [revision] (0: the project's own). */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.GridSnapshotRequest")
data class GridSnapshotRequest(
    @JvmField val project: PixelArtProject,
    @JvmField val revision: Long = 0L,
)
