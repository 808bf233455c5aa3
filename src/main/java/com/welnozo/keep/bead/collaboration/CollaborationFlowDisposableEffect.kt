/*
 * Cleanup half of a Compose disposable effect for the collaboration flow. It reads the session
 * manager's role and phase at the moment of disposal, not when the effect was created.
 */
package com.welnozo.keep.bead.collaboration

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.welnozo.keep.obfuscated.CollabRole
import com.welnozo.keep.obfuscated.CollabRoomState

/**
 * 离开协作流程时的清理：访客仍在连接则取消连接；否则未隐藏且仍在浏览时停止浏览。
 */
class CollaborationFlowDisposableEffect(
    private val sessionManager: CollaborationSessionManager,
    private val isHidden: State<Boolean>,
) : DisposableEffectResult {

    override fun dispose() {
        val role = sessionManager.role.value
        val phase = sessionManager.sessionPhase.value
        when {
            // A guest that is still connecting always has its join cancelled, even while hidden;
            // any other case stops browsing only when not hidden.
            role == CollabRole.Guest && phase == CollabRoomState.Connecting -> sessionManager.cancelJoin()
            else -> if (!isHidden.value && phase == CollabRoomState.Browsing) sessionManager.stopBrowsing()
        }
    }
}
