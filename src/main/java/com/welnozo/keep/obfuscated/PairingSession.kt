package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Color

/**
 * What the canvas shows of a collaboration session: its state, this side's role, the room and
 * its members, and the leave and retry actions.
 */
data class PairingSession(
    val status: CollabRoomState,
    val role: CollabRole,
    val roomCode: String,
    val memberCount: Int,
    val isHost: Boolean,
    val isReconnecting: Boolean,
    val pendingCount: Int,
    val canLeave: Boolean,
    val hostColor: Color,
    val guestColor: Color,
    val onLeave: () -> Unit,
    val onRetry: () -> Unit,
)
