package com.welnozo.keep.collab

import android.app.Application
import android.net.nsd.NsdManager
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.activity.CollaborationActivity
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.PixelArtProject
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import java.io.File
import java.net.InetAddress
import java.time.Duration

/**
 * What the collaboration tests share: the sessions they start (stopped after each test), the
 * artwork they save, and the waits that move the frame clock and the main looper by hand. The test
 * plays the network's part of NSD: it answers the registration, discovery and resolve requests the
 * app makes, with what the other device registered.
 */
abstract class CollaborationTestSupport {
    abstract val compose: ComposeTestRule

    protected val app: Application = ApplicationProvider.getApplicationContext()
    protected val loopback: InetAddress = InetAddress.getLoopbackAddress()
    private val managers = mutableListOf<CollaborationSessionManager>()
    protected val nsd get() = Shadow.extract<ShadowNsdManager>(app.getSystemService(NsdManager::class.java))

    /** The lobby's spinners animate without end; the frame clock is moved by hand. */
    @Before
    fun pauseClock() {
        compose.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() {
        managers.forEach { it.stop() }
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
    }

    protected fun saveArtwork(project: PixelArtProject? = null) {
        AppContextHolder.application = app
        BeadColorCatalog.appContext = app
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
        val storage = ArtworkStorage.getInstance(app)
        storage.directory.mkdirs()
        val saved = project ?: PixelArtProject(name = "小猫", gridWidth = 8, gridHeight = 6, brandId = BeadBrand.MARD.id).apply {
            beads = List(8) { x -> List(6) { y -> Bead(x, y, 0xFFE53935.toInt(), 0, null) } }
        }
        File(storage.directory, "p1.json").writeText(storage.json.encodeToString(PixelArtProject.serializer(), saved))
        storage.artworks.value = listOf(Artwork("a1", "小猫", 1_700_000_000_000L, saved.gridWidth, saved.gridHeight, 1, 48, null, "p1.json"))
        // Its index too, which Home reads at start.
        storage.saveArtworkList()
    }

    protected fun sessionOf(scenario: ActivityScenario<CollaborationActivity>): CollaborationSessionManager {
        var session: CollaborationSessionManager? = null
        scenario.onActivity { session = ViewModelProvider(it)[CollaborationSessionManager::class.java] }
        return session!!.also { managers += it }
    }

    /** A second session in this process, with its own peer id once the stored one has loaded. */
    protected fun manager(peerId: String): CollaborationSessionManager {
        val manager = CollaborationSessionManager(app).also { managers += it }
        until { manager.localAuthorId.isNotEmpty() }
        manager.localAuthorId = peerId
        return manager
    }

    protected fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    protected fun click(text: String, screen: SemanticsMatcher? = null) {
        val node = if (screen == null) hasText(text) else hasText(text) and hasAnyAncestor(screen)
        until { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(node).onFirst().performClick()
    }

    /** Moves the frame clock and the main looper on until [probe] answers (sockets run off the main thread). */
    protected fun <T : Any> until(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
