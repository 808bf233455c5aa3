package com.welnozo.keep.artwork

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.ad.AdConfig
import com.welnozo.ad.AdRateLimiter
import com.welnozo.ad.AdRemoteConfig
import com.welnozo.keep.App
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.ArtworkDetailActivity
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.Bead
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.PixelArtProject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A saved artwork opened from the My tab: the Pro preview and the album export wait for the
 * reward ad on the SDK stand-in, then the PNG goes to MediaStore; a failed write is reported; and
 * the editor reached from the page exports and shares the image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@OptIn(ExperimentalTestApi::class)
class ArtworkDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: App
    // The first album entry the resolver makes; MediaStore has no provider here, so the test holds its bytes.
    private val albumImage = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
    private val albumBytes = ByteArrayOutputStream()

    @Before
    fun saveOneArtwork() {
        app = ApplicationProvider.getApplicationContext()
        app.getSharedPreferences("ad.rate.limiter", 0).edit().clear().commit()
        AdRateLimiter.bind(app)
        // The process-wide managers outlive one test's application; each test starts without them.
        ArtworkStorage.instance = null
        EditorSessionManager.instance = null
        // CommonLibInitializer sets it at process start from the manifest's startup provider, which
        // Robolectric does not run; the My tab reads it.
        AppContextHolder.application = app
        val storage = ArtworkStorage.getInstance(app)
        // A 4×4 project, red on the left half and blue on the right, saved as the store keeps it.
        val project = PixelArtProject(name = "小红蓝", gridWidth = 4, gridHeight = 4)
        project.beads = List(4) { x -> List(4) { y -> Bead(x, y, if (x < 2) 0xFFE53935.toInt() else 0xFF1E88E5.toInt(), 0, null) } }
        project.refreshPalette()
        storage.directory.mkdirs()
        File(storage.directory, "p1.json").writeText(storage.json.encodeToString(PixelArtProject.serializer(), project))
        storage.artworks.value = listOf(Artwork("a1", "小红蓝", 1_700_000_000_000L, 4, 4, 2, 16, null, "p1.json"))
        storage.saveArtworkList()
    }

    private fun ads(enabled: Boolean) =
        AdConfig.applyRemote(AdRemoteConfig("5000001", "101", "102", "103", "104", "105", "106", defaultAdsEnabled = enabled))

    // As a user does: the My tab lists the saved work and a tap on it opens its detail page.
    private fun openFromMyTab(): ActivityScenario<ArtworkDetailActivity> {
        val main = Intent(app, MainActivity::class.java).putExtra("extra_select_tab", "MY_ARTWORKS")
        val detail = ActivityScenario.launch<MainActivity>(main).use {
            compose.waitUntilAtLeastOneExists(hasText("小红蓝"), 60_000)
            compose.onNodeWithText("小红蓝").performScrollTo().performClick()
            generateSequence { shadowOf(app).nextStartedActivity }
                .first { it.component?.className == ArtworkDetailActivity::class.java.name }
        }
        val scenario = ActivityScenario.launch<ArtworkDetailActivity>(detail)
        compose.waitUntilAtLeastOneExists(hasText("作品预览"), 5_000)
        return scenario
    }

    private fun watchRewardAdUntil(text: String, button: String = "观看广告") {
        compose.onNodeWithText(button).performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun albumWrites(): Int =
        shadowOf(app.contentResolver).insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun theRewardUnlocksTheProPreviewAndTheAlbumPng() {
        shadowOf(app.contentResolver).registerOutputStream(albumImage, albumBytes)
        ads(false)
        openFromMyTab().use {
            compose.onNodeWithText("4×4").assertExists()
            // Locked: the fullscreen tap asks for the reward, and a refused ad unlocks nothing.
            compose.onNodeWithText("全屏").performClick()
            watchRewardAdUntil("未获得奖励，请看完广告后重试")
            compose.onNodeWithText("取消").performClick()
            compose.onNodeWithText("保存到相册").performClick()
            compose.onNodeWithText("拼豆效果图").performClick()
            compose.onNodeWithText("观看广告解锁").assertExists()
            assertEquals(0, albumWrites())

            ads(true)
            watchRewardAdUntil("已保存到相册")
            val png = albumBytes.toByteArray()
            assertEquals("PNG", String(png, 1, 3))
            val image = BitmapFactory.decodeByteArray(png, 0, png.size)
            // Beads are drawn shaded, so each half is checked by its leading channel.
            val left = image.getPixel(image.width / 8, image.height / 8)
            val right = image.getPixel(image.width * 7 / 8, image.height * 7 / 8)
            assertTrue(Color.red(left) > 200 && Color.blue(left) < 100)
            assertTrue(Color.blue(right) > 200 && Color.red(right) < 100)

            // Unlocked for this artwork: the fullscreen preview opens at once.
            compose.onNodeWithText("知道了").performClick()
            compose.onNodeWithText("全屏").performClick()
            compose.waitUntilAtLeastOneExists(hasText("图案标号"), 5_000)
        }
    }

    @Test
    fun aFailedAlbumWriteIsReported() {
        // The album refuses the bytes (a full disk), so the write fails.
        shadowOf(app.contentResolver).registerOutputStream(albumImage, object : OutputStream() {
            override fun write(b: Int) = throw IOException("No space left on device")
        })
        ads(true)
        openFromMyTab().use {
            compose.onNodeWithText("保存到相册").performClick()
            compose.onNodeWithText("拼豆效果图").performClick()
            watchRewardAdUntil("保存失败")
        }
    }

    @Test
    fun theEditorExportsTheImageAndSharesIt() {
        shadowOf(app.contentResolver).registerOutputStream(albumImage, albumBytes)
        ads(true)
        openFromMyTab().use {
            compose.onNodeWithContentDescription("编辑作品").performClick()
        }
        ActivityScenario.launch<EditorActivity>(shadowOf(app).nextStartedActivity).use {
            // The first-run tip under the web sync icon shows until 知道了 closes it.
            compose.waitUntilAtLeastOneExists(hasText("网页同步，精准拼豆"), 5_000)
            compose.onNodeWithText("知道了").performClick()
            compose.onNodeWithText("导出").performClick()
            compose.onNodeWithText("拼豆效果图").performClick()
            watchRewardAdUntil("已保存到相册", button = "开始观看")
            assertEquals("PNG", String(albumBytes.toByteArray(), 1, 3))

            compose.onNodeWithText("分享").performClick()
            val chooser = shadowOf(app).nextStartedActivity
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(albumImage, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        }
    }
}
