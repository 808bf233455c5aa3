package com.welnozo.keep.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.MainActivity
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.activity.ImportPreviewActivity
import com.welnozo.keep.idleMainLooperUntil
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.BeadMapper
import com.welnozo.keep.obfuscated.appViewModel
import com.welnozo.matisse.MatissePickerTest
import com.welnozo.matisse.ui.MatisseActivity
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

/**
 * Photo import from the launcher: splash, then Home 导入图片 → the picker (a picked image, or its 拍照 cell)
 * → the crop page → 裁剪 → the import preview of the cropped image → 开始制作; a cancelled crop starts nothing.
 * Real graphics, as the crop maps its view back onto the bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PhotoImportFromHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun closeActivities() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("welnozo.store.host")
    }

    private fun start(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** The launcher activity, 同意 in the privacy dialog and 继续 where the ad config can't be had, up to Home. */
    private fun startFromLauncher(): Activity {
        // No config server: a closed port on 127.0.0.1.
        System.setProperty("welnozo.store.host", "127.0.0.1:1")
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var next: Intent? = null
        idleMainLooperUntil("the main screen") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            next = shadowOf(splash).nextStartedActivity
            if (next == null) (findText(splash.window.decorView, "同意") ?: findText(splash.window.decorView, "继续"))?.performClick()
            next != null
        }
        return start(next!!).also { assertEquals(MainActivity::class.java, it.javaClass) }
    }

    @OptIn(ExperimentalTestApi::class)
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun picture(width: Int, height: Int, colour: (Int) -> Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until width) for (y in 0 until height) setPixel(x, y, colour(x))
        }

    /** The started activities are recorded once for the whole process: those started for a result are dropped. */
    private fun forgetStartedActivities() {
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** Home 导入图片: the picker the app starts for its result, laid out with its cells. */
    private fun openPicker(main: Activity): Pair<Intent, MatisseActivity> {
        compose.onNodeWithText("导入图片").performClick()
        compose.waitForIdle()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        forgetStartedActivities()
        val picker = start(request) as MatisseActivity
        val grid = picker.requireViewById<RecyclerView>(com.welnozo.matisse.R.id.matisse_grid)
        // The 拍照 cell and the one image of the media store stand-in, loaded on the loader's thread.
        idleMainLooperUntil("the picker's grid") { grid.adapter!!.itemCount == 2 }
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        return request to picker
    }

    /** Hands the picker's answer back to Home, which opens the crop page on the picked image. */
    private fun answerPicker(main: Activity, request: Intent, picker: MatisseActivity): Pair<Intent, UCropActivity> {
        idleMainLooperUntil("the picker's answer") { picker.isFinishing }
        shadowOf(main).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val cropRequest = shadowOf(main).nextStartedActivityForResult
        forgetStartedActivities()
        val crop = start(cropRequest.intent) as UCropActivity
        val image = crop.findViewById<GestureCropImageView>(com.yalantis.ucrop.R.id.image_view_crop)!!
        idleMainLooperUntil("the picture on the crop page") { image.viewBitmap != null }
        return cropRequest.intent to crop
    }

    /** 裁剪, its result back to Home, and the import preview that Home starts. */
    private fun cropToPreview(main: Activity, cropPage: Pair<Intent, UCropActivity>): ImportPreviewActivity {
        val (cropRequest, crop) = cropPage
        crop.onOptionsItemSelected(RoboMenuItem(com.yalantis.ucrop.R.id.menu_crop))
        idleMainLooperUntil("the crop") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(main).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        // The preview gets the crop's written file.
        val cropped = File(Uri.parse(next.getStringExtra("extra_image_uri")).path!!)
        assertEquals(app.cacheDir, cropped.parentFile)
        assertEquals(true, cropped.length() > 0)
        return start(next) as ImportPreviewActivity
    }

    @Test
    fun aPickedOrCapturedPictureIsCroppedAndBecomesTheImportedPattern() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // The media store lists one picture: left half red, right half blue.
        MatissePickerTest.FakeMediaProvider.root = app.cacheDir.absolutePath
        Robolectric.setupContentProvider(MatissePickerTest.FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        File(app.cacheDir, "a.jpg").outputStream().use {
            picture(120, 60) { x -> if (x < 60) Color.RED else Color.BLUE }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val main = startFromLauncher()
        waitFor(hasText("导入图片"))
        fun pickTheImage(): Pair<Intent, UCropActivity> {
            val (request, picker) = openPicker(main)
            val grid = picker.requireViewById<RecyclerView>(com.welnozo.matisse.R.id.matisse_grid)
            grid.findViewHolderForAdapterPosition(1)!!.itemView
                .requireViewById<TextView>(com.welnozo.matisse.R.id.matisse_check).performClick()
            picker.requireViewById<TextView>(com.welnozo.matisse.R.id.matisse_confirm).performClick()
            return answerPicker(main, request, picker)
        }

        // Cancelling the crop returns to Home and starts nothing.
        val (cropRequest, cancelled) = pickTheImage()
        cancelled.onBackPressed()
        shadowOf(main).receiveResult(cropRequest, shadowOf(cancelled).resultCode, shadowOf(cancelled).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)

        // A picked picture, cropped: the preview's pattern is that picture, and 开始制作 makes the project.
        val beads = BeadColorCatalog.loadBeads(BeadBrand.MARD)
        val preview = cropToPreview(main, pickTheImage())
        waitFor(hasText("开始制作") and isEnabled())
        compose.onNodeWithText("开始制作").performClick()
        compose.waitForIdle()
        assertEquals(EditorActivity::class.java.name, shadowOf(preview).nextStartedActivity.component?.className)
        val project = preview.appViewModel.project.value!!
        // The default bead-pattern mode puts one bead on 4 pixels of the 120×60 picture.
        assertEquals(30 to 15, project.gridWidth to project.gridHeight)
        assertEquals(beads[BeadMapper.nearestIndex(beads, 255, 0, 0)].argb(), project.beads[2][7]!!.color)
        assertEquals(beads[BeadMapper.nearestIndex(beads, 0, 0, 255)].argb(), project.beads[27][7]!!.color)
        opened.removeAt(opened.lastIndex).pause().stop().destroy()

        // The 拍照 cell: the camera writes a green picture behind the uri it is given; it is cropped the same way.
        val (request, picker) = openPicker(main)
        picker.requireViewById<RecyclerView>(com.welnozo.matisse.R.id.matisse_grid)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val camera = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        app.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            picture(80, 80) { Color.GREEN }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null)
        val captured = cropToPreview(main, answerPicker(main, request, picker))
        waitFor(hasText("开始制作") and isEnabled())
        compose.onNodeWithText("开始制作").performClick()
        compose.waitForIdle()
        val capturedProject = captured.appViewModel.project.value!!
        // The square photo gives a square grid, all green.
        assertEquals(capturedProject.gridWidth, capturedProject.gridHeight)
        assertEquals(beads[BeadMapper.nearestIndex(beads, 0, 255, 0)].argb(), capturedProject.beads[5][5]!!.color)
    }
}
