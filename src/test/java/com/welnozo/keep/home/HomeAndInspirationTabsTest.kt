package com.welnozo.keep.home

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToKey
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.HomePatternPreview
import com.welnozo.keep.obfuscated.HomeScreen
import com.welnozo.keep.obfuscated.InspirationColumnTabScreen
import com.welnozo.keep.obfuscated.PerlerArtTheme
import com.welnozo.keep.standInStoreFolder
import com.welnozo.keep.startStandInStore
import com.welnozo.keep.stopStandInStore
import com.welnozo.standin.ObjectStoreServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Home tab (hero, featured bento, waterfall) and the Inspiration tab (column catalog) against the
 * local stand-in store on 127.0.0.1. Needs libali.so (stubs/native/ali.c) on java.library.path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeAndInspirationTabsTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: ObjectStoreServer

    // The compose rule hosts its content in a plain ComponentActivity, which the app manifest does
    // not declare; it is registered before the rule starts it. The store starts first, so the view
    // models see it configured.
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            server = startStandInStore(standInStoreFolder())
        }
    }).around(compose)

    @After
    fun stopStore() {
        stopStandInStore(server)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun homeShowsTheHeroAndOpensAFeaturedPattern() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val viewModel = HomeFeaturedPatternsViewModel(app)
        val opened = mutableListOf<String>()
        var emptyCanvasClicks = 0
        showHome(viewModel, opened) { emptyCanvasClicks++ }
        compose.onNodeWithText("拼豆艺术").assertExists()
        compose.onNodeWithText("空画布").performClick()
        assertEquals(1, emptyCanvasClicks)
        // Five beadpacks fill five of the eight bento slots; the large cell is the first one.
        waitUntil { viewModel.listStateFlow.value.didFinishLoad }
        compose.waitForIdle()
        // The grid composes only what is on screen: it is scrolled to the featured section first.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("home-featured")
        compose.onNodeWithText("今日推荐").performClick()
        assertEquals(1, opened.size)
        assertTrue(opened[0], opened[0].startsWith("home/") && opened[0].endsWith(".beadpack"))
    }

    /** Home as the main shell shows it, on [viewModel]'s featured patterns; opened patterns go to [opened]. */
    private fun showHome(viewModel: HomeFeaturedPatternsViewModel, opened: MutableList<String>, onCreateEmptyCanvas: () -> Unit) {
        val app: Application = ApplicationProvider.getApplicationContext()
        compose.setContent {
            PerlerArtTheme(darkTheme = false) {
                HomeScreen(
                    brand = BeadBrand.MARD,
                    storage = ArtworkStorage.getInstance(app),
                    headerConfig = null,
                    onCreateEmptyCanvas = onCreateEmptyCanvas,
                    onShowArtworks = {},
                    onItemClick = null,
                    onPatternClick = { opened += it },
                    onShowMyDesign = null,
                    onBrandClick = {},
                    tilePopulation = false,
                    batchPlacementFanout = 0f,
                    style = Modifier.fillMaxSize(),
                    enableChipPagination = true,
                    onScrollProgress = null,
                    paletteHost = viewModel,
                )
            }
        }
    }

    @Test
    fun theFirstFeaturedCircleOpensThePatternItShows() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val viewModel = HomeFeaturedPatternsViewModel(app)
        val opened = mutableListOf<String>()
        showHome(viewModel, opened) {}
        waitUntil { viewModel.listStateFlow.value.didFinishLoad }
        // The fifth pattern fills the first circle below the wide card; its thumbnail is labelled with its title.
        val shown = viewModel.listStateFlow.value.slotPreviews[4] as HomePatternPreview
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("home-featured")
        waitUntil { compose.onAllNodesWithContentDescription(shown.title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(shown.title).performScrollTo().performClick()
        assertEquals(listOf(shown.id), opened)
    }

    @Test
    fun inspirationListsTheColumnsAndOpensOne() {
        val opened = mutableListOf<String>()
        compose.setContent {
            PerlerArtTheme(darkTheme = false) {
                InspirationColumnTabScreen(
                    navigation = { opened += it },
                    modifier = Modifier.fillMaxSize(),
                    topInset = true,
                    presentation = true,
                )
            }
        }
        compose.onNodeWithText("创意").assertExists()
        waitUntil { compose.onAllNodes(hasText("花朵", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Animals comes first (sortOrder 1); flowers is scrolled into view before the tap.
        compose.onNodeWithText("花朵专栏").performScrollTo().performClick()
        assertEquals(listOf("flowers"), opened)
    }
}
