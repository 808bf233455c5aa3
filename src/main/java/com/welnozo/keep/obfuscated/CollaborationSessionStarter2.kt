package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

/**
 * 挂起函数 run — 必要时加载本机参与者标识，将其交给传输层，并注册传输回调。
 *
 */
class CollaborationSessionStarter2(private val sessionManager: CollaborationSessionManager) {
    
    /**
     * 挂起函数 run — 必要时加载本机参与者标识，将其交给传输层，并注册传输回调。
     *
     */
    suspend fun run() {
        // Only an empty id triggers the load, so an id that is already set is kept and reused on
        // later calls.
        val mgr = sessionManager
        if (mgr.localAuthorId.isEmpty()) {
            // 加载或创建本机参与者稳定标识
            mgr.localAuthorId = mgr.loadOrCreatePeerId()
        }
        // 将稳定标识注入传输层
        mgr.transport.setLocalPeer(mgr.localAuthorId)
        // The LAN transport's callbacks are attached when the manager is created, so there is
        // nothing more to register here.
    }
}
