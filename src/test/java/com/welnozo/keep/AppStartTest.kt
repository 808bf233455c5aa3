/*
 * Checks what App.onCreate prepares when Robolectric creates the manifest's App, idling the main
 * looper so that posted start-up work runs before anything is asserted. The first test reads the
 * bead colour catalog for every brand, the sound ids, the emoji data and a palette entry's JSON
 * round trip. The second writes a legacy last-project file, runs LastProjectRestorer and checks
 * that the project moved into a session folder and is offered for recovery. Both tests rely on the
 * session and artwork singletons being cleared first.
 */
package com.welnozo.keep

import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.BeadSoundPlayer
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.EmojiDatabase
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.LastProjectRestorer
import com.welnozo.keep.obfuscated.PixelArtProject
import java.io.File
import com.welnozo.keep.obfuscated.PaletteEntry
import com.welnozo.keep.obfuscated.ProjectPaletteEntrySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** App.onCreate from the manifest: colour catalog, sounds, emoji preload and last-project restore. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** The process-wide managers outlive one test's application; each test starts without them. */
    @Before
    fun forgetSingletons() {
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
    }

    @Test
    fun onCreatePreparesCatalogSoundsEmojisAndSessions() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Runs whatever start-up work was posted to the main looper before the catalog is read.
        ShadowLooper.idleMainLooper()
        assertNotNull(BeadColorCatalog.appContext)
        assertEquals(291, BeadColorCatalog.loadBeads(BeadBrand.MARD).size)
        assertEquals(24, BeadColorCatalog.loadBeads(BeadBrand.MARD24).size)
        assertEquals("黑色", BeadColorCatalog.getDisplayName("W1", BeadBrand.MARD))
        // argb packs alpha into the top byte, so opaque black is 0xFF000000, which becomes a
        // negative Int after toInt.
        assertEquals(0xFF000000.toInt(), BeadColorCatalog.findBead("W1", BeadBrand.MARD)!!.argb())
        // The brand code is the failure message, so a failure names the brand that came back
        // empty.
        for (brand in BeadBrand.entries) assertTrue(brand.code, BeadColorCatalog.loadBeads(brand).isNotEmpty())
        assertEquals(6, BeadSoundPlayer.soundIds.size)
        val entry0 = BeadColorCatalog.toDisplayBeads(BeadBrand.MARD)[0] as PaletteEntry
        // The serializer is exposed untyped, so it is cast to the entry type for the round trip.
        @Suppress("UNCHECKED_CAST")
        val entrySerializer = ProjectPaletteEntrySerializer.INSTANCE as KSerializer<PaletteEntry>
        val text = Json.encodeToString(entrySerializer, entry0)
        // Decoding the encoded text must give back an equal entry, so every compared field
        // survives JSON.
        assertEquals(entry0, Json.decodeFromString(entrySerializer, text))
        assertEquals(0xFF000000.toInt(), entry0.color.argb())
        val emojis = EmojiDatabase.getInstance(app)
        // runBlocking waits for the suspend load, so the state flows read below already hold its
        // result.
        runBlocking { emojis.loadEmojis(true) }
        assertEquals(7, emojis.emojis.value.size)
        assertNull(emojis.errorMessage.value)
        // Combinations are keyed by the other emoji's code.
        val entry = emojis.findEmojiByCode("1f600")!!
        assertTrue(entry.combinations.containsKey("1f431"))
        ShadowLooper.idleMainLooper()
        // No legacy file and no sessions: nothing to recover.
        assertNull(EditorSessionManager.getInstance(app).sessionState.value)
    }

    @Test
    fun lastWorkedProjectMovesIntoItsSessionFolder() {
        val app = ApplicationProvider.getApplicationContext<App>()
        ShadowLooper.idleMainLooper()
        val manager = EditorSessionManager.getInstance(app)
        val project = PixelArtProject(name = "旧作品", gridWidth = 4, gridHeight = 3, beadsRevision = 5L)
        val legacy = File(app.filesDir, "last_worked_bead_project.json")
        // The legacy file is written with the manager's own Json instance, so it is read back with
        // the same settings.
        legacy.writeText(manager.json.encodeToString(PixelArtProject.serializer(), project))
        // The restorer is run directly and waited for, rather than relying on App's start-up to do
        // it.
        runBlocking { LastProjectRestorer(app).run() }
        assertTrue(!legacy.exists())
        // The session is keyed by the project's id, and its manifest keeps the legacy revision of
        // 5.
        val manifest = manager.readManifest(project.projectId)!!
        // A project moved from the legacy file is recorded with the image-import source.
        assertEquals(ImportSource.importImage, manifest.source)
        assertEquals(5L, manifest.beadsRevision)
        assertEquals("旧作品", manager.readProject(project.projectId)!!.name)
        // Not saved as an artwork yet and revision above 0: offered for recovery.
        val candidate = manager.sessionState.value!!
        assertEquals(project.projectId, candidate.projectId)
        assertEquals("旧作品", candidate.projectName)
    }
}
