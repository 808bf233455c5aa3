package com.welnozo.keep.my

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.PixelArtProject
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.performScrollTo
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.MyTabScreen
import org.litepal.LitePal
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * The My tab (J13): the works saved in filesDir (saved_artworks.json + Artworks/) are listed, a
 * tap opens one, and in edit mode a tap asks to delete it and the dialog's confirm removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyWorksTest {
    private val compose = createComposeRule()

    // The compose rule hosts its content in a plain ComponentActivity, which the app manifest does
    // not declare; it is registered before the rule starts it.
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun listsTheSavedWorksAndDeletesOne() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val storage = ArtworkStorage.getInstance(app)
        storage.directory.mkdirs()
        val project = PixelArtProject(name = "小红", gridWidth = 2, gridHeight = 2)
        project.beads = List(2) { x -> List(2) { y -> Bead(x, y, 0xFFE53935.toInt(), 0, null) } }
        listOf("p1.json", "p2.json").forEach {
            File(storage.directory, it).writeText(storage.json.encodeToString(PixelArtProject.serializer(), project))
        }
        val first = Artwork("a1", "小红", 1_700_000_000_000L, 2, 2, 1, 4, null, "p1.json")
        val second = Artwork("a2", "小蓝", 1_700_000_100_000L, 2, 2, 1, 4, null, "p2.json")
        storage.artworks.value = listOf(first, second)
        storage.saveArtworkList()

        // The index on disk is what the tab lists after a restart.
        storage.artworks.value = emptyList()
        storage.loadIndex()
        compose.waitUntil(5_000) { storage.artworksFlow.value.size == 2 }
        // Newest first.
        assertEquals(listOf("a2", "a1"), storage.artworksFlow.value.map { it.id })

        AppContextHolder.application = app
        LitePal.initialize(app)
        val opened = ArrayList<String>()
        compose.setContent {
            MyTabScreen(storage, { opened.add(it) }, {}, {}, Modifier)
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("小红").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("小蓝").performScrollTo().performClick()
        assertEquals(listOf("a2"), opened)

        compose.onNodeWithText("编辑").performScrollTo().performClick()
        compose.onNodeWithText("小红").performScrollTo().performClick()
        compose.onNodeWithText("删除作品").assertExists()
        compose.onNodeWithText("删除").performClick()
        compose.waitUntil(5_000) { storage.artworksFlow.value.map { it.id } == listOf("a2") }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("小红").fetchSemanticsNodes().isEmpty() }
        compose.waitUntil(5_000) { !File(storage.directory, "p1.json").exists() }
        assertTrue(File(storage.directory, "p2.json").exists())
        assertFalse(File(app.filesDir, "saved_artworks.json").readText().contains("\"a1\""))
    }
}
