package com.welnozo.keep

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a launcher does: the Application from the manifest, the launcher activity resolved through the
 * PackageManager, created and resumed; on a first launch it taps 同意 in the privacy dialog as a user does, and
 * 继续 where the ad config can't be fetched; each activity started in turn is launched the same way, as far as the
 * build holds, and the screen reached is written to target/screenshots/start.png.
 *   mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Its name doesn't end in Test, so `mvn verify` doesn't run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The remote store and config JSON come from the stand-in server on 127.0.0.1 (stubs/com/welnozo/standin),
        // reached through the one host setting; the keys are made-up test keys.
        System.setProperty("welnozo.store.accessKeyId", "start-id")
        System.setProperty("welnozo.store.accessKeySecret", "start-secret-not-a-real-key")
        val storeFolder = File(javaClass.getResource("/objectstore")!!.toURI())
        val server = com.welnozo.standin.ObjectStoreServer(storeFolder, "ailifu", "start-id", "start-secret-not-a-real-key", "ad/")
        System.setProperty("welnozo.store.host", server.start())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue("Application from the manifest: ${app.javaClass}", app.javaClass.name == "com.welnozo.keep.App")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: android.app.Activity? = null
        repeat(5) {
            val next = intent ?: return@repeat
            val info = app.packageManager.resolveActivity(next, 0)?.activityInfo ?: return@repeat
            val cls = runCatching { Class.forName(info.name) }.getOrNull() ?: run {
                println("NOT IN THE BUILD ${info.name}")
                intent = null
                return@repeat
            }
            @Suppress("UNCHECKED_CAST")
            val started = Robolectric.buildActivity(cls as Class<out android.app.Activity>, next).setup().get()
            activity = started
            println("STARTED ${info.name}")
            intent = null
            for (round in 0 until 100) {
                // The clock moves on too, so the splash ad's countdown ends as it would.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                intent = shadowOf(started).nextStartedActivity
                if (intent != null) break
                val decor = started.window.decorView
                (findText(decor, "同意") ?: findText(decor, "继续"))?.performClick()
                Thread.sleep(50)
            }
        }
        val root = activity!!.window.decorView.rootView
        val file = shot(root, "start")
        println("SCREENSHOT $file")
    }

    private fun findText(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text && view.isShown) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    private fun shot(view: View, name: String): File {
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
        }
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
