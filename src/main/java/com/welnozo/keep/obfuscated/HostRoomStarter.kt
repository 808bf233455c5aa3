package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts hosting a collaboration room for [room]: publishes the local peer, resets the sync
 * state, advertises the room over Nearby Connections and announces it on the LAN.
 */
class HostRoomStarter(
    private val sessionManager: CollaborationSessionManager,
    private val room: Artwork,
    private val sessionListener: ArtworkClickHandler
) : suspend (zl) -> Unit {
    override suspend fun invoke(scope: zl) {
        // The peer id is loaded or created only when empty, so an existing id is kept across
        // hostings.
        if (sessionManager.localAuthorId.isEmpty()) {
            sessionManager.localAuthorId = sessionManager.loadOrCreatePeerId()
        }
        // The transport gets the local peer before anything is advertised.
        sessionManager.transport.setLocalPeer(sessionManager.localAuthorId)
        sessionManager.rejoinState.value = true
        delay(50)
        // nextInt(9000) gives 0..8999, so the code is always four digits, 1000..9999.
        val roomCode = (Random.nextInt(9000) + 1000).toString()
        sessionManager.roomName.value = roomCode
        sessionManager.role.value = CollabRole.Host
        sessionManager.currentProject.value = room
        sessionManager.pendingProject.value = room
        val revision = room.beadsRevision
        val syncController = sessionManager.syncController
        // Sync restarts from the room's beadsRevision, and queued edits are dropped so they are
        // not sent into the new room.
        syncController.revision = revision
        syncController.state = SyncState(revision)
        syncController.pendingEdits.clear()
        syncController.needsResync = false
        sessionManager.lastProjectKey = BeadProjectUtil.projectHash(room)
        val authorDisplayName = sessionManager.nickname.value
        // The participant list restarts with only the local host, so participantCount below is 1.
        sessionManager.participants.value = listOf(
            CollaborationMember(
                id = sessionManager.localAuthorId,
                displayName = authorDisplayName,
                isHost = true
            )
        )
        val nickname = sessionManager.nickname.value
        val projectName = room.name
        val width = room.gridWidth
        val height = room.gridHeight
        val brandString = room.beadBrand.label()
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
        // Any earlier advertising is reset before a new one starts.
        transport.resetAdvertising()
        val wirePeerId = sessionManager.localAuthorId
        val hostCallback = HostSessionCallback(10, sessionManager, sessionListener)
        val remaining = Ref.IntRef()
        // Two paths report back, Nearby and LAN, and both handlers share this counter.
        remaining.element = 2
        val nearbyFlag = kV()
        val lanFlag = kV()
        // Each handler gets its own flag and the other path's flag; the last argument is 0 for
        // Nearby and 1 for LAN.
        val nearbyHandler = AdvertiseResultHandler(nearbyFlag, remaining, hostCallback, lanFlag, 0)

        val nearbyHub = transport.nearbyHub
        val options = z0()
        options.b = true
        options.c = true
        options.d = true
        options.e = true
        options.g = false
        options.i = true
        options.j = true
        options.k = true
        options.l = false
        options.m = false
        options.n = false
        options.o = 0
        options.p = 0
        options.r = 0L
        options.t = false
        options.u = true
        options.v = false
        options.w = true
        options.z = true
        options.A = 0
        options.C = true
        options.D = 0
        options.E = false
        options.F = true
        options.G = true
        options.H = true
        options.a = nearbyHub.advertisingStrategy
        val mediums = options.x
        // A non-empty medium list clears the medium flags and turns on only the listed ones. 11 is
        // accepted without a flag, and any other value goes to zo.f.
        if (mediums != null && mediums.size > 0) {
            options.e = false
            options.d = false
            options.j = false
            options.k = false
            options.i = false
            options.m = false
            for (medium in mediums) {
                when (medium) {
                    2 -> options.d = true
                    9 -> options.m = true
                    11 -> {}
                    4 -> options.e = true
                    5 -> options.i = true
                    6 -> options.k = true
                    7 -> options.j = true
                    else -> zo.f(medium, "Illegal advertising medium ", "NearbyConnections")
                }
            }
        }
        val otherMediums = options.y
        // A non-empty list leaves v true only if it contains 9.
        if (otherMediums != null && otherMediums.size > 0) {
            options.v = false
            for (medium in otherMediums) {
                if (medium == 9) {
                    options.v = true
                    break
                }
            }
        }
        val advertisingMode = options.A
        // An A of 0 is derived from g: 3 when g is false, else 1. A non-zero A sets g instead.
        // With the values above, A becomes 3.
        if (advertisingMode == 0) {
            options.A = if (!options.g) 3 else 1
        } else {
            options.g = advertisingMode != 3
        }
        val connectionMode = options.D
        // A D of 0 becomes 2 only when u is false; otherwise u follows D == 1. With u true above,
        // D stays 0.
        if (connectionMode == 0) {
            if (!options.u) {
                options.D = 2
            }
        } else {
            options.u = connectionMode == 1
        }
        val client = nearbyHub.connectionsClient
        val lifecycleCallback = nearbyHub.lifecycleCallback
        val endpointListener = client.d(AO(client, lifecycleCallback), uk::class.java.name)
        val advertisingListener = client.k.a(client, Any(), "advertising")
        val registrar = client.k
        val registration = xV()
        registration.c = advertisingListener
        registration.a = wX(client, advertisedName, endpointListener, options, 9)
        registration.b = QC.Q
        registration.d = 1266
        val task = registrar.b(client, registration.a())
        val mainExecutor = l30.a
        task.b(mainExecutor, TaskListenerAdapter(ResultCallbackAdapter(nearbyHandler, 10), 9))
        // Both listeners report to nearbyHandler on the main executor.
        task.a(mainExecutor, TaskListenerAdapter(nearbyHandler, 10))

        val lanHandler = AdvertiseResultHandler(lanFlag, remaining, hostCallback, nearbyFlag, 1)
        val lanHub = transport.lanHub
        // Any previous LAN hosting is stopped first. Android filters multicast packets unless a
        // multicast lock is held.
        lanHub.stopHostingOnly()
        lanHub.acquireMulticastLock()

        // The LAN info is parsed back from advertisedName, so it has the same per-field and
        // 131-character truncation.
        val fields = advertisedName.split("|")
        val roomPart = fields.getOrNull(1) ?: ""
        val projectPart = fields.getOrNull(2) ?: ""
        val sizePart = fields.getOrNull(3) ?: ""
        val brandPart = fields.getOrNull(4) ?: ""
        // A missing or non-numeric count becomes 1.
        val memberCount = fields.getOrNull(5)?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val roomInfo = LanRoomInfo(roomPart, projectPart, sizePart, brandPart, memberCount)
        var peerId = wirePeerId
        if (peerId.isBlank()) {
            // A blank peer id gets a fallback from "android-0" to "android-999998".
            peerId = "android-" + Random.nextInt(999999)
        }
        Log.i("BeadArtLan", "startHosting room=$roomPart peer=$peerId")
        // Runs in lanHub's scope, not the caller's.
        lanHub.scope.launch(block = LanHostingTask(lanHub, roomInfo, peerId, lanHandler, null))
    }
}
