package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** sessionHello: the host's room code, project and grid, sent after a snapshot and on join. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.SessionHelloPayload")
data class SessionHelloPayload(
    @JvmField val roomCode: String,
    @JvmField val projectName: String,
    @JvmField val revision: Long,
    @JvmField val gridWidth: Int,
    @JvmField val gridHeight: Int,
)
