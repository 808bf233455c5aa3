package com.welnozo.keep.collab

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.nsd.NsdManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.CollaborationActivity
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.CollabRole
import com.welnozo.keep.obfuscated.CollabRoomState
import com.welnozo.keep.obfuscated.DiscoveredRoom
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.HostRoomStarter
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.RoomSource
import com.welnozo.keep.obfuscated.StrokeCell
import com.welnozo.keep.obfuscated.joinRoom
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import java.io.File
import java.net.InetAddress
import java.time.Duration

/**
 * The collaboration lobby as Home's card opens it (CollaborationActivity), on 127.0.0.1: a host
 * opens a room for a saved artwork from 创建房间 (J29); a guest searches on 加入房间, finds the
 * room, joins it and draws with the host until the host ends it (J30, J31); a host who starts the
 * app from the launcher and opens Home's 一起拼豆 draws with such a guest on the room's bead canvas
 * until it ends the room (J31). The test plays the network's part of NSD: it answers the
 * registration, discovery and resolve requests the app makes, with what the other device
 * registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CollaborationLobbyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val loopback = InetAddress.getLoopbackAddress()
    private val managers = mutableListOf<CollaborationSessionManager>()
    private val nsd get() = Shadow.extract<ShadowNsdManager>(app.getSystemService(NsdManager::class.java))

    /** The lobby's spinners animate without end; the frame clock is moved by hand. */
    @Before
    fun pauseClock() {
        compose.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() {
        managers.forEach { it.stop() }
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
    }

    @Test
    fun hostsARoomForASavedArtworkFromTheLobby() {
        saveArtwork()
        ActivityScenario.launch<CollaborationActivity>(Intent(app, CollaborationActivity::class.java)).use { scenario ->
            val host = sessionOf(scenario)
            host.transport.lanTransport.bindAddress = loopback
            until { shown("创建房间") }
            click("选择作品")
            until { shown("小猫") }
            click("小猫")
            until { shown("开放房间") }
            click("开放房间")
            // The room listens, then NSD confirms its registration: the room is open.
            val registration = until { host.transport.lanTransport.hostingSession?.takeIf { nsd.getRegisteredServiceInfo(it) != null } }
            val service = nsd.getRegisteredServiceInfo(registration)!!
            registration.onServiceRegistered(service)
            until { shown("房主 · 1人") }
            assertEquals(CollabRoomState.Hosting, host.sessionPhase.value)
            assertEquals("小猫", host.currentProject.value!!.name)

            // A guest joins the room as NSD advertises it; both list each other.
            val guest = manager("android-guest01")
            guest.nickname.value = "阿豆"
            val room = DiscoveredRoom(
                "lan:${host.localAuthorId}", "小猫", host.roomName.value, "小猫", "8x6", "MARD", 1, RoomSource.LAN,
                loopback.hostAddress, service.port, host.localAuthorId, null, true, service.serviceName,
            )
            guest.transport.lanTransport.upsertPeer(room, "test")
            guest.viewModelScope.launch { joinRoom(guest, room) }
            until { shown("房主 · 2人") }
            until { guest.participants.value.size == 2 && guest.sessionPhase.value == CollabRoomState.Synced }
            assertTrue(host.participants.value.any { it.nickname == "阿豆" })
        }
    }

    @Test
    fun findsAndJoinsARoomFromTheLobbyAndDrawsUntilTheHostEndsIt() {
        BeadColorCatalog.appContext = app
        // The other device: a host with its room open on 127.0.0.1.
        val host = manager("android-host01")
        host.nickname.value = "房主"
        host.transport.lanTransport.bindAddress = loopback
        val project = PixelArtProject(name = "小猫", gridWidth = 8, gridHeight = 6, brandId = BeadBrand.MARD.id)
        project.colorPalette = listOf(PaletteEntry(CodableColor.fromArgb(0xFFE53935.toInt()), "A1", "红"))
        host.viewModelScope.launch(block = HostRoomStarter(host, project) {})
        val registration = until { host.transport.lanTransport.hostingSession?.takeIf { nsd.getRegisteredServiceInfo(it) != null } }
        val service = nsd.getRegisteredServiceInfo(registration)!!
        registration.onServiceRegistered(service)

        ActivityScenario.launch<CollaborationActivity>(Intent(app, CollaborationActivity::class.java)).use { scenario ->
            val guest = sessionOf(scenario)
            until { guest.localAuthorId.isNotEmpty() }
            until { shown("加入房间") }
            click("加入房间")
            click("搜索附近房间")
            // NSD starts the search and finds the host's service, then resolves it to 127.0.0.1.
            val discovery = until { nsd.getDiscoveryListeners("_beadart-lan._tcp.")?.firstOrNull() }
            discovery.onDiscoveryStarted("_beadart-lan._tcp.")
            until { shown("停止搜索") }
            discovery.onServiceFound(service)
            val resolve = until { nsd.getResolveListeners(service)?.firstOrNull() }
            service.host = loopback
            resolve.onServiceResolved(service)
            until { shown("加入协作") }
            click("加入协作")
            until { shown("成员 · 2人") }
            assertEquals(CollabRole.Guest, guest.role.value)
            until { host.participants.value.size == 2 }

            // Strokes go both ways, then the host ends the room and the guest is told.
            host.publishLocalStroke("stroke-host", listOf(StrokeCell(1, 1, 1, null)), true)
            until { guest.currentProject.value?.beads?.get(1)?.get(1)?.colorIndex == 1 }
            guest.publishLocalStroke("stroke-guest", listOf(StrokeCell(2, 3, 1, null)), true)
            until { host.currentProject.value?.beads?.get(2)?.get(3)?.colorIndex == 1 }
            host.stop()
            until { guest.sessionPhase.value == CollabRoomState.RoomClosed && !shown("成员 · 2人") }
            assertTrue(guest.isRoomEnded())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun hostAndGuestDrawTogetherOnTheRoomsCanvas() {
        // An empty 3×3 board with one blue: besides the palette chip, the blue on screen is the strokes.
        val project = PixelArtProject(name = "小猫", gridWidth = 3, gridHeight = 3, brandId = BeadBrand.MARD.id)
        project.colorPalette = listOf(PaletteEntry(CodableColor.fromArgb(0xFF1E3CFF.toInt()), "X1", "蓝"))
        saveArtwork(project)
        // The host starts the app as a launcher does and opens Home's collaboration card.
        val hostScenario = ActivityScenario.launch<CollaborationActivity>(collaborationFromHome())
        val host = sessionOf(hostScenario)
        host.transport.lanTransport.bindAddress = loopback
        click("选择作品")
        click("小猫")
        click("开放房间")
        val registration = until { host.transport.lanTransport.hostingSession?.takeIf { nsd.getRegisteredServiceInfo(it) != null } }
        val service = nsd.getRegisteredServiceInfo(registration)!!
        registration.onServiceRegistered(service)
        until { shown("房主 · 1人") }

        // A second screen, on the other device, finds the room and joins it.
        ActivityScenario.launch<CollaborationActivity>(Intent(app, CollaborationActivity::class.java)).use { guestScenario ->
            val guest = sessionOf(guestScenario)
            until { guest.localAuthorId.isNotEmpty() }
            guest.localAuthorId = "android-guest01"
            click("加入房间")
            click("搜索附近房间")
            val discovery = until { nsd.getDiscoveryListeners("_beadart-lan._tcp.")?.firstOrNull() }
            discovery.onDiscoveryStarted("_beadart-lan._tcp.")
            discovery.onServiceFound(service)
            val resolve = until { nsd.getResolveListeners(service)?.firstOrNull() }
            service.host = loopback
            resolve.onServiceResolved(service)
            click("加入协作")
            val hostScreen = screen("房主 · 2人")
            val guestScreen = screen("成员 · 2人")
            // The host's line no longer waits for a collaborator.
            until { shown("房主 · 2人") && shown("成员 · 2人") && !shown("等待协作者加入") && guest.sessionPhase.value == CollabRoomState.Synced }
            val palette = blueOn(guestScenario)

            // The host drags the brush over the top row's last two cells; the guest's canvas shows them.
            paint(hostScreen, toRight = true)
            until { host.currentProject.value!!.beads[2][0] != null }
            assertEquals(null, host.currentProject.value!!.beads[0][0])
            val hostStroke = until { (blueOn(guestScenario) - palette).takeIf { it > 0 } }

            // The guest drags the brush down the middle column; the host's canvas shows it.
            paint(guestScreen, toRight = false)
            until { blueOn(hostScenario) - palette > hostStroke * 3 / 2 }
            assertEquals(1, host.currentProject.value!!.beads[1][2]!!.colorIndex)
            val bothStrokes = blueOn(guestScenario) - palette

            // 撤销 on the host's canvas takes its stroke back on both screens; the guest's stays.
            click("撤销", hostScreen)
            until { guest.currentProject.value!!.beads[2][0] == null && host.currentProject.value!!.beads[2][0] == null }
            until { blueOn(guestScenario) - palette in 1 until bothStrokes && blueOn(hostScenario) - palette in 1 until bothStrokes }

            // 结束 on the host's canvas ends the room: the guest is told, the host is back in the lobby.
            click("结束", hostScreen)
            until { shown("房主已结束房间") }
            assertTrue(guest.isRoomEnded())
            until { host.role.value == CollabRole.None && shown("创建房间") }
        }
        hostScenario.close()
    }

    private fun saveArtwork(project: PixelArtProject? = null) {
        AppContextHolder.application = app
        BeadColorCatalog.appContext = app
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
        val storage = ArtworkStorage.getInstance(app)
        storage.directory.mkdirs()
        val saved = project ?: PixelArtProject(name = "小猫", gridWidth = 8, gridHeight = 6, brandId = BeadBrand.MARD.id).apply {
            beads = List(8) { x -> List(6) { y -> Bead(x, y, 0xFFE53935.toInt(), 0, null) } }
        }
        File(storage.directory, "p1.json").writeText(storage.json.encodeToString(PixelArtProject.serializer(), saved))
        storage.artworks.value = listOf(Artwork("a1", "小猫", 1_700_000_000_000L, saved.gridWidth, saved.gridHeight, 1, 48, null, "p1.json"))
        // Its index too, which Home reads at start.
        storage.saveArtworkList()
    }

    /**
     * Starts the app from its launch intent, answers 同意 to the privacy notice (and 继续 where the
     * ad config can't be had), taps 一起拼豆 on Home and returns the intent that card started.
     */
    private fun collaborationFromHome(): Intent {
        fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text && isShown) this
            else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(text) }
        fun started(activity: Class<*>) = shadowOf(app).nextStartedActivity
            ?.takeIf { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name == activity.name }
        val home = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { splash ->
            until {
                splash.onActivity { with(it.window.decorView) { (find("同意") ?: find("继续"))?.performClick() } }
                started(MainActivity::class.java)
            }
        }
        return ActivityScenario.launch<MainActivity>(home).use {
            click("一起拼豆")
            until { started(CollaborationActivity::class.java) }
        }
    }

    /** The screen (compose root) whose room line reads [line]. */
    private fun screen(line: String) = isRoot() and hasAnyDescendant(hasText(line))

    /** Picks the brush on [screen]'s canvas and drags it from the top row's middle cell to the right or down, past the board. */
    private fun paint(screen: SemanticsMatcher, toRight: Boolean) {
        click("浏览", screen)
        click("画笔", screen)
        // A few frames, so the brush's gestures are on the canvas.
        repeat(5) { until<Boolean> { true } }
        // The "3 × 3" badge sits centred on the board, on its frame; a cell is about 260 px here.
        val badge = compose.onNode(hasText("3 × 3") and hasAnyAncestor(screen)).fetchSemanticsNode().boundsInRoot
        val start = Offset(badge.center.x, badge.bottom + 100f)
        compose.onNode(screen).performTouchInput {
            swipe(start, if (toRight) Offset(width - 2f, start.y) else Offset(start.x, height - 2f), 600)
        }
    }

    /** How many strongly blue pixels the activity of [scenario] shows. */
    private fun blueOn(scenario: ActivityScenario<CollaborationActivity>): Int {
        var pixels = IntArray(0)
        scenario.onActivity {
            val view = it.window.decorView
            val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(image))
            pixels = IntArray(image.width * image.height)
            image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        }
        return pixels.count { Color.blue(it) > 180 && Color.red(it) < 110 && Color.green(it) < 120 }
    }

    private fun sessionOf(scenario: ActivityScenario<CollaborationActivity>): CollaborationSessionManager {
        var session: CollaborationSessionManager? = null
        scenario.onActivity { session = ViewModelProvider(it)[CollaborationSessionManager::class.java] }
        return session!!.also { managers += it }
    }

    /** A second session in this process, with its own peer id once the stored one has loaded. */
    private fun manager(peerId: String): CollaborationSessionManager {
        val manager = CollaborationSessionManager(app).also { managers += it }
        until { manager.localAuthorId.isNotEmpty() }
        manager.localAuthorId = peerId
        return manager
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String, screen: SemanticsMatcher? = null) {
        val node = if (screen == null) hasText(text) else hasText(text) and hasAnyAncestor(screen)
        until { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(node).onFirst().performClick()
    }

    /** Moves the frame clock and the main looper on until [probe] answers (sockets run off the main thread). */
    private fun <T : Any> until(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
