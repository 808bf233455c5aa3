/*
 * Tests ReadyMadeMaterialsViewModel directly, and ReadyMadeMaterialsScreen hosted by a Compose
 * rule, against a local object store server. The server serves a home/ folder plus the animals and
 * flowers categories. The tests cover the category listing with home/ left out, a category's items
 * and paging, the saved filter, remote search with history, the local match, opening a card, and
 * retrying after a failed load. View model state is polled with idleMainLooperUntil and the screen
 * with compose.waitUntil. A RuleChain registers ComponentActivity before the Compose rule starts
 * it.
 */
package com.welnozo.keep.materials

import android.app.Application
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import com.welnozo.keep.obfuscated.MaterialSearchHistory
import com.welnozo.keep.obfuscated.OssFilterPreferences
import com.welnozo.keep.standInStoreFolder
import com.welnozo.keep.startStandInStore
import com.welnozo.keep.idleMainLooperUntil
import com.welnozo.keep.stopStandInStore
import com.welnozo.standin.ObjectStoreServer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.welnozo.keep.obfuscated.PreviewCacheStore
import com.welnozo.keep.obfuscated.ReadyMadeMaterialsScreen
import org.junit.After
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Materials tab's view model and the material search against the local stand-in store
 * (stubs/com/welnozo/standin/ObjectStoreServer) on 127.0.0.1, with two plaza categories made from
 * the test beadpacks. Needs libali.so (stubs/native/ali.c) on java.library.path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadyMadeMaterialsTest {
    /**
     * Not a rule of its own: it runs only inside the chain below, which fixes its order.
     */
    private val compose = createComposeRule()

    // The compose rule hosts its content in a plain ComponentActivity, which the app manifest does
    // not declare; it is registered before the rule starts it.
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        // Runs before the inner Compose rule launches its activity.
        override fun starting(description: Description) {
            shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .addActivityIfNotPresent(ComponentName(RuntimeEnvironment.getApplication(), ComponentActivity::class.java))
        }
    }).around(compose)

    private lateinit var server: ObjectStoreServer
    private lateinit var root: File
    /**
     * A getter, so the application is read again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStore() {
        root = Files.createTempDirectory("plaza").toFile()
        // The source home/ folder, copied whole and also split into the categories.
        val packs = File(standInStoreFolder(), "home")
        // home/ is the home feed, not a category: the plaza must leave it out.
        packs.copyRecursively(File(root, "home"))
        // The 01 and 02 packs make up animals, and the 03 packs make up flowers.
        packs.listFiles { f -> f.name.startsWith("01") || f.name.startsWith("02") }!!
            .forEach { it.copyTo(File(root, "animals/${it.name}")) }
        packs.listFiles { f -> f.name.startsWith("03") }!!.forEach { it.copyTo(File(root, "flowers/${it.name}")) }
        server = startStandInStore(root)
    }

    @After
    fun stopStore() {
        stopStandInStore(server)
        root.deleteRecursively()
    }

    @Test
    fun listsCategoriesAndItemsFromTheStoreAndRemembersTheFilter() {
        val vm = ReadyMadeMaterialsViewModel(app)
        // Waits until the first listing has finished and nothing is still loading.
        idleMainLooperUntil("categories") { vm.initialLoadDone.value && !vm.loading.value }
        // Only the two category folders are listed, in this order; home is left out.
        assertEquals(listOf("animals", "flowers"), vm.categories.value)
        // With no saved filter, the first category is selected.
        assertEquals("animals", vm.selectedCategory.value)

        // loadMore = false asks for the first page.
        vm.loadCategory("animals", loadMore = false)
        // An entry for animals appears in the load counts once that load has finished.
        idleMainLooperUntil("animals items") { vm.loadCountsFlow.value["animals"] != null }
        val items = vm.itemsByCategory["animals"].orEmpty()
        // Two items, the 01 and 02 packs.
        assertEquals(2, items.size)
        assertTrue(items.all { it.objectKey.startsWith("animals/") && it.width != null && it.height != null })
        // Both items fit on the first page, so there is nothing more to load.
        assertTrue(!vm.hasMore("animals"))

        vm.selectCategory("flowers")
        // The filter is written off the main thread, so the test polls until the stored value
        // changes.
        idleMainLooperUntil("saved filter") { runBlocking { OssFilterPreferences.readSelectedFilter(app) } == "flowers" }
        // A new view model (the next app start) opens on the saved filter.
        val next = ReadyMadeMaterialsViewModel(app)
        idleMainLooperUntil("categories again") { next.initialLoadDone.value && !next.loading.value }
        assertEquals("flowers", next.selectedCategory.value)
    }

    @Test
    fun searchFindsByNameKeepsHistoryAndAnEmptyQueryRunsNoSearch() = runBlocking {
        val vm = ReadyMadeMaterialsViewModel(app)
        idleMainLooperUntil("categories") { vm.initialLoadDone.value && !vm.loading.value }

        // A blank query leaves the results and the history empty.
        vm.searchRemote(app, "  ", emptyList(), null)
        assertTrue(vm.remoteResults.value.isEmpty())
        assertTrue(MaterialSearchHistory.getRecentQueries(app).isEmpty())

        // " Sun " is trimmed to "Sun", which finds 02-sun and is stored without the spaces.
        vm.searchRemote(app, " Sun ", emptyList(), null)
        assertEquals(listOf("animals/02-sun.beadpack"), vm.remoteResults.value.map { it.objectKey })
        assertEquals(listOf("Sun"), MaterialSearchHistory.getRecentQueries(app))
        // The view model reads back the same stored list.
        assertEquals(listOf("Sun"), vm.loadSearchHistory(app))

        // With "Sun" already in history, the new query goes first, giving smile then Sun.
        vm.searchRemote(app, "smile", listOf("Sun"), null)
        assertEquals(listOf("flowers/03-smile.beadpack"), vm.remoteResults.value.map { it.objectKey })
        assertEquals(listOf("smile", "Sun"), MaterialSearchHistory.getRecentQueries(app))

        // The local search runs over what the plaza has listed.
        val out = ArrayList<com.welnozo.keep.obfuscated.PixelItem>()
        // "smi" is matched against the last remote results, which hold only the flowers smile
        // pack, so exactly one item lands in out.
        ReadyMadeMaterialsViewModel.collectMatches(vm.remoteResults.value, "flowers", "smi", out, LinkedHashSet(), 150)
        assertEquals(1, out.size)

        MaterialSearchHistory.clear(app)
        assertTrue(MaterialSearchHistory.getRecentQueries(app).isEmpty())
    }

    @Test
    fun thePlazaScreenShowsTheCategoryCardsAndOpensOne() {
        val vm = ReadyMadeMaterialsViewModel(app)
        val opened = ArrayList<String>()
        compose.setContent {
            // actions receives the object key of the card that was opened.
            ReadyMadeMaterialsScreen(
                actions = { opened.add(it) },
                topContentPadding = 0.dp,
                bottomInset = 0.dp,
                requestedTabIndex = 0,
                onPagerTabIndexChange = {},
                hierarchyForReportActive = true,
                modifier = Modifier,
                viewModel = vm,
            )
        }
        // The sun pack's card is recognisable only once its preview has been cached, because the
        // card shows the preview's title.
        compose.waitUntil(60_000) { PreviewCacheStore.peek("animals/02-sun.beadpack") != null }
        val title = PreviewCacheStore.peek("animals/02-sun.beadpack")!!.preview.title
        compose.waitUntil(60_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(title).performClick()
        // The click passes exactly that one key to actions.
        assertEquals(listOf("animals/02-sun.beadpack"), opened)
    }

    @Test
    fun aCategoryThatFailsToLoadOffersARetryThatListsTheCategoriesAgain() {
        val vm = ReadyMadeMaterialsViewModel(app)
        idleMainLooperUntil("categories") { vm.initialLoadDone.value && !vm.loading.value }
        // The store stops answering (its host setting stays) before the selected category's page loads.
        server.stop()
        // The selected category's index, passed as requestedTabIndex so that the pager opens on
        // the page that fails.
        val selected = vm.categories.value.indexOf(vm.selectedCategory.value)
        compose.setContent {
            ReadyMadeMaterialsScreen(
                actions = {},
                topContentPadding = 0.dp,
                bottomInset = 0.dp,
                requestedTabIndex = selected,
                onPagerTabIndexChange = {},
                hierarchyForReportActive = true,
                modifier = Modifier,
                viewModel = vm,
            )
        }
        // Waits until the failed load shows the retry text.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("重试").fetchSemanticsNodes().isNotEmpty() }
        // A new server over the same folder, so that the retry can succeed.
        server = startStandInStore(root)
        // The neighbouring page, composed beside the selected one, shows the same error off screen.
        val width = compose.onRoot().fetchSemanticsNode().size.width
        // Keeps only the button whose x position lies within the root's width, since the
        // off-screen neighbour page shows one too.
        compose.onAllNodesWithText("重试").filterToOne(SemanticsMatcher("on screen") { it.positionInRoot.x in 0f..width.toFloat() }).performClick()
        // The error clears when the listing starts and comes back only if it fails.
        idleMainLooperUntil("categories listed again") { vm.errorMessage.value == null && !vm.loading.value }
        // The retried listing returns the same two categories.
        assertEquals(listOf("animals", "flowers"), vm.categories.value)
    }
}
