package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** cursor: where the sender's pointer is on the grid. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.CursorUpdate")
data class CursorUpdate(
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val nickname: String,
)
