package com.welnozo.keep.artwork

import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.ad.AdConfig
import com.welnozo.ad.AdRateLimiter
import com.welnozo.ad.AdRemoteConfig
import com.welnozo.keep.App
import com.welnozo.keep.activity.ArtworkDetailActivity
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.PixelArtProject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * ArtworkDetailActivity (J19): it shows a saved artwork, and saving to the album is refused until
 * the reward ad on the SDK stand-in has granted its reward; then the image is written.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ArtworkDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: App
    private var scenario: ActivityScenario<ArtworkDetailActivity>? = null

    @Before
    fun saveOneArtwork() {
        app = ApplicationProvider.getApplicationContext()
        app.getSharedPreferences("ad.rate.limiter", 0).edit().clear().commit()
        AdRateLimiter.bind(app)
        val storage = ArtworkStorage.getInstance(app)
        // A 4×4 project of two colours, saved the way the store keeps it: data file plus index.
        val red = 0xFFE53935.toInt()
        val blue = 0xFF1E88E5.toInt()
        val project = PixelArtProject(name = "小红蓝", gridWidth = 4, gridHeight = 4)
        project.beads = List(4) { x -> List(4) { y -> Bead(x, y, if (x < 2) red else blue, 0, null) } }
        project.refreshPalette()
        storage.directory.mkdirs()
        File(storage.directory, "p1.json").writeText(storage.json.encodeToString(PixelArtProject.serializer(), project))
        storage.artworks.value = listOf(Artwork("a1", "小红蓝", 1_700_000_000_000L, 4, 4, 2, 16, null, "p1.json"))
        storage.saveArtworkList()
    }

    @After
    fun close() {
        scenario?.close()
    }

    private fun albumWrites(): Int =
        shadowOf(app.contentResolver).insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun showsTheArtworkAndSavesOnlyAfterTheReward() {
        // Ads off (as before the remote config arrives): no reward ad can be shown.
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106", defaultAdsEnabled = false))
        scenario = ActivityScenario.launch(Intent(app, ArtworkDetailActivity::class.java).putExtra("extra_artwork_id", "a1"))
        compose.waitUntilAtLeastOneExists(hasText("作品预览"), 5_000)
        compose.onNodeWithText("4×4").assertExists()

        // Save -> choose the image -> the reward dialog; the refused ad writes nothing.
        compose.onNodeWithText("保存到相册").performClick()
        compose.onNodeWithText("拼豆效果图").performClick()
        compose.onNodeWithText("观看广告解锁").assertExists()
        compose.onNodeWithText("观看广告").performClick()
        compose.waitUntilAtLeastOneExists(hasText("未获得奖励，请看完广告后重试"), 5_000)
        assertEquals(0, albumWrites())

        // Ads on: the stand-in shows the reward ad and grants it; the image goes to the album.
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106"))
        compose.onNodeWithText("观看广告").performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("已保存到相册")).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(1, albumWrites())
    }
}
