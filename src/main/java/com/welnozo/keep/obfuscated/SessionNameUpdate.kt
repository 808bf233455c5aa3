/*
 * Loads or creates the local peer ID, passes it to the transport, then loads the local nickname.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

/**
 * 重新获取本地作者 ID 并同步到传输层，随后加载本地昵称。
 */
suspend fun CollaborationSessionManager.updateSessionName() {
    localAuthorId = loadOrCreatePeerId()
    transport.setLocalPeer(localAuthorId)
    loadLocalNickname()
}
