package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** ping: answered with a pong echoing [nonce] and [sentAt] (seconds). */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.PingMessage")
data class PingMessage(
    @JvmField val nonce: String = "",
    @JvmField val sentAt: Double = 0.0,
)
