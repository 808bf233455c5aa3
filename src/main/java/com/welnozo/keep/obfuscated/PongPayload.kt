package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** pong: the ping's [nonce] and send time ([clientTime]) and when it was answered ([serverTime]), in seconds. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.PongPayload")
data class PongPayload(
    @JvmField val nonce: String = "",
    @JvmField val clientTime: Double = 0.0,
    @JvmField val serverTime: Double = 0.0,
)
