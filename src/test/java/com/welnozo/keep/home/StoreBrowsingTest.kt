/*
 * Drives MainActivity under Robolectric against a local object store server that serves a
 * temporary copy of the test folder, and checks home paging, the Inspiration covers, the Materials
 * filter kept across starts, and the network error on every tab. Before each test the agreement
 * flag is set, the shared editor and artwork instances are cleared, the folder tree is built and
 * the server started. After each test the server is stopped and the copy deleted. The store
 * answers on IO threads in wall time, so each check polls through waitFor, which sleeps and then
 * lets the main looper and Compose settle between looks.
 */
package com.welnozo.keep.home

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.App
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.standInStoreFolder
import com.welnozo.keep.startStandInStore
import com.welnozo.keep.stopStandInStore
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.OssFilterPreferences
import com.welnozo.keep.obfuscated.PreviewCacheStore
import com.welnozo.keep.obfuscated.appViewModel
import com.welnozo.keep.obfuscated.readyMadeMaterialsViewModel
import com.welnozo.standin.ObjectStoreServer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Home, Inspiration and Materials from MainActivity against the local stand-in store on 127.0.0.1:
 * the test beadpacks as 25 home patterns (8 bento slots, waterfall pages of 16) and two plaza
 * categories. Needs libali.so (stubs/native/ali.c) on java.library.path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoreBrowsingTest {
    /**
     * An empty rule with no content of its own: it attaches to whatever activity each test
     * launches through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ObjectStoreServer
    private lateinit var root: File

    @Before
    fun startStore() {
        // The privacy agreement was accepted at the first launch (the home feed pages only after it).
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("agreement_accepted", true).commit()
        // Clears the instances an earlier test in the same process may have left behind.
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        // A copy of the source folder (the build filters test resources, which mangles binaries).
        root = Files.createTempDirectory("store").toFile()
        standInStoreFolder().copyRecursively(root)
        // The list is taken before any copies are added, and the !! fails setup at once if home/
        // is missing.
        val packs = File(root, "home").listFiles { f -> f.name.endsWith(".beadpack") }!!
        // Adds 21 copies, named 10-more to 30-more, of whichever pack listFiles returned first, so
        // the home feed needs more than one page.
        for (n in 10 until 31) packs[0].copyTo(File(root, "home/$n-more.beadpack"))
        // Names that sort below "03", such as 01-… and 02-sun…, become the animals category.
        packs.filter { it.name < "03" }.forEach { it.copyTo(File(root, "animals/${it.name}")) }
        // The flowers pattern is in the plaza only, so its title names one card.
        packs.filter { it.name.startsWith("03") }.forEach { it.copyTo(File(root, "flowers/${it.name}")); it.delete() }
        // Started only once the tree is complete, so the server serves the finished folder.
        server = startStandInStore(root)
    }

    @After
    fun stopStore() {
        stopStandInStore(server)
        root.deleteRecursively()
    }

    private fun launch(tab: String) =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("extra_select_tab", tab))

    // The store calls run on IO threads in wall time; the looper and the compose clock are driven between looks.
    private fun waitFor(what: String, condition: () -> Boolean) {
        // A 60-second wall-clock limit for each wait.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // check throws IllegalStateException with the label, which fails the test.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(50)
            // Runs the main looper and recomposition so that results posted from IO threads reach
            // the state being polled.
            compose.waitForIdle()
        }
    }

    private fun waitForText(text: String) =
        waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // The home grid: the other tabs keep lists of their own.
    private fun homeGrid(): SemanticsNodeInteraction {
        // The one node that can scroll to a key and contains the text 拼豆艺术; single() fails if none
        // or several match, and the captured id pins the later lookup to that exact node.
        val id = compose.onAllNodes(hasScrollToKeyAction() and hasAnyDescendant(hasText("拼豆艺术"))).fetchSemanticsNodes().single().id
        return compose.onNode(SemanticsMatcher("home grid") { it.id == id })
    }

    /**
     * peek does not consume the intent, and it returns null when nothing was started, which makes
     * the check false.
     */
    private fun editorOpened() =
        shadowOf(app).peekNextStartedActivity()?.component?.className == EditorActivity::class.java.name

    @Test
    fun homePagesTheFeaturedPatternsAndOpensOneInTheEditor() {
        launch("HOME").use { scenario ->
            lateinit var feed: HomeFeaturedPatternsViewModel
            scenario.onActivity { feed = ViewModelProvider(it)[HomeFeaturedPatternsViewModel::class.java] }
            // The first page holds 16 waterfall items.
            waitFor("first page") { feed.listStateFlow.value.waterfallItems.size == 16 }
            waitFor("second page") {
                // Each look swipes the grid up again until the next page is requested.
                homeGrid().performTouchInput { swipeUp() }
                // 25 patterns less the 8 that fill the bento slots leave 17 waterfall items.
                feed.listStateFlow.value.waterfallItems.size == 25 - 8
            }
            // Scrolls the grid to the featured item so that its card is composed before the click.
            homeGrid().performScrollToKey("home-featured")
            compose.onNodeWithText("今日推荐").performClick()
            waitFor("editor") { editorOpened() }
            // A positive grid width shows that the pattern reached the shared project.
            scenario.onActivity { assertTrue(it.appViewModel.project.value!!.gridWidth > 0) }
        }
    }

    @Test
    fun inspirationListsTheColumnsWithTheirCovers() {
        launch("INSPIRATION").use {
            waitForText("花朵专栏")
            // servedKeys records what the server actually answered, so both cover images must have
            // been requested.
            waitFor("covers") { server.servedKeys.containsAll(listOf("pindouHtml/covers/animals.jpg", "pindouHtml/covers/flowers.jpg")) }
        }
    }

    @Test
    fun materialsFilterIsKeptForTheNextStartAndAnItemOpensInTheEditor() {
        launch("MATERIAL").use { scenario ->
            waitForText("flowers")
            compose.onNodeWithText("flowers").performClick()
            // The click on the filter chip selects the flowers category straight away.
            scenario.onActivity { assertEquals("flowers", it.readyMadeMaterialsViewModel.selectedCategory.value) }
        }
        // The next start: the shared view models go with the process.
        waitFor("saved filter") { runBlocking { OssFilterPreferences.readSelectedFilter(app) } == "flowers" }
        (app as App).viewModelStore.clear()
        launch("MATERIAL").use { scenario ->
            // The saved filter is read off the main thread after the screen opens.
            waitFor("saved filter applied") {
                var category: String? = null
                scenario.onActivity { category = it.readyMadeMaterialsViewModel.selectedCategory.value }
                category == "flowers"
            }
            // peek stays null until the flowers pack's preview is cached, and the title shown on
            // its card comes from that preview.
            waitFor("flowers item") { PreviewCacheStore.peek("flowers/03-smile.beadpack") != null }
            val title = PreviewCacheStore.peek("flowers/03-smile.beadpack")!!.preview.title
            // runCatching turns a failed display assertion into another look instead of a failure.
            waitFor("$title shown") { runCatching { compose.onNodeWithText(title).assertIsDisplayed() }.isSuccess }
            compose.onNodeWithText(title).performClick()
            waitFor("editor") { editorOpened() }
            scenario.onActivity { assertTrue(it.appViewModel.project.value!!.gridWidth > 0) }
        }
    }

    @Test
    fun withTheStoreStoppedTheTabsShowTheNetworkError() {
        // Stopped before launch, so every store request fails.
        server.stop()
        // An online phone: the error text names the server only when the network itself is up.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The shadow reports the active network as having internet and being validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        launch("HOME").use {
            // The empty-waterfall item is composed only after scrolling to it, so the scroll is
            // retried together with the text check.
            waitFor("home error") { runCatching { homeGrid().performScrollToKey("home-waterfall-empty") }.isSuccess &&
                compose.onAllNodesWithText("无法连接服务器，请稍后重试").fetchSemanticsNodes().isNotEmpty() }
            // Each tab is switched through its label and must show the same error text.
            compose.onNodeWithText("灵感").performClick()
            waitForText("无法连接服务器，请稍后重试")
            compose.onNodeWithText("素材").performClick()
            waitForText("无法连接服务器，请稍后重试")
        }
    }
}
