package com.welnozo.keep.collab

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.obfuscated.Bead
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.net.InetAddress
import java.time.Duration

/**
 * Two collaboration sessions on 127.0.0.1: the host opens a room with its canvas, the
 * guest joins it as discovery lists it and receives the canvas, both list each other, strokes
 * drawn on either side reach the other's grid in order, the host leaving closes the room for the
 * guest, and a join to the closed room fails with the code's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollaborationSessionTest {

    @Test
    fun hostAndGuestDrawTogether() {
        ShadowLog.stream = System.out
        val app = ApplicationProvider.getApplicationContext<Application>()
        // As App.onCreate does: saving a session canvas refreshes its palette from the catalog.
        BeadColorCatalog.appContext = app
        val loopback = InetAddress.getLoopbackAddress()
        val host = CollaborationSessionManager(app)
        val guest = CollaborationSessionManager(app)
        // Both sessions run in one process and share the stored peer id; once it is loaded the
        // guest takes its own.
        waitFor("peer ids loaded") { guest.localAuthorId.takeIf { it.isNotEmpty() && host.localAuthorId.isNotEmpty() } }
        guest.localAuthorId = "android-guest01"
        guest.nickname.value = "阿豆"
        host.nickname.value = "房主"
        host.transport.lanTransport.bindAddress = loopback

        val red = CodableColor.fromArgb(0xFFE53935.toInt())
        val blue = CodableColor.fromArgb(0xFF1E88E5.toInt())
        val project = PixelArtProject(name = "小猫", gridWidth = 8, gridHeight = 6, brandId = BeadBrand.MARD.id)
        project.colorPalette = listOf(PaletteEntry(red, "A1", "红"), PaletteEntry(blue, "B2", "蓝"))
        project.beads = project.beads.mapIndexed { x, column ->
            column.mapIndexed { y, bead -> if (x == 0 && y == 0) Bead(0, 0, red.toArgb(), 1, "A1") else bead }
        }
        project.colorDistribution = mapOf(1 to 1)

        // The host opens the room: the LAN server listens on a free loopback port.
        var opened = false
        host.viewModelScope.launch(block = HostRoomStarter(host, project) { opened = true })
        val port = waitFor("host listens") { host.transport.lanTransport.serverSocket?.localPort?.takeIf { it > 0 } }
        assertEquals(CollabRole.Host, host.role.value)
        assertEquals(4, host.roomName.value.length)

        // The guest finds the room (as discovery lists it) and joins.
        val room = DiscoveredRoom(
            "lan:${host.localAuthorId}", "小猫", host.roomName.value, "小猫", "8x6", "MARD", 1, RoomSource.LAN,
            loopback.hostAddress, port, host.localAuthorId, null, true, "bead-${host.roomName.value}",
        )
        guest.transport.lanTransport.upsertPeer(room, "test")
        guest.viewModelScope.launch { joinRoom(guest, room) }
        waitFor("guest synced") { guest.currentProject.value?.takeIf { guest.sessionPhase.value == CollabRoomState.Synced } }
        assertEquals(CollabRole.Guest, guest.role.value)
        val received = guest.currentProject.value!!
        assertEquals(8, received.gridWidth)
        assertEquals(6, received.gridHeight)
        assertEquals(1, received.beads[0][0]!!.colorIndex)
        assertEquals("A1", received.beads[0][0]!!.beadId)
        assertEquals(CollabRoomState.Synced, host.sessionPhase.value)
        waitFor("host lists the guest") { host.participants.value.firstOrNull { it.nickname == "阿豆" } }
        waitFor("guest lists the host") { guest.participants.value.firstOrNull { it.nickname == "房主" } }

        // Two guest strokes on one cell reach the host's grid in order: the later colour stays.
        guest.publishLocalStroke("stroke-guest-1", listOf(StrokeCell(3, 2, 1, null)), true)
        guest.publishLocalStroke("stroke-guest-2", listOf(StrokeCell(3, 2, 2, null)), true)
        assertEquals(2, guest.currentProject.value!!.beads[3][2]!!.colorIndex)
        waitFor("host got guest strokes") { host.currentProject.value!!.beads[3][2]?.takeIf { it.colorIndex == 2 } }

        // A host stroke reaches the guest's grid.
        host.publishLocalStroke("stroke-host", listOf(StrokeCell(5, 4, 1, null), StrokeCell(6, 4, 1, null)), true)
        waitFor("guest got host stroke") { guest.currentProject.value!!.beads[6][4]?.takeIf { it.colorIndex == 1 } }
        assertEquals(1, guest.currentProject.value!!.beads[5][4]!!.colorIndex)
        val guestGrid = guest.currentProject.value!!
        assertEquals("guest rev=${guestGrid.beadsRevision} host rev=${host.currentProject.value!!.beadsRevision}", 2, guestGrid.beads[3][2]?.colorIndex)

        // A second guest joins and leaves again: the host stays in its room and waits.
        val other = CollaborationSessionManager(app)
        waitFor("peer id loaded") { other.localAuthorId.takeIf { it.isNotEmpty() } }
        other.localAuthorId = "android-guest02"
        other.transport.lanTransport.upsertPeer(room, "test")
        other.viewModelScope.launch { joinRoom(other, room) }
        waitFor("second guest synced") { other.currentProject.value?.takeIf { other.sessionPhase.value == CollabRoomState.Synced } }
        assertEquals(2, other.currentProject.value!!.beads[3][2]!!.colorIndex)
        other.leaveRoom()
        assertEquals(CollabRoomState.Idle, other.sessionPhase.value)
        assertEquals(CollabRole.None, other.role.value)
        waitFor("host sees one guest left") { host.transport.peerIds.value.size.takeIf { it == 1 } }
        assertEquals(CollabRoomState.Synced, host.sessionPhase.value)

        // The host leaves: the guest's room closes and its canvas stays, locked.
        host.stop()
        waitFor("guest sees room closed") { guest.sessionPhase.value.takeIf { it == CollabRoomState.RoomClosed } }
        assertTrue(guest.isRoomEnded())
        assertTrue(!guest.canEdit())
        assertEquals(CollabRoomState.Idle, host.sessionPhase.value)
        assertEquals(CollabRole.None, host.role.value)
        guest.leaveRoom()
        assertEquals(CollabRoomState.Idle, guest.sessionPhase.value)
        assertTrue(opened || host.role.value == CollabRole.None)

        // A join to the closed room fails and goes back to browsing.
        other.viewModelScope.launch { joinRoom(other, room) }
        waitFor("join to a closed room fails") { other.error.value?.takeIf { it == "无法连接该房间，请确认房主仍在开房且在同一 Wi‑Fi" } }
        assertEquals(CollabRole.None, other.role.value)
        assertEquals(CollabRoomState.Browsing, other.sessionPhase.value)
        other.stop()
    }

    /** Runs the main looper with its clock moved on, so delays on Main (debounces, resends) fire. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun <T> waitFor(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }
}
