/*
 * Opens MaterialSearchActivity against a local object store server with two categories, animals
 * and flowers. It checks that a blank query runs no search and saves nothing, that a name finds
 * its pack and is kept in history, that the history can be cleared, and that the history chips
 * survive recreation. The history persists beyond the activity, so it is cleared after every test.
 * Here waitFor advances the Compose main clock instead of idling, so debounced searches get to
 * fire.
 */
package com.welnozo.keep.materials

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.activity.MaterialSearchActivity
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import com.welnozo.keep.standInStoreFolder
import com.welnozo.keep.startStandInStore
import com.welnozo.keep.stopStandInStore
import com.welnozo.keep.obfuscated.MaterialSearchHistory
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
import org.robolectric.annotation.Config

/**
 * MaterialSearchActivity as the Materials tab's search entry opens it, against the local stand-in
 * store with two plaza categories. Needs libali.so (stubs/native/ali.c) on java.library.path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MaterialSearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ObjectStoreServer
    private lateinit var root: File

    @Before
    fun startStore() {
        // Unlike the home tests, the copy has no home/ folder, only the two categories.
        root = Files.createTempDirectory("search").toFile()
        val packs = File(standInStoreFolder(), "home").listFiles { f -> f.name.endsWith(".beadpack") }!!
        // Names that sort below "03" go to animals; names starting with "03" go to flowers.
        packs.filter { it.name < "03" }.forEach { it.copyTo(File(root, "animals/${it.name}")) }
        packs.filter { it.name.startsWith("03") }.forEach { it.copyTo(File(root, "flowers/${it.name}")) }
        server = startStandInStore(root)
    }

    @After
    fun stopStore() {
        stopStandInStore(server)
        root.deleteRecursively()
        // The saved queries outlive the activity, so they are removed to keep the next test from
        // seeing them.
        runBlocking { MaterialSearchHistory.clear(app) }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // The wait is also in wall time, because the store runs on other threads.
            Thread.sleep(50)
            // The search waits out its debounce on the test's effect clock.
            compose.mainClock.advanceTimeBy(100)
        }
    }

    /**
     * A fresh read of the stored queries each time it is called.
     */
    private fun history() = runBlocking { MaterialSearchHistory.getRecentQueries(app) }

    @Test
    fun findsByNameKeepsTheQueryInTheHistoryAndClearsIt() {
        ActivityScenario.launch<MaterialSearchActivity>(Intent(app, MaterialSearchActivity::class.java)).use { scenario ->
            lateinit var vm: ReadyMadeMaterialsViewModel
            scenario.onActivity { vm = it.readyMadeMaterialsViewModel }
            // Two categories show that the store has answered the listing.
            waitFor("categories") { vm.categories.value.size == 2 }
            // The only node that accepts text input; onNode fails if there are several.
            val field = compose.onNode(hasSetTextAction())
            // Two spaces, which trim to nothing.
            field.performTextReplacement("  ")
            // Moves the clock 2000 ms ahead, so a pending debounced search would already have run.
            compose.mainClock.advanceTimeBy(2_000)
            // Blank: no search, nothing kept.
            assertTrue(vm.remoteResults.value.isEmpty() && history().isEmpty())
            field.performTextReplacement("sun")
            // Of the two categories, only animals/02-sun.beadpack matches "sun".
            waitFor("results") { vm.remoteResults.value.map { it.objectKey } == listOf("animals/02-sun.beadpack") }
            // The query is stored once the search has run.
            assertEquals(listOf("sun"), history())
        }
        // The page lists the history when it opens; 清空 clears it.
        ActivityScenario.launch<MaterialSearchActivity>(Intent(app, MaterialSearchActivity::class.java)).use {
            // The page reads the history when it opens and shows "sun" as a chip.
            waitFor("history") { compose.onAllNodesWithText("sun").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("清空").performClick()
            // Cleared means the store is empty and the section heading 最近搜索 has left the screen.
            waitFor("cleared") { history().isEmpty() && compose.onAllNodesWithText("最近搜索").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun theHistoryChipsComeBackAfterTheScreenIsRecreated() {
        // Saved before launch, so the chip can only come from the stored history.
        runBlocking { MaterialSearchHistory.saveQuery(app, "sun") }
        ActivityScenario.launch<MaterialSearchActivity>(Intent(app, MaterialSearchActivity::class.java)).use { scenario ->
            waitFor("history") { compose.onAllNodesWithText("sun").fetchSemanticsNodes().isNotEmpty() }
            // Destroys and rebuilds the activity, after which the chip has to appear again.
            scenario.recreate()
            waitFor("history after recreation") { compose.onAllNodesWithText("sun").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
