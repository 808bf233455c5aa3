package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** replaceAllOp from older peers: 1-based palette indices only. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.LegacyReplaceAllOpPayload")
data class LegacyReplaceAllOpPayload(
    @JvmField val fromColorIndex: Int,
    @JvmField val toColorIndex: Int,
)
