/*
 * A Robolectric Compose test that opens the editor three times and checks that a half-screen ad
 * runs on the first and third opens only. Before each open, ads are enabled with fixed ids and the
 * rate limiter is rebound, with its stored prefs and show times cleared. A cooldown can then only
 * come from a show during that open. The stored open count is removed once before the three opens,
 * so the sequence starts as a first open.
 */
package com.welnozo.ad

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.App
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.EditorPrefs
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.editorOnboardingDataStore
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.CodableColor
import com.welnozo.keep.obfuscated.PaletteEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The editor's half-screen ad as the user meets it: on the first, third, fifth… open only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditorAdsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: App = ApplicationProvider.getApplicationContext()

    /** Ads on, and no show remembered, so only the gate's own rule decides. */
    private fun freshAds() {
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106"))
        AdRateLimiter::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(null, null)
        AdRateLimiter.bind(app)
        // commit writes synchronously, so the cleared prefs are gone before the editor opens.
        app.getSharedPreferences("ad.rate.limiter", 0).edit().clear().commit()
        (AdRateLimiter::class.java.getDeclaredField("lastShowAt").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun openEditor(): ActivityScenario<EditorActivity> {
        // Both singletons are cleared before each launch, so nothing from an earlier open carries
        // over.
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        val red = 0xFFFF0000.toInt()
        val project = PixelArtProject(name = "测试", gridWidth = 3, gridHeight = 3, maxColors = 1,
            colorPalette = listOf(PaletteEntry(CodableColor.fromArgb(red), "X1", "红")))
        // A 3×3 grid with the single red colour placed only on the diagonal, where x == y.
        project.beads = List(3) { x -> List(3) { y -> if (x == y) Bead(x = x, y = y, color = red, colorIndex = 1) else null } }
        project.recount()
        val vm = ViewModelProvider(app).get(AppViewModel::class.java)
        vm.appContext = app
        vm.applyProject(project, ImportSource.emptyCanvas)
        val scenario = ActivityScenario.launch(EditorActivity::class.java)
        // The real-time sleep lets work not driven by the looper finish, then Compose and the main
        // looper are idled.
        Thread.sleep(500)
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        return scenario
    }

    @Test
    fun halfScreenAdShowsOnOddEditorOpensOnly() {
        // runBlocking finishes removing the stored count before the first open.
        runBlocking { app.editorOnboardingDataStore.edit { it.remove(EditorPrefs.adOpenCountKey) } }
        val shown = (1..3).map {
            freshAds()
            // use closes the scenario after the check; a positive half-screen cooldown means an ad
            // was shown during that open.
            openEditor().use { AdRateLimiter.remainingCooldown(app, AdKind.HALFSCREEN) > 0 }
        }
        assertEquals(listOf(true, false, true), shown)
    }
}
