/*
 * Tests the media picker library and the helpers around it under Robolectric. Caller-side tests go
 * through MatisseHelper on a plain FragmentActivity: they answer the recorded started activity
 * with a hand-built result Intent, then idle the main looper so the callbacks run. Screen tests
 * configure Matisse first, then build MatisseActivity or UCropActivity and drive their views
 * directly. Where a test needs media rows, FakeMediaProvider is registered under the MediaStore
 * authority, and its shared root decides where inserted bytes are written.
 */
package com.welnozo.matisse

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welnozo.base.utils.ImageSaveUtils
import com.welnozo.base.utils.MediaPickCallbacks
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.matisse.internal.entity.CaptureStrategy
import com.welnozo.matisse.internal.ui.PreviewItemFragment
import com.welnozo.matisse.internal.ui.VideoPlayerView
import com.welnozo.matisse.ui.MatisseActivity
import com.welnozo.matisse.utils.MatisseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The media picker from the caller's side (MatisseHelper → permission → MatisseActivity → result)
 * and the picking screen itself: grid from MediaStore, selection limit, confirm, preview, camera.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatissePickerTest {

    /**
     * MediaStore stand-in: one image, one video, one audio row for any query of the Files table (one row by its id),
     * files under [root]; an insert gets a new row whose bytes go to a file.
     */
    class FakeMediaProvider : ContentProvider() {
        /**
         * root is shared by every provider instance and every test, so a test that reads or writes
         * files through the provider sets it first.
         */
        companion object { var root = "/sdcard" }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // Without a projection, all six columns are returned in this order.
            val columns = projection ?: arrayOf("_id", "mime_type", "_display_name", "_size", "duration", "_data")
            val cursor = MatrixCursor(columns)
            val rows = listOf(
                mapOf("_id" to 1L, "mime_type" to "image/jpeg", "_display_name" to "a.jpg", "_size" to 10L, "duration" to 0L, "_data" to "$root/a.jpg"),
                mapOf("_id" to 2L, "mime_type" to "video/mp4", "_display_name" to "b.mp4", "_size" to 20L, "duration" to 61000L, "_data" to "$root/b.mp4"),
                mapOf("_id" to 3L, "mime_type" to "audio/mpeg", "_display_name" to "c.mp3", "_size" to 30L, "duration" to 5000L, "_data" to "$root/c.mp3"),
            )
            // selectionArgs are read as a set of wanted MIME types; null means no type filter.
            val wanted = selectionArgs?.toSet()
            // A Uri ending in a number asks for that one row; for example, .../video/media/2
            // returns only b.mp4.
            val id = uri.lastPathSegment?.toLongOrNull()
            for (row in rows) {
                if (id != null && row["_id"] != id) continue
                // The type filter applies only to Uris with a "file" path segment; other Uris
                // return every row whatever the selectionArgs.
                if (wanted != null && row["mime_type"] !in wanted && uri.pathSegments.contains("file")) continue
                // Values follow the cursor's column order, and a column missing from the row map
                // gets null.
                cursor.addRow(columns.map { row[it] })
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Every insert answers id 10, so the inserted item's bytes go to a file named 10 under
         * root.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "10")
        /**
         * The file is root plus the Uri's last path segment, opened in the caller's mode; this is
         * where a saved bitmap is written.
         */
        override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(File(root, uri.lastPathSegment!!),
                android.os.ParcelFileDescriptor.parseMode(mode))
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** FileProvider keeps each authority's roots in a static cache; every test has new folders. */
    @Before
    fun clearFileProviderCache() {
        // The cache is a private static field, so it is reached by reflection and emptied before
        // each test.
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * A resumed FragmentActivity that hosts the helper's permission requests and activity results.
     */
    private fun host(): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun selectImage_grantedPermission_startsPickerAndDeliversResolvedMedia() {
        // READ_MEDIA_IMAGES is granted up front so the helper goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = host()
        var resolved: ResolvedMedia? = null
        var error: String? = null
        MatisseHelper.selectImage(activity, onResolved = { resolved = it }, onError = { error = it })

        // The shadow records the picker started for a result instead of launching it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("picker started", started)
        assertEquals(MatisseActivity::class.java.name, started.intent.component!!.className)

        // The picker answers with a uri and the path of a real file, as MatisseActivity does.
        val file = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val data = Intent()
            .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(Uri.parse("content://media/external/images/media/1")))
            .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(file.absolutePath))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        // The result callbacks are posted to the main looper; idling it runs them before the
        // asserts.
        ShadowLooper.idleMainLooper()

        assertNull(error)
        // The resolved media uses the returned path rather than the content Uri: both its file and
        // its display Uri point at the cache file.
        assertEquals(file.absolutePath, resolved!!.stableFile!!.absolutePath)
        assertEquals(Uri.fromFile(file), resolved!!.displayUri)
    }

    @Test
    fun selectImage_canceledPicker_reportsError() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = host()
        var error: String? = null
        MatisseHelper.selectImage(activity, onError = { error = it })
        val started = shadowOf(activity).nextStartedActivityForResult
        // A cancel with no data reaches onError with the helper's message.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertEquals("未选择任何媒体", error)
    }

    @Test
    fun selectVideo_deniedPermission_reportsErrorWithoutPicker() {
        // With the permission denied, the helper has to ask the system before it can start the
        // picker.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val activity = host()
        var error: String? = null
        MatisseHelper.selectVideo(activity, onError = { error = it })
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull("permission asked", request)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO))
        // -1 is PackageManager.PERMISSION_DENIED, given here for every requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { -1 })
        ShadowLooper.idleMainLooper()
        assertEquals("权限被拒绝", error)
        // Only the system permission screen was started, never the picker.
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.forEach {
            assertTrue(it.intent.component?.className != MatisseActivity::class.java.name)
        }
        // Trying again asks again.
        MatisseHelper.selectVideo(activity, onError = { error = it })
        // A new request object shows that the earlier denial was not remembered.
        assertTrue(request !== shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun selectVideoAndAudio_deliverThePickedFiles() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val activity = host()
        val picked = mutableListOf<ResolvedMedia>()
        // Each pair holds a selector call and the file name its answer will carry; both run in
        // turn on the same host.
        for ((select, name) in listOf<Pair<(FragmentActivity) -> Unit, String>>(
            { a: FragmentActivity -> MatisseHelper.selectVideo(a, onResolved = { picked += it }) } to "b.mp4",
            { a: FragmentActivity -> MatisseHelper.selectAudio(a, onResolved = { picked += it }) } to "c.mp3")) {
            select(activity)
            val started = shadowOf(activity).nextStartedActivityForResult
            val file = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(1)) }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(Uri.fromFile(file)))
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(file.absolutePath)))
            ShadowLooper.idleMainLooper()
        }
        // The results arrive in selection order, each resolved to the file it returned.
        assertEquals(listOf("b.mp4", "c.mp3"), picked.map { it.stableFile!!.name })
    }

    @Test
    fun savedBitmapGoesIntoMediaStore_andAPickedVideoResolvesToItsFile() {
        // The provider is pointed at the cache so inserted bytes land where the test can read
        // them.
        FakeMediaProvider.root = app.cacheDir.absolutePath
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        val bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        assertTrue(kotlinx.coroutines.runBlocking { ImageSaveUtils.saveBitmapToGallery(app, bitmap, "bead") })
        // The bitmap's bytes went through insert and openFile into cacheDir/10.
        assertTrue(File(app.cacheDir, "10").length() > 0)

        // Row 2's _data names root/b.mp4, so that file is written before the video's content Uri
        // is resolved.
        File(app.cacheDir, "b.mp4").writeBytes(byteArrayOf(1))
        // The content Uri for id 2 resolves to a file Uri of the path in its _data column.
        assertEquals(Uri.fromFile(File(app.cacheDir, "b.mp4")), MediaPickCallbacks.INSTANCE
            .resolveVideoUriToFile(app, Uri.parse("content://media/external/video/media/2")))
    }

    @Test
    fun pickerScreen_listsAskedTypes_limitsSelection_andConfirms() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // The picker is set to all MIME types, at most two picks, and numbered check marks.
        Matisse.from(host()).choose(MimeType.ofAll(), false).maxSelectable(2).countable(true)
        val controller = Robolectric.buildActivity(MatisseActivity::class.java).setup()
        val picker = controller.get()
        // The loader runs on its own thread and posts back to the main thread.
        val deadline = System.currentTimeMillis() + 60_000
        val grid = picker.requireViewById<RecyclerView>(R.id.matisse_grid)
        while (grid.adapter!!.itemCount < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }
        assertEquals(3, grid.adapter!!.itemCount)
        // Runs posted updates, then measures and lays out the grid at a fixed 480×800. Without
        // this pass, findViewHolderForAdapterPosition would have no bound cells reflecting the
        // latest selection.
        fun relayout() {
            ShadowLooper.idleMainLooper()
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 480, 800)
        }
        relayout()

        // Returns the check-mark TextView of the cell at this position.
        fun check(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView
            .requireViewById<TextView>(R.id.matisse_check)
        val confirm = picker.requireViewById<TextView>(R.id.matisse_confirm)
        // The button shows the picked count over the limit.
        assertEquals("确定(0/2)", confirm.text.toString())
        check(0).performClick(); relayout()
        check(1).performClick(); relayout()
        // A third pick is over the limit of two and is refused.
        check(2).performClick(); relayout()
        assertEquals("确定(2/2)", confirm.text.toString())
        // With countable on, the second pick shows its order number.
        assertEquals("2", check(1).text.toString())

        // Tapping a cell opens its preview; a tap on the preview closes it again.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Only one preview fragment exists at a time.
        val preview = picker.supportFragmentManager.fragments.filterIsInstance<PreviewItemFragment>().single()
        assertEquals(View.VISIBLE, preview.requireView().requireViewById<View>(R.id.image_view).visibility)
        assertEquals(View.VISIBLE, picker.requireViewById<View>(R.id.matisse_preview_container).visibility)
        // Calls the picker's onClick directly, as a tap on the preview does.
        picker.onClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, picker.requireViewById<View>(R.id.matisse_preview_container).visibility)

        // A video preview shows the video player.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val videoPreview = picker.supportFragmentManager.fragments.filterIsInstance<PreviewItemFragment>().single()
        val player = videoPreview.requireView().requireViewById<VideoPlayerView>(R.id.video_player)
        assertEquals(View.VISIBLE, player.visibility)
        // Play waits for the video to be prepared, then starts it.
        player.play()
        val video = Uri.parse("content://media/external/video/media/2")
        // Registers a 61-second duration for the video Uri so a shadow MediaPlayer can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), ShadowMediaPlayer.MediaInfo(61000, 0))
        val mediaPlayer = android.media.MediaPlayer().apply { setDataSource(app, video); prepare() }
        val videoView = player.findViewById<android.widget.VideoView>(R.id.video_view)
        // Fires the VideoView's prepared listener by hand with the prepared player, which starts
        // the pending playback.
        shadowOf(videoView).onPreparedListener.onPrepared(mediaPlayer)
        assertTrue(player.isPlaying)
        assertEquals(ShadowVideoView.START, shadowOf(videoView).currentVideoState)
        // Back closes the preview and leaves the picker open.
        picker.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()

        // An audio preview shows the audio player with the file's name.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val audioPreview = picker.supportFragmentManager.fragments.filterIsInstance<PreviewItemFragment>().single()
        assertEquals(View.VISIBLE, audioPreview.requireView().requireViewById<View>(R.id.audio_player).visibility)
        assertEquals("c.mp3", audioPreview.requireView().requireViewById<TextView>(R.id.audio_title).text.toString())
        picker.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()

        // Confirm finishes with RESULT_OK and the two picks in selection order: the image, then
        // the video.
        confirm.performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(
            listOf(Uri.parse("content://media/external/images/media/1"), Uri.parse("content://media/external/video/media/2")),
            Matisse.obtainResult(result))
        assertEquals(2, Matisse.obtainPathResult(result).size)
    }

    @Test
    fun cameraOnly_capturesThroughFileProvider_andReturnsThePhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With cameraOnly and capture set, the camera intent starts as soon as the activity is set
        // up.
        Matisse.from(host()).choose(MimeType.ofImage(), true).capture(true).cameraOnly(true)
            .captureStrategy(CaptureStrategy(true, "${app.packageName}.fileprovider", "matisse"))
        val picker = Robolectric.buildActivity(MatisseActivity::class.java).setup().get()
        val started = shadowOf(picker).nextStartedActivityForResult
        // The output Uri comes from the FileProvider authority given in the CaptureStrategy.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("${app.packageName}.fileprovider", output.authority)

        // The camera app writes the photo to the file behind the granted uri.
        val dir = File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "matisse")
        File(dir, output.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
        // The camera answers RESULT_OK with no data, so the picker has to rely on the output Uri
        // it handed out.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val paths = Matisse.obtainPathResult(shadowOf(picker).resultIntent)
        // The returned path is a JPEG_ file in that folder, and the returned Uri is the one given
        // to the camera.
        assertTrue(paths.single().contains("/Pictures/matisse/JPEG_"))
        assertEquals(listOf(output), Matisse.obtainResult(shadowOf(picker).resultIntent))
    }

    // The crop maps the view's rectangle back onto the bitmap: real graphics, as on a device.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun cropScreen_returnsTheCroppedImage() {
        // The extras AppUtils2.startCrop puts on its Intent.
        val input = File(app.cacheDir, "in.png").apply {
            // A 300×200 PNG to crop.
            outputStream().use { android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // UCropActivity reads its input, output and format from these extras.
        val intent = Intent(app, com.yalantis.ucrop.UCropActivity::class.java)
            .putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(input))
            .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(File(app.cacheDir, "crop_1.png")))
            .putExtra("com.yalantis.ucrop.CompressionFormatName", android.graphics.Bitmap.CompressFormat.PNG.name)
        val crop = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // Checks that the toolbar is the support-library Toolbar class.
        assertTrue(crop.window.decorView.findViewById<View>(com.yalantis.ucrop.R.id.toolbar) is android.support.v7.widget.Toolbar)
        // Loading and cropping run on background tasks that answer on the main thread.
        fun waitFor(done: () -> Boolean) {
            // Polls for up to 60 seconds, idling the main looper every 20 ms between checks.
            val deadline = System.currentTimeMillis() + 60_000
            while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        }
        val image = crop.findViewById<com.yalantis.ucrop.view.GestureCropImageView>(com.yalantis.ucrop.R.id.image_view_crop)!!
        // A non-null view bitmap means the input image has loaded.
        waitFor { image.viewBitmap != null }
        // Selecting the crop menu item starts the crop and the save.
        crop.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(com.yalantis.ucrop.R.id.menu_crop))
        waitFor { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val output = File(app.cacheDir, "crop_1.png")
        assertEquals(Uri.fromFile(output), com.yalantis.ucrop.UCrop.getOutput(shadowOf(crop).resultIntent))
        // The result reports the output file, and that file has been written.
        assertTrue(output.length() > 0)
    }

    @Test
    fun captureCell_asksForTheCameraFirst() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // With capture on, tapping grid position 0 leads to the camera request checked below.
        Matisse.from(host()).choose(MimeType.ofImage(), true).capture(true)
            .captureStrategy(CaptureStrategy(true, "${app.packageName}.fileprovider"))
        val picker = Robolectric.buildActivity(MatisseActivity::class.java).setup().get()
        val grid = picker.requireViewById<RecyclerView>(R.id.matisse_grid)
        ShadowLooper.idleMainLooper()
        // Lays out the grid at 480×800 so position 0 has a view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        // Tapping the capture cell without CAMERA granted asks for that permission first.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = shadowOf(picker).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A zero-filled array means PERMISSION_GRANTED for every requested permission.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        ShadowLooper.idleMainLooper()
        // Other activities may be recorded as well; one of them must be the image capture.
        val started = generateSequence { shadowOf(picker).nextStartedActivityForResult }.toList()
        assertTrue(started.any { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE })
    }
}
