package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * gridSnapshot: the host's whole grid at [revision]; [data] is the binary snapshot
 * (GridSnapshotDecoder's format) in Base64.
 */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.GridSnapshotPayload")
data class GridSnapshotPayload(
    @JvmField val revision: Long,
    @JvmField val data: String,
)
