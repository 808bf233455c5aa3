/*
 * Runs the two LAN transports over real sockets on 127.0.0.1. The first test starts a listening
 * host, points a guest hub at it through a room entry, then checks an envelope going guest to host
 * and a 300 000-byte block going host to guest. The second test calls the browser server's HTTP
 * routes and speaks WebSocket by hand on a raw socket. Callbacks fire on socket threads, so each
 * one only puts into a blocking queue. The test thread polls that queue with a 5-second limit, and
 * a null from poll means nothing arrived.
 */
package com.welnozo.keep.collab

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.obfuscated.AdvertisingMeta
import com.welnozo.keep.obfuscated.DiscoveredRoom
import com.welnozo.keep.obfuscated.LanDiscoveryHub
import com.welnozo.keep.obfuscated.LanDiscoveryManager
import com.welnozo.keep.obfuscated.LanHostingTask
import com.welnozo.keep.obfuscated.MessageKind
import com.welnozo.keep.obfuscated.NicknameAnnouncePayload
import com.welnozo.keep.obfuscated.ProtocolJson
import com.welnozo.keep.obfuscated.RoomSource
import com.welnozo.keep.obfuscated.SessionPayloadCodec
import com.welnozo.keep.obfuscated.WebLanServer
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The LAN transports on 127.0.0.1: the framed TCP link a room runs on (host accepts, guest connects,
 * envelopes both ways) and the browser sync server (HTTP routes and the WebSocket).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanSyncTransportTest {

    @Test
    fun roomLinkCarriesEnvelopesBothWays() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val loopback = InetAddress.getLoopbackAddress()
        // The host is bound to loopback, so the port it opens can be reached from this process
        // without any network.
        val host = LanDiscoveryManager(app).apply { bindAddress = loopback }
        val guestHub = LanDiscoveryHub(app)
        val guest = guestHub.lanTransport
        // Each queue carries one callback's output across threads. The host's inbox keeps the
        // sender id next to the bytes, so the test can check who sent them.
        val hostInbox = LinkedBlockingQueue<Pair<String, ByteArray>>()
        val guestInbox = LinkedBlockingQueue<ByteArray>()
        val hostAccepted = LinkedBlockingQueue<String>()
        host.peerListener = { id, bytes -> hostInbox.put(id to bytes) }
        // Only connect events are recorded. The id put here is the host's own name for the guest,
        // which is later used to send back to it and to match the sender.
        host.eventSink = { id, connected, _ -> if (connected) hostAccepted.put(id) }
        guest.peerListener = { _, bytes -> guestInbox.put(bytes) }

        val meta = AdvertisingMeta("1234", "小猫", "29x29", "MARD", 1)
        // The hosting task runs in the host's own scope, so hosting goes on while the test thread
        // carries on below.
        host.scope.launch(block = LanHostingTask(host, meta, "android-host1", {}, null))
        var port = 0
        // serverSocket is null until the task creates it, and its port is not positive until it is
        // bound. 50 tries of 20 ms give it about one second.
        for (attempt in 0 until 50) {
            port = host.serverSocket?.localPort ?: 0
            if (port > 0) break
            Thread.sleep(20)
        }
        assertTrue("host listens", port > 0)

        // The room points at loopback and the port just read, so connecting to it reaches the host
        // started above.
        val room = DiscoveredRoom(
            "lan:android-host1", "小猫", "1234", "小猫", "29x29", "MARD", 1, RoomSource.LAN,
            loopback.hostAddress, port, "android-host1", null, true, "bead-1234-androidhost1",
        )
        // The guest joins the room as the lobby lists it.
        guest.upsertPeer(room, "test")
        // upsertPeer alone must make the room the hub's whole room list.
        assertEquals(listOf(room), guestHub.rooms.value)
        val connected = LinkedBlockingQueue<Boolean>()
        guestHub.connect(room.endpointId, "阿豆") { connected.put(it) }
        // The connect callback reports success as a Boolean. A timeout yields null, and
        // assertEquals(true, null) fails.
        assertEquals(true, connected.poll(5, TimeUnit.SECONDS))
        assertTrue(room.endpointId in guestHub.peerIds.value)
        // The two sides use different ids for the link: the guest sends to room.endpointId, while
        // the host files the guest under its own accepted id.
        val guestOnHost = hostAccepted.poll(5, TimeUnit.SECONDS)!!

        val hello = ProtocolJson.json.encodeToString(NicknameAnnouncePayload.serializer(), NicknameAnnouncePayload("阿豆"))
        // encodePayload wraps the JSON in an envelope with kind, session id and sender. The host
        // must receive exactly that envelope as one message.
        guestHub.sendTo(room.endpointId, SessionPayloadCodec.encodePayload(MessageKind.nicknameAnnounce, "s-1", "android-guest", hello))
        val (fromId, bytes) = hostInbox.poll(5, TimeUnit.SECONDS)!!
        assertEquals(guestOnHost, fromId)
        val envelope = ProtocolJson.json.parseToJsonElement(String(bytes, Charsets.UTF_8)) as JsonObject
        assertEquals("nicknameAnnounce", envelope["type"]!!.jsonPrimitive.content)
        assertEquals("android-guest", envelope["senderPeerId"]!!.jsonPrimitive.content)
        // The envelope carries protocol version 3 as a JSON primitive, so it is read as content
        // and then parsed.
        assertEquals(3, envelope["protocolVersion"]!!.jsonPrimitive.content.toInt())
        // The payload field is a string in the envelope, so decodeField has to turn it back into
        // the JSON given to encodePayload before it can be deserialised.
        val payload = SessionPayloadCodec.decodeField(envelope["payload"]!!.jsonPrimitive.content)
        assertEquals(NicknameAnnouncePayload("阿豆"), ProtocolJson.json.decodeFromString(NicknameAnnouncePayload.serializer(), payload))

        // A snapshot-sized reply crosses in one frame.
        val big = ByteArray(300_000) { (it % 251).toByte() }
        // The bytes cycle through 0..250. A dropped, repeated or reordered chunk would shift that
        // pattern, and contentEquals would fail.
        host.sendBytes(guestOnHost, big, null)
        assertTrue(big.contentEquals(guestInbox.poll(5, TimeUnit.SECONDS)))

        // The host stops first and the guest hub second. The wait below allows for read loops that
        // notice the closed link on their own threads.
        host.stopHostingOnly()
        guestHub.stopAll()
        // The read loops close their links on their own threads too; the list settles empty.
        for (attempt in 0 until 50) if (guestHub.peerIds.value.isNotEmpty()) Thread.sleep(20)
        // After up to about one second of waiting, the hub must list no peers.
        assertTrue(guestHub.peerIds.value.isEmpty())
    }

    @Test
    fun webServerServesPageApiAndWebSocket() {
        // The server is given the page bytes and a map of sound files by name. The snapshot route
        // is answered by snapshotProvider.
        val server = WebLanServer("<html>拼豆</html>".toByteArray(), linkedMapOf("bead_erase.wav" to byteArrayOf(1, 2, 3)))
        server.bindAddress = InetAddress.getLoopbackAddress()
        server.snapshotProvider = { """{"type":"snapshot"}""".toByteArray() }
        val received = LinkedBlockingQueue<Pair<UUID, String>>()
        val connectedClients = LinkedBlockingQueue<Any>()
        // The listener is given untyped values. The casts assume the server passes the client's
        // UUID and the frame's text.
        server.listener = { id: Any?, text: Any? -> received.put(id as UUID to text as String) }
        server.onConnect = com.welnozo.keep.obfuscated.EventCallback { connectedClients.put(it) }
        // bindAndListen returns the port it bound. With nothing else listening here, it must lie
        // in 8765..8769.
        val port = WebLanServer.bindAndListen(server)
        assertTrue(port in 8765..8769)
        try {
            assertEquals("<html>拼豆</html>", get(port, "/").second)
            assertEquals(200 to """{"type":"snapshot"}""", get(port, "/api/snapshot"))
            // An unknown API route gets 404, and so does a sound path that tries to climb out with
            // "..", even though a sound exists under that name.
            assertEquals(404, get(port, "/api/catalog").first)
            assertEquals(404, get(port, "/sounds/../x.wav").first)

            // HttpURLConnection cannot keep a WebSocket open, so the upgrade request is written by
            // hand on a plain socket.
            Socket(InetAddress.getLoopbackAddress(), port).use { socket ->
                val out = socket.getOutputStream()
                val input = DataInputStream(socket.getInputStream())
                out.write(
                    ("GET /ws HTTP/1.1\r\nHost: x\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                        "Sec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nSec-WebSocket-Version: 13\r\n\r\n").toByteArray(),
                )
                val head = readHead(input)
                assertTrue(head, head.startsWith("HTTP/1.1 101"))
                // The server must answer with the accept value worked out from the
                // Sec-WebSocket-Key sent above, as the WebSocket handshake defines.
                assertTrue(head, head.contains("Sec-WebSocket-Accept: s3pPLMBiTxaQ9kYGzzhZRbK+xOo="))
                // onConnect fires once the handshake is done, and gives the id that later messages
                // from this client carry.
                val clientId = connectedClients.poll(5, TimeUnit.SECONDS) as UUID

                out.write(maskedText("""{"type":"stroke","strokeId":"a"}"""))
                val (fromId, text) = received.poll(5, TimeUnit.SECONDS)!!
                assertEquals(clientId, fromId)
                // The server unmasks the frame and passes on the text unchanged, tagged with this
                // client's id.
                assertEquals("""{"type":"stroke","strokeId":"a"}""", text)

                // A JSON ping is answered with a pong control frame.
                out.write(maskedText("""{"type":"ping"}"""))
                // 0x8A is FIN plus the pong opcode. The next byte, 0, means unmasked with an empty
                // payload.
                assertEquals(0x8A, input.readUnsignedByte())
                assertEquals(0, input.readUnsignedByte())

                server.sendMessage("""{"type":"pong"}""", clientId)
                // The server's frames are unmasked text frames (0x81). The 15-byte reply fits in
                // the single length byte read next.
                assertEquals(0x81, input.readUnsignedByte())
                val length = input.readUnsignedByte()
                val payload = ByteArray(length).also { input.readFully(it) }
                assertEquals("""{"type":"pong"}""", String(payload, Charsets.UTF_8))
            }
        } finally {
            // server.stop runs in finally, so a failed assertion still frees the port for later
            // tests.
            server.stop()
        }
    }

    private fun get(port: Int, path: String): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection
        val code = connection.responseCode
        // HttpURLConnection throws from inputStream on error codes, so bodies of replies with code
        // 400 and above are read from errorStream.
        val body = (if (code < 400) connection.inputStream else connection.errorStream).use { String(it.readBytes(), Charsets.UTF_8) }
        return code to body
    }

    private fun readHead(input: DataInputStream): String {
        val head = ByteArrayOutputStream()
        // The head is read one byte at a time up to the blank line, so the first WebSocket frame
        // is left unread in the stream.
        while (!head.toString("UTF-8").endsWith("\r\n\r\n")) head.write(input.readUnsignedByte())
        return head.toString("UTF-8")
    }

    /** A client frame: final text frame, masked as RFC 6455 requires of clients. */
    private fun maskedText(text: String): ByteArray {
        val payload = text.toByteArray(Charsets.UTF_8)
        val mask = byteArrayOf(0x12, 0x34, 0x56, 0x78)
        val out = ByteArrayOutputStream()
        out.write(0x81)
        // 0x80 sets the mask bit, and the length fits in the same byte, so text must encode to
        // under 126 bytes.
        out.write(0x80 or payload.size)
        out.write(mask)
        // Each byte is XORed with the mask byte at index mod 4. For example, '{' (0x7B) xor 0x12
        // gives 0x69.
        payload.forEachIndexed { index, byte -> out.write(byte.toInt() xor mask[index % 4].toInt()) }
        return out.toByteArray()
    }
}
