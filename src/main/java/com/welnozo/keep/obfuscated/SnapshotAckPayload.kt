package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** snapshotAck: the guest has applied the host's snapshot at [revision]. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.SnapshotAckPayload")
data class SnapshotAckPayload(
    @JvmField val revision: Long,
)
