package com.welnozo.keep.collab

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.EventCallback
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.ServerEventHandler
import com.welnozo.keep.obfuscated.SnapshotBytesProvider
import com.welnozo.keep.obfuscated.WebLanServer
import com.welnozo.keep.obfuscated.WebSyncManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.util.UUID

/**
 * The browser sync (J32) on 127.0.0.1, wired as WebLanSyncTapAction wires it: the page loads the
 * project from /api/snapshot, a stroke from one page changes the host's project, bumps the event
 * version the canvas watches and reaches the other open page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebSyncManagerTest {

    @Test
    fun pageStrokeReachesProjectAndOtherPages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = WebSyncManager.getInstance(app)
        val palette = listOf(
            PaletteEntry(CodableColor(1f, 0f, 0f), "A1", "红"),
            PaletteEntry(CodableColor(0f, 0f, 1f), "B2", "蓝"),
        )
        val beads = List(4) { x -> List<Bead?>(3) { y -> if (x == 0 && y == 0) Bead(0, 0, palette[0].color.argb(), 1, "A1") else null } }
        val project = PixelArtProject(
            name = "小猫", gridWidth = 4, gridHeight = 3, beads = beads, colorPalette = palette,
            colorDistribution = mapOf(1 to 1), brandId = BeadBrand.MARD.id,
        )
        val server = WebLanServer("<html></html>".toByteArray(), linkedMapOf<String, ByteArray>())
        server.bindAddress = InetAddress.getLoopbackAddress()
        manager.currentProject = project
        manager.pendingProject = project
        server.onConnect = ServerEventHandler(manager, server, 0)
        server.onClientClosed = ServerEventHandler(manager, server, 1)
        server.listener = { clientId: Any?, text: Any? ->
            manager.runOnExecutor { WebSyncManager.handleClientMessage(manager, server, text as String, clientId as UUID) }
        }
        server.snapshotProvider = SnapshotBytesProvider(manager, 0)
        server.catalogProvider = SnapshotBytesProvider(manager, 1)
        server.onStateUpdate = ServerEventHandler(manager, server, 2)
        val port = WebLanServer.bindAndListen(server)
        manager.server = server
        try {
            val connection = URL("http://127.0.0.1:$port/api/snapshot").openConnection() as HttpURLConnection
            val snapshot = JSONObject(connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) })
            assertEquals("snapshot", snapshot.getString("type"))
            assertEquals(4, snapshot.getInt("gridWidth"))
            assertEquals(1, snapshot.getJSONArray("cells").getInt(0))
            assertEquals("B2", snapshot.getJSONArray("palette").getJSONObject(1).getString("beadId"))

            Socket(InetAddress.getLoopbackAddress(), port).use { painter ->
                Socket(InetAddress.getLoopbackAddress(), port).use { watcher ->
                    val watcherIn = openWebSocket(watcher)
                    val painterIn = openWebSocket(painter)
                    // A page first asks for the snapshot over the socket.
                    painter.getOutputStream().write(maskedText("""{"type":"requestSnapshot"}"""))
                    assertEquals("snapshot", JSONObject(readText(painterIn)).getString("type"))

                    val stroke = """{"type":"stroke","strokeId":"${UUID.randomUUID()}","authorPeerId":"web-1",""" +
                        """"cells":[{"x":2,"y":1,"colorIndex":2}]}"""
                    painter.getOutputStream().write(maskedText(stroke))
                    val echoed = JSONObject(readText(watcherIn))
                    assertEquals("stroke", echoed.getString("type"))
                    assertEquals(2, echoed.getJSONArray("cells").getJSONObject(0).getInt("x"))

                    // An edit on the phone reaches every open page as a state update.
                    manager.runningState.value = true
                    manager.setProject(manager.currentProject.copy(name = "小狗"))
                    val pushed = JSONObject(readText(watcherIn))
                    assertEquals("stateUpdate", pushed.getString("type"))
                    assertEquals("小狗", pushed.getString("name"))
                    assertEquals("stateUpdate", JSONObject(readText(painterIn)).getString("type"))
                }
            }
            val updated = manager.currentProject
            assertEquals(2, updated.beads[2][1]!!.colorIndex)
            assertTrue(updated.beadsRevision > project.beadsRevision)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, manager.eventVersionFlow().value)
            assertEquals(2, (manager.remoteProjectState.value as PixelArtProject).beads[2][1]!!.colorIndex)
        } finally {
            manager.resetSession()
        }
    }

    private fun openWebSocket(socket: Socket): DataInputStream {
        socket.getOutputStream().write(
            ("GET /ws HTTP/1.1\r\nHost: x\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nSec-WebSocket-Version: 13\r\n\r\n").toByteArray(),
        )
        val input = DataInputStream(socket.getInputStream())
        val head = ByteArrayOutputStream()
        while (!head.toString("UTF-8").endsWith("\r\n\r\n")) head.write(input.readUnsignedByte())
        assertTrue(head.toString("UTF-8").startsWith("HTTP/1.1 101"))
        return input
    }

    /** Reads one unmasked server text frame. */
    private fun readText(input: DataInputStream): String {
        assertEquals(0x81, input.readUnsignedByte())
        var length = input.readUnsignedByte()
        if (length == 126) length = input.readUnsignedShort()
        val payload = ByteArray(length).also { input.readFully(it) }
        return String(payload, Charsets.UTF_8)
    }

    private fun maskedText(text: String): ByteArray {
        val payload = text.toByteArray(Charsets.UTF_8)
        val mask = byteArrayOf(9, 8, 7, 6)
        val out = ByteArrayOutputStream()
        out.write(0x81)
        if (payload.size < 126) {
            out.write(0x80 or payload.size)
        } else {
            out.write(0x80 or 126)
            out.write(payload.size shr 8)
            out.write(payload.size and 0xff)
        }
        out.write(mask)
        payload.forEachIndexed { index, byte -> out.write(byte.toInt() xor mask[index % 4].toInt()) }
        return out.toByteArray()
    }
}
