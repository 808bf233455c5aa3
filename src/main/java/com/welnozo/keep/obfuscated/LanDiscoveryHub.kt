package com.welnozo.keep.obfuscated

import android.app.Application
import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * The collaboration session's transport: rooms found on the LAN, the peers connected, and framed
 * sends to one peer or all. Rooms run on the LAN TCP path (LanDiscoveryManager); Nearby
 * Connections is not available here, so every room and link is a LAN one ("lan:<peerId>").
 */
class LanDiscoveryHub(application: Application) {
    @JvmField val lanTransport = LanDiscoveryManager(application)

    /** The same manager, under the name the hosting code uses. */
    val lanHub: LanDiscoveryManager get() = lanTransport

    val rooms: StateFlow<List<DiscoveredRoom>> = lanTransport.peers
    val peerIds: StateFlow<Set<String>> = lanTransport.connectedIds

    /** Set while a guest is reconnecting, so a dropped link is not reported as the room ending. */
    @Volatile @JvmField var reconnecting = false

    /** Our wire peer id; rooms advertised with it are our own and never listed. */
    fun setLocalPeer(peerId: String) {
        lanTransport.selfPeerId = peerId
    }

    /** Stops any room this device advertises before a new one starts. */
    fun resetAdvertising() {
        lanTransport.stopHostingOnly()
    }

    /** Browses for rooms; the list fills as NSD resolves them. */
    suspend fun startDiscovery(nickname: String) {
        Log.i(TAG, "startDiscovery nickname=$nickname")
        lanTransport.startBrowsing { ready -> Log.i(TAG, "discovery ready=$ready") }
    }

    /** Drops what was found and browses again. */
    suspend fun refreshDiscovery() {
        lanTransport.stopNsdDiscoveryOnly()
        lanTransport.peersFlow.value = emptyList()
        lanTransport.startBrowsing { ready -> Log.i(TAG, "discovery refreshed ready=$ready") }
    }

    /** Guest: opens the link to the room listed as [endpointId]; [callback] hears whether it connected. */
    fun connect(endpointId: String, nickname: String, callback: (Boolean) -> Unit) {
        val room = rooms.value.firstOrNull { it.endpointId == endpointId }
        if (room == null) {
            Log.w(TAG, "connect: no room endpoint=$endpointId nickname=$nickname")
            callback(false)
            return
        }
        lanTransport.connect(room, endpointId, callback)
    }

    fun sendTo(endpointId: String, bytes: ByteArray) {
        lanTransport.sendBytes(endpointId, bytes, null)
    }

    fun broadcast(bytes: ByteArray) {
        peerIds.value.forEach { lanTransport.sendBytes(it, bytes, null) }
    }

    /** Closes every peer link but keeps advertising and browsing. */
    fun disconnect() {
        lanTransport.connections.keys.toList().forEach { lanTransport.closeConnection(it) }
    }

    /** Stops hosting, browsing and every link. */
    fun stopAll() {
        lanTransport.stopHostingOnly()
        lanTransport.stopNsdDiscoveryOnly()
        lanTransport.jmdnsBrowser?.stop()
        disconnect()
    }

    /**
     * While the session runs, links whose socket has closed are dropped every few seconds, so a
     * peer that vanished without EOF still leaves the peer list.
     */
    suspend fun runKeepAlive() {
        while (coroutineContext.isActive) {
            delay(KEEP_ALIVE_MS)
            lanTransport.connections.forEach { (id, connection) ->
                if (connection.socket.isClosed) lanTransport.closeConnection(id)
            }
        }
    }

    private companion object {
        const val TAG = "BeadArtLan"
        const val KEEP_ALIVE_MS = 5_000L
    }
}
