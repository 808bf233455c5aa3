package com.welnozo.keep.editor

import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.vnverr.fjfjaassew.R
import android.net.Uri
import android.provider.MediaStore
import com.welnozo.ad.AdConfig
import com.welnozo.ad.AdKind
import com.welnozo.ad.AdRateLimiter
import com.welnozo.ad.AdRemoteConfig
import com.welnozo.keep.App
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.BeadSoundPlayer
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.EditorPrefs
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.LastProjectRestorer
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.editorOnboardingDataStore
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The editor as a user opens it (EditorActivity on the shared view model's project, a 3×3 board
 * whose centre cell is under the middle of the screen): draw, pick a colour, flip, erase, undo and
 * redo, back saves the draft, save, the first-run tip, the realistic preview, background remove, and
 * the brand's catalog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditorActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: App = ApplicationProvider.getApplicationContext()
    private val vm: AppViewModel = ViewModelProvider(app).get(AppViewModel::class.java)
    private val red = 0xFFFF0000.toInt()
    private val blue = 0xFF0000FF.toInt()

    /** Opens the editor on [beads] (x, y, palette index 1 or 2), with the first-run tip closed. */
    private fun openEditor(beads: List<Triple<Int, Int, Int>>): ActivityScenario<EditorActivity> {
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        val project = PixelArtProject(
            name = "测试", gridWidth = 3, gridHeight = 3, maxColors = 2,
            colorPalette = listOf(PaletteEntry(CodableColor.fromArgb(red), "X1", "红"), PaletteEntry(CodableColor.fromArgb(blue), "X2", "蓝")),
        )
        project.beads = List(3) { x -> List(3) { y -> beads.find { it.first == x && it.second == y }?.let { Bead(x = x, y = y, color = if (it.third == 1) red else blue, colorIndex = it.third) } } }
        project.recount()
        vm.appContext = app
        vm.applyProject(project, ImportSource.emptyCanvas)
        // Ads off, as before the remote config arrives: no half-screen ad delays the tap guide.
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106", defaultAdsEnabled = false))
        val scenario = ActivityScenario.launch(EditorActivity::class.java)
        // The bead layer is drawn off the main thread; painting waits for it.
        Thread.sleep(500)
        compose.waitForIdle()
        // The onboarding store is kept in memory for the process, so only the first open sees it.
        val tip = compose.onAllNodesWithText("知道了")
        if (tip.fetchSemanticsNodes().isNotEmpty()) tip.onFirst().performClick()
        return scenario
    }

    private fun cell(x: Int, y: Int) = vm.projectState.value!!.beads[x][y]

    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tapCentre() {
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
    }

    @Test
    fun drawPickColourFlipAndErase() = openEditor(listOf(Triple(0, 0, 1))).use {
        compose.onNodeWithText("画笔").performClick()
        // A colour picked from the brand's catalog joins the palette and becomes the brush colour.
        compose.onNodeWithText("+颜色").performClick()
        val picked = BeadColorCatalog.loadBeads(BeadBrand.MARD).first()
        compose.onAllNodesWithText(picked.id).onFirst().performClick()
        compose.waitForIdle()
        tapCentre()
        assertEquals(picked.argb(), cell(1, 1)!!.color)
        val sounds = (1..6).map { app.resources.getIdentifier("bead_place_$it", "raw", app.packageName) }
        assertTrue(sounds.any { shadowOf(BeadSoundPlayer.soundPool).wasResourcePlayed(it) })

        compose.onNodeWithText("水平翻转").performClick()
        compose.waitForIdle()
        assertNull(cell(0, 0))
        assertEquals(red, cell(2, 0)!!.color)

        compose.onNodeWithText("橡皮").performClick()
        tapCentre()
        assertNull(cell(1, 1))
        assertTrue(shadowOf(BeadSoundPlayer.soundPool).wasResourcePlayed(R.raw.bead_erase))
    }

    @Test
    fun undoRestoresAndRedoReapplies() = openEditor(emptyList()).use {
        compose.onNodeWithText("画笔").performClick()
        tapCentre()
        assertEquals(red, cell(1, 1)!!.color)
        compose.onNodeWithText("撤销").performClick()
        compose.waitForIdle()
        assertNull(cell(1, 1))
        compose.onNodeWithText("重做").performClick()
        compose.waitForIdle()
        assertEquals(red, cell(1, 1)!!.color)
    }

    @Test
    fun backSavesTheDraftAndANewStartFindsNothingLeftToRecover() {
        val edited = openEditor(emptyList()).use { scenario ->
            compose.onNodeWithText("画笔").performClick()
            tapCentre()
            val project = vm.projectState.value!!
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            project
        }
        // The My tab's list: the draft's data file holds the painted grid (read once the saves
        // running off the main thread have written it).
        val storage = ArtworkStorage.getInstance(app)
        var reopened: PixelArtProject? = null
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            val artwork = storage.artworks.value.singleOrNull { it.name == "测试" }
            reopened = artwork?.let { runCatching { storage.json.decodeFromString(PixelArtProject.serializer(), File(storage.directory, it.projectDataName!!).readText()) }.getOrNull() }
            reopened != null
        }
        assertEquals(edited.beads.map { c -> c.map { it?.color } }, reopened!!.beads.map { c -> c.map { it?.color } })

        // A new start re-reads the index; the saved draft is not offered again for recovery.
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        runBlocking { LastProjectRestorer(app).run() }
        assertTrue(ArtworkStorage.getInstance(app).artworks.value.any { it.name == "测试" })
        assertNull(EditorSessionManager.getInstance(app).sessionState.value)
    }

    @Test
    fun backgroundRemoveClearsTheConnectedBorderOrAPickedColour() = openEditor(
        (0 until 3).flatMap { x -> (0 until 3).map { y -> Triple(x, y, if (x == 1 && y == 1) 2 else 1) } },
    ).use {
        compose.onNodeWithText("去背景").performClick()
        // Nothing chosen yet: the button asks for a colour and removes nothing.
        compose.onNodeWithText("请先选择背景色").assertIsNotEnabled()
        compose.onNodeWithText("自动识别").performClick()
        // The border's colour is found off the main thread; the button counts its connected beads.
        waitForText("清除 8 颗背景")

        // Picking on the canvas closes the sheet, so a tap reaches the canvas: the blue centre.
        compose.onNodeWithText("画布点选").performClick()
        compose.onNodeWithText("点击画布上的背景色").assertExists()
        assertEquals(0, compose.onAllNodesWithText("清除 8 颗背景").fetchSemanticsNodes().size)
        tapCentre()
        // Blue touches no border: with 连通边缘 nothing can be removed, with 全部同色 the one bead.
        compose.onNodeWithText("清除背景").assertIsNotEnabled()
        compose.onNodeWithText("全部同色").performClick()
        waitForText("清除 1 颗背景")
        compose.onNodeWithText("清除 1 颗背景").performClick()
        // The removal is applied off the main thread.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            vm.projectState.value!!.countBeads() == 8
        }
        assertNull(cell(1, 1))
    }

    @Test
    fun saveKeepsTheWorkInMyWorks() = openEditor(listOf(Triple(0, 0, 1))).use {
        compose.onNodeWithText("保存").performClick()
        waitForText("作品已收入「我的作品」")
        assertTrue(ArtworkStorage.getInstance(app).artworks.value.any { it.name == "测试" })
    }

    @Test
    fun theWebSyncTipShowsOnTheFirstOpenOnly() {
        runBlocking { app.editorOnboardingDataStore.edit { it.remove(EditorPrefs.hasSeenWebSyncTipKey) } }
        EditorSessionManager.instance = null
        vm.appContext = app
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106", defaultAdsEnabled = false))
        // Leaving the editor resets the shared project, so each open puts it there again.
        val open = {
            vm.applyProject(PixelArtProject(name = "测试", gridWidth = 3, gridHeight = 3), ImportSource.emptyCanvas)
            ActivityScenario.launch(EditorActivity::class.java)
        }
        open().use {
            waitForText("网页同步，精准拼豆")
            compose.onNodeWithText("知道了").performClick()
            // Closing it marks it seen in the editor's store, then hides it.
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("网页同步，精准拼豆").fetchSemanticsNodes().isEmpty()
            }
        }
        val opens = openCount()
        open().use {
            // The second open passes the ad gate (which counts it) and then finds the tip seen.
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                openCount() > opens
            }
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            compose.onNodeWithText("网页同步，精准拼豆").assertDoesNotExist()
        }
    }

    private fun openCount() = runBlocking { app.editorOnboardingDataStore.data.first()[EditorPrefs.adOpenCountKey] ?: 0 }

    @Test
    fun realisticPreviewRendersThePattern() = openEditor(listOf(Triple(0, 0, 1), Triple(1, 1, 2), Triple(2, 2, 1))).use {
        compose.onNodeWithText("成品预览").performClick()
        // The render runs off the main thread; its bead count shows once the image is there.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("3 颗").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("成品预览").assertExists()
        compose.onNodeWithText("毛巾烫").performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("毛巾织物贴图 · 经纬压纹").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("3 颗").fetchSemanticsNodes().isNotEmpty()
        }

        // Saving (ads on) shows the full-screen ad first, then writes the image to the album.
        app.getSharedPreferences("ad.rate.limiter", 0).edit().clear().commit()
        AdRateLimiter.bind(app)
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106"))
        val album = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)
        compose.onNodeWithText("保存到相册").performClick()
        compose.waitUntil(60_000) {
            // The clock moves on too, so the stand-in ad closes when the SDK was started by an earlier test.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            compose.onAllNodesWithText("已保存到相册").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(album.size() > 0)
        assertTrue(AdRateLimiter.remainingCooldown(app, AdKind.FULLSCREEN) > 0)
    }

    @Test
    fun eachBrandListsItsColoursFromTheAssets() {
        // The catalog sheet keys its grid by code, so a brand's codes must be unique.
        BeadBrand.entries.forEach { brand ->
            val ids = BeadColorCatalog.loadBeads(brand).map { it.id }
            assertTrue(brand.id, ids.isNotEmpty())
            assertEquals(brand.id, ids.size, ids.toSet().size)
        }
    }
}
