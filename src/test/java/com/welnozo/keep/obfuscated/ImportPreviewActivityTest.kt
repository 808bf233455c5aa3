package com.welnozo.keep.obfuscated

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.App
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.activity.ImportPreviewActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J27 as the app starts it: ImportPreviewActivity with extra_image_uri shows the bead preview,
 * switching to photo conversion regrids it, confirming opens the editor on that pattern in the
 * brand's nearest colours; an unreadable picture shows the error and the page still closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ImportPreviewActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun open(uri: Uri) = ActivityScenario.launch<ImportPreviewActivity>(
        Intent(ApplicationProvider.getApplicationContext(), ImportPreviewActivity::class.java)
            .putExtra("extra_image_uri", uri.toString()),
    )

    // The preview applies its results through the main looper, which the rule's waits do not run.
    @OptIn(ExperimentalTestApi::class)
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun photoBecomesAPatternInTheEditorAndAnUnreadableOneShowsTheError() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val picture = File(app.cacheDir, "photo.png")
        val bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)
        for (x in 0 until 120) for (y in 0 until 60) bitmap.setPixel(x, y, if (x < 60) Color.RED else Color.BLUE)
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        open(Uri.fromFile(picture)).use { scenario ->
            waitFor(hasText("转换预览"))
            compose.onNodeWithText("图片转换").performClick()
            // Scale 1.0 puts 60 beads on the long side of the 2:1 photo; confirm is enabled once
            // that conversion is done.
            waitFor(hasText("60×30"))
            waitFor(hasText("开始制作") and isEnabled())
            compose.onNodeWithText("开始制作").performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                assertEquals(EditorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
                val project = activity.appViewModel.project.value!!
                assertEquals(60, project.gridWidth)
                val beads = BeadColorCatalog.loadBeads(BeadBrand.MARD)
                assertEquals(beads[BeadMapper.nearestIndex(beads, 255, 0, 0)].argb(), project.beads[5][5]!!.color)
                assertEquals(beads[BeadMapper.nearestIndex(beads, 0, 0, 255)].argb(), project.beads[55][5]!!.color)
            }
        }

        open(Uri.fromFile(File(app.cacheDir, "missing.png"))).use { scenario ->
            waitFor(hasText("图片读取失败，请重新选择"))
            scenario.onActivity { activity ->
                activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }
}
