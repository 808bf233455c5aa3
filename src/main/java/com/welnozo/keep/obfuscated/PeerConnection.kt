package com.welnozo.keep.obfuscated

import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.Socket

/**
 * One LAN TCP link to a peer. Messages go as frames: a 4-byte big-endian length, then that many
 * bytes (one UTF-8 envelope). Writes are serialised so two senders never interleave frames.
 */
class PeerConnection(@JvmField val socket: Socket) {
    private val output = socket.getOutputStream()
    private val writeLock = Any()

    @Throws(IOException::class)
    fun send(bytes: ByteArray) {
        synchronized(writeLock) {
            val header = byteArrayOf(
                (bytes.size ushr 24).toByte(),
                (bytes.size ushr 16).toByte(),
                (bytes.size ushr 8).toByte(),
                bytes.size.toByte(),
            )
            output.write(header)
            output.write(bytes)
            output.flush()
        }
    }

    companion object {
        /** Largest frame accepted; a full dense snapshot of a big board stays well below it. */
        const val MAX_FRAME_BYTES = 32 * 1024 * 1024

        /** Reads one frame; EOF gives FrameEnd and a length out of range FrameHeaderError. */
        @JvmStatic
        @Throws(IOException::class)
        fun readFrame(input: InputStream): LanFrame {
            val data = DataInputStream(input)
            val header = ByteArray(4)
            try {
                data.readFully(header)
            } catch (e: EOFException) {
                return FrameEnd.INSTANCE
            }
            val size = ((header[0].toInt() and 0xff) shl 24) or ((header[1].toInt() and 0xff) shl 16) or
                ((header[2].toInt() and 0xff) shl 8) or (header[3].toInt() and 0xff)
            if (size < 0 || size > MAX_FRAME_BYTES) {
                return FrameHeaderError(size, header.joinToString("") { "%02x".format(it) })
            }
            val body = ByteArray(size)
            try {
                data.readFully(body)
            } catch (e: EOFException) {
                return FrameEnd.INSTANCE
            }
            return FrameBytes(body)
        }
    }
}
