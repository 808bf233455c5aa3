package com.welnozo.keep.obfuscated

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * Host side of a LAN room, run in the manager's IO scope: opens the room's server socket on a free
 * port, advertises that port over NSD, then accepts guests until the socket is closed
 * (stopHostingOnly). Each guest becomes a connection "lan:<address>:<port>".
 */
class LanHostingTask(
    private val manager: LanDiscoveryManager,
    private val roomInfo: AdvertisingMeta,
    private val peerId: String,
    private val onResult: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val server = try {
            ServerSocket().apply {
                reuseAddress = true
                // Port 0 takes any free port; NSD tells guests which one.
                bind(InetSocketAddress(manager.bindAddress, 0))
            }
        } catch (e: IOException) {
            Log.e(TAG, "LAN host socket failed: ${e.message}")
            onResult(false)
            return
        }
        manager.serverSocket = server
        Log.i(TAG, "LAN host listening port=${server.localPort} room=${roomInfo.roomCode}")
        LanDiscoveryManager.startHosting(manager, roomInfo, peerId, server.localPort, onResult)
        while (scope.isActive && !server.isClosed) {
            val socket = try {
                server.accept()
            } catch (e: IOException) {
                // Closing the server socket is how hosting stops, so this is the normal end.
                Log.i(TAG, "LAN host accept ended: ${e.message}")
                break
            }
            try {
                socket.tcpNoDelay = true
                socket.keepAlive = true
            } catch (e: IOException) {
                Log.w(TAG, "socket configure failed: ${e.message}")
            }
            val endpointId = "lan:${socket.inetAddress.hostAddress}:${socket.port}"
            // The connection is stored before the event, so a reply sent from the event finds it.
            manager.startConnection(socket, endpointId)
            manager.eventSink?.invoke(endpointId, true, true)
        }
    }

    private companion object {
        const val TAG = "BeadArtLan"
    }
}
