package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** stateChecksum: the sender's canvas hash (ProjectSyncCodec.projectHash) at [revision]. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.StateChecksumPayload")
data class StateChecksumPayload(
    @JvmField val revision: Long,
    @JvmField val checksum: String,
)
