package com.welnozo.keep.collab

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.CollaborationActivity
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.CollabRole
import com.welnozo.keep.obfuscated.CollabRoomState
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A host who starts the app from the launcher and opens Home's 一起拼豆 draws with a guest on the
 * room's bead canvas until it ends the room. Home reads its settings through DataStore,
 * whose flows need the rule's default dispatcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CollaborationFromHomeTest : CollaborationTestSupport() {
    @get:Rule
    override val compose = createEmptyComposeRule()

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
}
