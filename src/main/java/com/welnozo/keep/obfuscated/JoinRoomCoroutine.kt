/*
 * Joins a discovered collaboration room as a guest over the LAN transport. When the room's LAN TCP
 * endpoint is not yet verified, it probes the host's service and waits up to 8 seconds for
 * DiscoveryRetryJob to return a verified room. If nothing comes back, it posts an error and stops.
 * The current room is kept in a Ref holder so that later steps, including the connect callback,
 * see the verified replacement. It then starts the session, resets state, marks the manager as a
 * connecting guest and hands the result of the connection to its callback.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

suspend fun joinRoom(sessionManager: CollaborationSessionManager, room: DiscoveredRoom) {
    val roomCode = room.roomCode
    val holder = Ref.ObjectRef<DiscoveredRoom>()
    holder.element = room
    // An unverified room needs the host's LAN service resolved before connecting
    if (!room.lanTcpVerified) {
        sessionManager.statusMessage.value = "正在解析房主 LAN 地址…"
        Log.i("BeadArtLan", "joinRoom provisional service=${room.mdnsServiceName} code=$roomCode, waiting for bead-… LAN TCP…")
        val transport = sessionManager.transport
        val wirePeerId = room.wirePeerId
        transport.lanHub.probeService(roomCode, wirePeerId)
        // A null result, including the one withTimeoutOrNull gives after 8000 ms, takes the
        // failure branch below.
        val found = withTimeoutOrNull(8000L) { DiscoveryRetryJob(roomCode, transport, wirePeerId).run() }
        if (found == null) {
            Log.e("BeadArtLan", "joinRoom: no bead- LAN for code=$roomCode")
            sessionManager.error.value = "iPhone 未广播 LAN 协作服务(bead-…)。请更新 iPhone App（含 LanCollaborationTransport），开房后在 Xcode 日志中确认 BeadArtLan published bead-$roomCode-…"
            // The status is cleared so only the error shows, and the return comes before any
            // session state is changed.
            sessionManager.statusMessage.value = ""
            return
        }
        holder.element = found
        Log.i("BeadArtLan", "joinRoom verified LAN service=${found.mdnsServiceName} ${found.hostAddress}:${found.hostPort}")
    }
    val current = holder.element
    Log.i("BeadArtLan", "joinRoom ${current.endpointName} code=${current.roomCode} endpoint=${current.endpointId} host=${current.hostAddress}:${current.hostPort} peer=${current.wirePeerId} service=${current.mdnsServiceName} verified=${current.lanTcpVerified}")
    CollaborationSessionStarter2(sessionManager).run()
    sessionManager.rejoinEndpoint = holder.element.endpointId
    // Role and phase are set after the reset, so the guest stays in the Connecting phase while the
    // transport connects.
    sessionManager.resetCollaborationState()
    sessionManager.role.value = CollabRole.Guest
    sessionManager.sessionPhase.value = CollabRoomState.Connecting
    sessionManager.statusMessage.value = "正在连接房主…"
    val address = holder.element.endpointId
    // This cast throws if the nickname value is not a String, including when it is null.
    val value = sessionManager.nickname.value as String
    sessionManager.transport.connect(address, value) { success ->
        if (success) {
            // The TCP link is up but the room is not joined until the snapshot arrives.
            Log.i("BeadArtLan", "joinRoom TCP ok, waiting snapshot…")
        } else {
            // The holder is read when the callback runs, so the log shows the verified room if it
            // replaced the provisional one.
            val failed = holder.element
            Log.e("BeadArtLan", "joinRoom TCP failed " + failed.hostAddress + ":" + failed.hostPort)
            sessionManager.failGuestJoin("无法连接该房间，请确认房主仍在开房且在同一 Wi‑Fi")
        }
    }
}
