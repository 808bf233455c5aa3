/*
 * Runs web sync from end to end. The test fakes a connected Wi-Fi network so the server has an
 * address to name, and seeds the shared view model with a 4×3 project of two colours. It holds
 * port 8765 so the server has to move on, then opens the editor and talks to the server over HTTP
 * and a hand-built WebSocket. Edits travel both ways, between the view model and the
 * WebSyncManager's current project. Every wait idles the main looper so that work posted there
 * runs, and the test ends by stopping sync from the UI and rebinding the port.
 */
package com.welnozo.keep.collab

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.App
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.StrokeCell
import com.welnozo.keep.obfuscated.WebSyncManager
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.time.Duration
import java.util.UUID
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Web sync from the editor: the 网页同步 icon on the canvas starts the page server (on the next port while 8765
 * is taken) and shows the page address; the page and the grid are served, a page stroke changes the
 * editor's grid, an editor edit reaches the page, a request without a body gets the error reply,
 * and 停止同步 frees the port. The phone's Wi-Fi address names the page; the server listens on
 * loopback here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WebSyncFromCanvasTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val loopback = InetAddress.getLoopbackAddress()

    @Test
    fun canvasSyncsWithABrowserPage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(42)
        shadowOf(connectivity).addNetwork(
            wifi,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true),
        )
        shadowOf(connectivity).setNetworkCapabilities(
            wifi,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) },
        )
        shadowOf(connectivity).setLinkProperties(
            wifi,
            LinkProperties().apply { addLinkAddress(LinkAddress(InetAddress.getByName("192.168.1.50"), 24)) },
        )
        val manager = WebSyncManager.getInstance(app)
        // The server listens on loopback while the URL names the Wi-Fi address, so every request
        // below goes to 127.0.0.1.
        manager.bindAddress = loopback
        // This is the application-scoped view model the editor reads. The project set here is the
        // one the editor opens.
        val viewModel = ViewModelProvider(app).get(AppViewModel::class.java)
        val red = CodableColor.fromArgb(0xFFFF0000.toInt())
        // The palette has two entries, and strokes name them by index from 1: 1 is red (A1) and 2
        // is blue (B2). The grid starts with no beads.
        viewModel.projectState.value = PixelArtProject(
            name = "小猫", gridWidth = 4, gridHeight = 3, maxColors = 2,
            colorPalette = listOf(PaletteEntry(red, "A1", "红"), PaletteEntry(CodableColor.fromArgb(0xFF0000FF.toInt()), "B2", "蓝")),
        )

        // 8765 is taken, so the server takes the next port.
        val port = 8766
        // The socket holds 8765 for the whole scenario and is closed when use ends.
        ServerSocket(8765, 50, loopback).use {
            ActivityScenario.launch(EditorActivity::class.java).use {
                // A first editor open points its tip at the web sync icon; tapping the icon settles it.
                waitUntil { compose.onAllNodes(hasText("网页同步，精准拼豆")).fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithContentDescription("网页同步").performClick()
                waitUntil { compose.onAllNodes(hasText("网页同步，精准拼豆")).fetchSemanticsNodes().isEmpty() }
                // If the start failed, the error text is compared instead of null, so the failure
                // message shows why.
                assertEquals("http://192.168.1.50:$port/", manager.urlState.value ?: manager.startErrorState.value)
                compose.onNodeWithText("http://192.168.1.50:$port/").assertExists()
                assertTrue(request(port, "GET", "/").second.contains("拼豆同步"))
                val snapshot = JSONObject(request(port, "GET", "/api/snapshot").second)
                assertEquals(4, snapshot.getInt("gridWidth"))
                // The grid is empty, so the flat cells list reads 0 at index 6. With 4 columns
                // counted row by row, index 6 is the cell (2, 1) that the page stroke below
                // paints.
                assertEquals(0, snapshot.getJSONArray("cells").getInt(6))

                Socket(loopback, port).use { page ->
                    page.soTimeout = 10_000
                    val input = openWebSocket(page)
                    page.getOutputStream().write(
                        maskedText("""{"type":"stroke","strokeId":"${UUID.randomUUID()}","authorPeerId":"web-1","cells":[{"x":2,"y":1,"colorIndex":2}]}"""),
                    )
                    // The stroke's colorIndex 2 must land as palette entry 2 at x 2, y 1 of the
                    // editor's grid.
                    waitUntil { viewModel.project.value!!.beads[2][1]?.colorIndex == 2 }
                    // An edit in the editor reaches the page as the new state.
                    viewModel.applyStrokeCells(listOf(StrokeCell(0, 0, 1, red)))
                    waitUntil { manager.currentProject?.beads?.get(0)?.get(0)?.colorIndex == 1 }
                    // Frames sent before this edit may still be queued. They are skipped until a
                    // stateUpdate shows cell 0 set to palette index 1.
                    while (true) {
                        val message = JSONObject(readText(input))
                        if (message.getString("type") == "stateUpdate" && message.getJSONArray("cells").getInt(0) == 1) break
                    }
                }
                // A state update without a body gets the error reply.
                assertEquals(400 to """{"error":"invalid body"}""", request(port, "POST", "/api/stateUpdate"))

                compose.onNodeWithText("停止同步").performClick()
                waitUntil { manager.runningState.value == false }
                // Binding the port again succeeds only if stopping sync released it. The socket is
                // closed at once.
                ServerSocket(port, 50, loopback).close()
            }
        }
    }

    /**
     * Each poll idles the main looper by 50 ms so posted work runs. The wait gives up after 60
     * seconds.
     */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun request(port: Int, method: String, path: String): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (method == "POST") {
            connection.doOutput = true
            // A fixed length of 0 sends a POST with an empty body, which the server must reject.
            connection.setFixedLengthStreamingMode(0)
        }
        val code = connection.responseCode
        // Replies with code 400 and above are read from errorStream, because inputStream throws
        // for them.
        val body = (if (code < 400) connection.inputStream else connection.errorStream).use { String(it.readBytes()) }
        return code to body
    }

    private fun openWebSocket(socket: Socket): DataInputStream {
        socket.getOutputStream().write(
            ("GET /ws HTTP/1.1\r\nHost: x\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nSec-WebSocket-Version: 13\r\n\r\n").toByteArray(),
        )
        val input = DataInputStream(socket.getInputStream())
        val head = ByteArrayOutputStream()
        // The head is read byte by byte up to the blank line, so the returned stream starts at the
        // first frame.
        while (!head.toString("UTF-8").endsWith("\r\n\r\n")) head.write(input.readUnsignedByte())
        assertTrue(head.toString("UTF-8").startsWith("HTTP/1.1 101"))
        return input
    }

    /** Reads one unmasked server text frame. */
    private fun readText(input: DataInputStream): String {
        assertEquals(0x81, input.readUnsignedByte())
        var length = input.readUnsignedByte()
        // A length byte of 126 means the next two bytes hold the length. Longer frames are not
        // handled here.
        if (length == 126) length = input.readUnsignedShort()
        return String(ByteArray(length).also { input.readFully(it) }, Charsets.UTF_8)
    }

    private fun maskedText(text: String): ByteArray {
        val payload = text.toByteArray(Charsets.UTF_8)
        val mask = byteArrayOf(9, 8, 7, 6)
        val out = ByteArrayOutputStream()
        out.write(0x81)
        // Payloads under 126 bytes keep their length in the byte with the mask bit. Longer ones
        // send 126 and then the length in two bytes, high byte first. For example, 300 gives 0x01
        // then 0x2C.
        if (payload.size < 126) {
            out.write(0x80 or payload.size)
        } else {
            out.write(0x80 or 126)
            out.write(payload.size shr 8)
            out.write(payload.size and 0xff)
        }
        out.write(mask)
        // Masking XORs each byte with the mask byte at index mod 4, as every client frame
        // requires.
        payload.forEachIndexed { index, byte -> out.write(byte.toInt() xor mask[index % 4].toInt()) }
        return out.toByteArray()
    }
}
