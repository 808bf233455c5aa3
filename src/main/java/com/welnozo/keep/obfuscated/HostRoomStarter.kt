/*
 * Sets up the shared session state for hosting a project, then starts LAN hosting. It marks the
 * manager busy, picks a random room code, makes the local peer the only participant and resets the
 * sync controller to the project's revision with an empty host queue. A pipe-joined summary is
 * split back into an AdvertisingMeta, and a LanHostingTask is launched on the LAN hub's scope. The
 * task gets a callback that clears the busy flag and either enters the hosting phase or rolls back
 * the role and project.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts hosting a collaboration room for [room]: publishes the local peer, resets the sync
 * state and announces the room on the LAN (Nearby Connections is not available here, so the LAN
 * room is the only one). [sessionListener] runs once the room is open.
 */
class HostRoomStarter(
    private val sessionManager: CollaborationSessionManager,
    private val room: PixelArtProject,
    private val sessionListener: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty author id is filled from the stored or newly created peer id before the
        // transport is told who the local peer is.
        if (sessionManager.localAuthorId.isEmpty()) {
            sessionManager.localAuthorId = sessionManager.loadOrCreatePeerId()
        }
        sessionManager.transport.setLocalPeer(sessionManager.localAuthorId)
        sessionManager.isBusy.value = true
        delay(50)
        // nextInt(9000) gives 0 to 8999, so codes run from 1000 to 9999 and always have four
        // digits.
        val roomCode = (Random.nextInt(9000) + 1000).toString()
        sessionManager.roomName.value = roomCode
        sessionManager.role.value = CollabRole.Host
        sessionManager.currentProject.value = room
        sessionManager.pendingProject.value = room
        val revision = room.beadsRevision
        val syncController = sessionManager.syncController
        syncController.revision = revision
        // Both the revision counter and the acknowledged state start at the project's beads
        // revision.
        syncController.state = AckedRevision(revision)
        syncController.hostQueue.clear()
        syncController.draining = false
        sessionManager.lastProjectKey = ProjectSyncCodec.projectHash(room)
        val authorDisplayName = sessionManager.nickname.value
        sessionManager.participants.value = listOf(
            CollaborationMember(sessionManager.localAuthorId, authorDisplayName, true)
        )
        val nickname = sessionManager.nickname.value
        val projectName = room.name
        val width = room.gridWidth
        val height = room.gridHeight
        val brandString = room.beadBrand.displayName()
        val participantCount = sessionManager.participants.value.size.coerceAtLeast(1)
        val transport = sessionManager.transport

        // Room summary shared with peers: nickname|room code|project|size|brand|participants
        val advertisedName = listOf(
            nickname.take(24),
            roomCode,
            projectName.take(48),
            "${width}x${height}",
            brandString.take(16),
            participantCount.coerceAtLeast(1).toString()
        ).joinToString("|").take(131)
        transport.resetAdvertising()
        val wirePeerId = sessionManager.localAuthorId
        // The room is open once the LAN service is registered; the busy flag clears either way.
        val hostCallback: (Boolean) -> Unit = { success ->
            sessionManager.isBusy.value = false
            if (success) {
                sessionManager.sessionPhase.value = CollabRoomState.Hosting
                sessionManager.uploadPreview(null)
                sessionManager.statusMessage.value = "等待协作者加入… 房间码 $roomCode"
                sessionListener()
            } else {
                sessionManager.error.value = "无法创建协作房间，请检查 Wi‑Fi 与权限"
                sessionManager.role.value = CollabRole.None
                sessionManager.currentProject.value = null
            }
        }
        val lanHandler = hostCallback
        val lanHub = transport.lanHub
        // Any previous hosting is stopped and a multicast lock taken before the new LAN service is
        // launched.
        lanHub.stopHostingOnly()
        lanHub.acquireMulticastLock()

        // Fields are read back by position and field 0, the nickname, is not used; missing fields
        // become empty strings, and a missing or non-numeric member count becomes 1.
        val fields = advertisedName.split("|")
        val roomPart = fields.getOrNull(1) ?: ""
        val projectPart = fields.getOrNull(2) ?: ""
        val sizePart = fields.getOrNull(3) ?: ""
        val brandPart = fields.getOrNull(4) ?: ""
        val memberCount = fields.getOrNull(5)?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val roomInfo = AdvertisingMeta(roomPart, projectPart, sizePart, brandPart, memberCount)
        var peerId = wirePeerId
        // A blank peer id is replaced by a random one such as android-42, so the task always gets
        // a non-blank id.
        if (peerId.isBlank()) {
            peerId = "android-" + Random.nextInt(999999)
        }
        Log.i("BeadArtLan", "startHosting room=$roomPart peer=$peerId")
        lanHub.scope.launch(block = LanHostingTask(lanHub, roomInfo, peerId, lanHandler, null))
    }
}
