/*
 * Ends a collaboration session: syncs any current project with peers, lets only the owner send the
 * end message, then resets and sets a status.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

suspend fun SessionEndEffect(ownerManager: CollaborationSessionManager, isOwner: Boolean) {
    ownerManager.currentProject.value?.let { ownerManager.syncProjectWithPeers(it) }
    if (isOwner) ownerManager.sendEnvelope(MessageKind.sessionEnd, "")
    ownerManager.resetSession()
    ownerManager.statusMessage.value = "房间已结束，已保存到我的作品"
}
