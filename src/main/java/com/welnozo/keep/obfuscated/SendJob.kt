package com.welnozo.keep.obfuscated

import android.util.Log

/**
 * Writes one frame to [connection] off the caller's thread and reports the outcome to [callback];
 * a failed write closes the connection so the read loop ends and the peer counts as gone.
 */
class SendJob(
    private val connection: PeerConnection,
    private val bytes: ByteArray,
    private val endpointId: String,
    private val callback: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) {
    fun run() {
        try {
            connection.send(bytes)
            callback?.invoke(true)
        } catch (e: Exception) {
            Log.w("BeadArtLan", "LAN send failed endpoint=$endpointId bytes=${bytes.size}: ${e.message}")
            try { connection.socket.close() } catch (_: Exception) {}
            callback?.invoke(false)
        }
    }
}
