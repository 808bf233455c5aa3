package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** snapshotReady: the host has a snapshot at [revision]; a LAN guest asks for it inline. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.SnapshotReadyPayload")
data class SnapshotReadyPayload(
    @JvmField val revision: Long,
    @JvmField val resourceName: String,
    @JvmField val checksum: Long = 0L,
    @JvmField val byteCount: Int = 0,
)
