package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

suspend fun joinRoom(sessionManager: CollaborationSessionManager, room: DiscoveredRoom) {
    val roomCode = room.roomCode
    // Relay is switched on first and switched off again if no LAN service is found.
    sessionManager.setRelayEnabled(true)
    val holder = ValueHolder6<DiscoveredRoom>()
    holder.value = room
    // An unverified room needs the host's LAN service resolved before connecting
    if (!room.lanTcpVerified) {
        sessionManager.statusMessage.updateState(null, "正在解析房主 LAN 地址…")
        Log.i("BeadArtLan", "joinRoom provisional service=${room.mdnsServiceName} code=$roomCode, waiting for bead-… LAN TCP…")
        val transport = sessionManager.transport
        val wirePeerId = room.wirePeerId
        (transport.lanHub as LanDiscoveryManager).probeService(roomCode, wirePeerId)
        // Waits at most 8000 ms; null means no verified service appeared.
        val found = CoroutineUtils.runWithTimeoutOrNull(8000L, DiscoveryRetryJob(roomCode, transport, wirePeerId, null)) as DiscoveredRoom?
        if (found == null) {
            Log.e("BeadArtLan", "joinRoom: no bead- LAN for code=$roomCode")
            sessionManager.setRelayEnabled(false)
            // The early return sets an error and clears status, leaving role and phase unchanged.
            sessionManager.errorMessage.value = "iPhone 未广播 LAN 协作服务(bead-…)。请更新 iPhone App（含 LanCollaborationTransport），开房后在 Xcode 日志中确认 BeadArtLan published bead-$roomCode-…"
            sessionManager.statusMessage.updateState(null, "")
            return
        }
        // Later steps read the holder, so they use the resolved service's endpoint.
        holder.value = found
        Log.i("BeadArtLan", "joinRoom verified LAN service=${found.mdnsServiceName} ${found.hostAddress}:${found.hostPort}")
    }
    val current = holder.value
    Log.i("BeadArtLan", "joinRoom ${current.endpointName} code=${current.roomCode} endpoint=${current.endpointId} host=${current.hostAddress}:${current.hostPort} peer=${current.wirePeerId} service=${current.mdnsServiceName} verified=${current.lanTcpVerified}")
    CoroutineHelper.runInContext(np.b, CollaborationSessionStarter(sessionManager, null))
    sessionManager.reconnectHostId = holder.value.endpointId
    // Role and phase are set only after clearing, so the clear cannot reset them.
    sessionManager.clearSessionState()
    sessionManager.role.updateState(null, CollabRole.Guest)
    sessionManager.sessionPhase.updateState(null, CollabRoomState.Connecting)
    sessionManager.statusMessage.updateState(null, "正在连接房主…")
    val address = holder.value.endpointId
    // The cast throws if the nickname value is not a String.
    val value = sessionManager.nickname.value as String
    sessionManager.transport.connect(address, value, CallbackDispatcher(9, holder, sessionManager))
}
