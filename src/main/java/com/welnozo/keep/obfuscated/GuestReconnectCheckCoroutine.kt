/*
 * Two seconds after a guest starts joining, fails the join if nothing has progressed.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.delay

/**
 * 等待 2 秒后，若访客仍在连接、尚未拿到画作且没有对端，则提示加入失败。
 */
suspend fun checkGuestReconnect(sessionManager: CollaborationSessionManager) {
    delay(2000L)
    with(sessionManager) {
        // Each check returns early, so failure needs all four: still guest, still connecting, no
        // project, no peers.
        if (role.value != CollabRole.Guest) return
        if (sessionPhase.value != CollabRoomState.Connecting) return
        if (currentProject.value != null) return
        if (hasRoomPeers()) return
        failGuestJoin("与房主连接中断，请重试加入")
    }
}
