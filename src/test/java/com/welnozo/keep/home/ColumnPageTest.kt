package com.welnozo.keep.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.activity.ColumnPageActivity
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.ColumnPageBridge
import com.welnozo.keep.standInStoreFolder
import com.welnozo.keep.startStandInStore
import com.welnozo.keep.idleMainLooperUntil
import com.welnozo.keep.stopStandInStore
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.appViewModel
import com.welnozo.matisse.Matisse
import com.welnozo.standin.ObjectStoreServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The column page (ColumnPageActivity) against the local stand-in store: the column's HTML is loaded
 * with its signed directory as base URL, and an image with its bead grid, then a grid sent through
 * the bridge in chunks, become the editor's project and open the editor. Needs libali.so on java.library.path.
 */
@RunWith(RobolectricTestRunner::class)
class ColumnPageTest {
    /**
     * Set in startStore and stopped in stopStore, so each test gets its own server.
     */
    private lateinit var server: ObjectStoreServer

    @Before
    fun startStore() {
        // Both are cleared before launch, so the activity builds them during this test and does
        // not reuse ones from an earlier test.
        EditorSessionManager.instance = null
        ArtworkStorage.instance = null
        val root = standInStoreFolder()
        server = startStandInStore(root)
    }

    @After
    fun stopStore() {
        stopStandInStore(server)
    }

    /**
     * Depth-first search of the view tree. It returns the first WebView it meets, or null while
     * the tree has none yet.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the flowers column and runs [block] once its WebView is there. */
    private fun openFlowersPage(block: (ActivityScenario<ColumnPageActivity>, WebView) -> Unit) {
        val app: Application = ApplicationProvider.getApplicationContext()
        // The column id picks which column the activity loads; the first test expects the flowers
        // column's text in the loaded HTML.
        val intent = Intent(app, ColumnPageActivity::class.java).putExtra(ColumnPageActivity.EXTRA_COLUMN_ID, "flowers")
        ActivityScenario.launch<ColumnPageActivity>(intent).use { scenario ->
            var webView: WebView? = null
            // The WebView may not be in the decor view right after launch, so the tree is searched
            // again on each looper pass until it appears.
            idleMainLooperUntil {
                scenario.onActivity { webView = findWebView(it.window.decorView) }
                webView != null
            }
            // use closes the scenario once block returns, so every assertion has to run inside
            // block.
            block(scenario, webView!!)
        }
    }

    @Test
    fun loadsTheColumnPageAndImportsAnImageAndABeadGrid() {
        val app: Application = ApplicationProvider.getApplicationContext()
        openFlowersPage { scenario, webView ->
            val shadow = shadowOf(webView)
            // lastLoadDataWithBaseURL records the latest loadDataWithBaseURL call: its data is the
            // column HTML and its base URL is the directory that relative links resolve against.
            assertTrue(shadow.lastLoadDataWithBaseURL.data.contains("春天的拼豆图案"))
            assertTrue(shadow.lastLoadDataWithBaseURL.baseUrl, shadow.lastLoadDataWithBaseURL.baseUrl.contains("/pindouHtml/"))
            // The cast fails unless the activity registered a ColumnPageBridge under this name.
            val bridge = shadow.getJavascriptInterface("BeadBridgeNative") as ColumnPageBridge
            // An image with its bead grid in one message, then a grid sent in chunks: each opens the editor.
            val png = java.io.ByteArrayOutputStream().also {
                // Both the PNG and the colorGrid sent with it are 3 wide and 1 high, matching the
                // 3×1 project asserted below.
                Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // NO_WRAP keeps the Base64 on one line, so it can sit inside the JSON string without
            // escapes.
            val base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
            bridge.postMessage("""{"action":"importImage","payload":{"title":"图","base64":"$base64","metadata":{"importMode":"beadGrid","colorGrid":[["W1","W2","W1"]]}}}""")
            // nextStartedActivity removes the intent it returns, so this wait uses up the first
            // editor start and the later wait sees only the second.
            idleMainLooperUntil { shadowOf(app).nextStartedActivity?.component?.className == EditorActivity::class.java.name }
            scenario.onActivity { assertEquals(3 to 1, it.appViewModel.project.value!!.let { p -> p.gridWidth to p.gridHeight }) }
            // Begin declares 2 rows under id g. Row 1 is then sent before row 0, each message
            // giving its startRow and a list of rows.
            bridge.postMessage("""{"action":"importBeadGridBegin","payload":{"importId":"g","gridH":2,"metadata":{"importMode":"beadGrid"}}}""")
            bridge.postMessage("""{"action":"importBeadGridRows","payload":{"importId":"g","startRow":1,"rows":[["W2","W1"]]}}""")
            // Row 0 carries a null cell, so an empty cell must survive the import into a 2×2 grid.
            bridge.postMessage("""{"action":"importBeadGridRows","payload":{"importId":"g","startRow":0,"rows":[["W1",null]]}}""")
            // The commit joins the rows and starts the editor; until then no activity is started.
            bridge.postMessage("""{"action":"importBeadGridCommit","payload":{"importId":"g","title":"花朵"}}""")
            var started: Intent? = null
            idleMainLooperUntil {
                started = shadowOf(app).nextStartedActivity
                started != null
            }
            assertEquals(EditorActivity::class.java.name, started!!.component!!.className)
            // extra_from_column marks this editor start as coming from a column page.
            assertTrue(started!!.getBooleanExtra("extra_from_column", false))
            scenario.onActivity {
                // This project replaces the 3×1 one from the image import.
                val project = it.appViewModel.project.value
                assertNotNull(project)
                assertEquals(2, project!!.gridWidth)
                assertEquals(2, project.gridHeight)
            }
        }
    }

    @Test
    fun picksAnImageForThePagesFileInputAndForItsBridge() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // The media permission is granted up front, so the picker is started without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openFlowersPage { scenario, webView ->
            val shadow = shadowOf(webView)
            // The picker answers with a real file, as MatisseActivity does.
            val file = File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            fun answerPicker() {
                // peekNextStartedActivityForResult leaves the request in place, so the block below
                // can still take it with nextStartedActivityForResult.
                idleMainLooperUntil("the picker") { var started = false; scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult() != null }; started }
                scenario.onActivity {
                    val picker = shadowOf(it).nextStartedActivityForResult
                    val data = Intent()
                        .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(Uri.fromFile(file)))
                        .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(file.absolutePath))
                    // receiveResult hands the picker's answer to the activity's handler for that
                    // request, as if the picker had finished with RESULT_OK.
                    shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, data)
                }
            }
            // A file input on the page: its chooser is answered once, with the picked image.
            val answers = mutableListOf<Array<Uri>?>()
            // Calls the chrome client as the WebView would for a file input. The callback records
            // each answer; the null stands for the chooser's parameters.
            scenario.onActivity { shadow.webChromeClient.onShowFileChooser(webView, ValueCallback { answers.add(it) }, null) }
            answerPicker()
            idleMainLooperUntil("the chooser's answer") { answers.isNotEmpty() }
            // single() also proves that the callback ran exactly once.
            assertEquals(listOf(Uri.fromFile(file)), answers.single()!!.toList())
            // The page's bridge asks for an image and gets it back as a data URL.
            val bridge = shadow.getJavascriptInterface("BeadBridgeNative") as ColumnPageBridge
            // The requestId has to come back in the reply, so the page can match the answer to its
            // request.
            bridge.postMessage("""{"action":"pickImage","payload":{"requestId":"r1"}}""")
            answerPicker()
            idleMainLooperUntil("the picked image") { shadow.lastEvaluatedJavascript?.contains("onImagePicked") == true }
            // Bytes 1, 2, 3 encode to AQID, and JSON escapes the slash as \/, so the data URL
            // carries the file's exact bytes with image/png as its type.
            assertTrue(shadow.lastEvaluatedJavascript, shadow.lastEvaluatedJavascript.contains(""""requestId":"r1","dataUrl":"data:image\/png;base64,AQID""""))
        }
    }
}
