package com.welnozo.keep.collab

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import com.welnozo.keep.activity.CollaborationActivity
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.CollabRole
import com.welnozo.keep.obfuscated.CollabRoomState
import com.welnozo.keep.obfuscated.DiscoveredRoom
import com.welnozo.keep.obfuscated.HostRoomStarter
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.RoomSource
import com.welnozo.keep.obfuscated.StrokeCell
import com.welnozo.keep.obfuscated.joinRoom
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The collaboration lobby as Home's card opens it (CollaborationActivity), on 127.0.0.1: a host
 * opens a room for a saved artwork from 创建房间; a guest searches on 加入房间, finds the
 * room, joins it and draws with the host until the host ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CollaborationLobbyTest : CollaborationTestSupport() {
    /**
     * Effects resume on the test thread as the clock moves, as they do on the main thread in the
     * app. With the rule's default dispatcher they went on on the thread that ended their work (the
     * canvas draws its beads off the main thread), and the screen then changed while it was measured.
     */
    @get:Rule
    @OptIn(ExperimentalTestApi::class)
    override val compose = createEmptyComposeRule(StandardTestDispatcher())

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

            // Back on the room's setup, 选择照片 opens the photo picker, which covers the page; the
            // room stays open meanwhile, as the guest's link shows. The picker closes without a
            // photo: its loader goes with it.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            click("选择照片")
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            repeat(20) { until<Boolean> { true } }
            assertTrue(host.isInRoom())
            assertEquals(CollabRoomState.Synced, guest.sessionPhase.value)
            assertFalse(shown("读取照片中…"))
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
}
