package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 对端鼠标位置
 */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.RemoteCursor")
data class RemoteCursor @JvmOverloads constructor(
    @JvmField val peerId: String,
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val nickname: String,
    // updatedAt is taken at construction, so two cursors built from identical arguments are
    // usually unequal.
    @JvmField val updatedAt: Long = System.currentTimeMillis(),
)
