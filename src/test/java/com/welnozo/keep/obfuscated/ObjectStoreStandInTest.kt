/*
 * Runs the app's object-store client code against a local HTTPS ObjectStoreServer. A new server is
 * started on a fixture folder before each test and stopped after it, and a new AssetStore is built
 * each time. The tests cover fetches, signed URLs, paged listing and beadpack decoding, the column
 * catalog and page loader, the home feed's paging, the OssDownloader path over plain HTTP, a
 * refused secret, and the app-update config. The server's maxPageSize and requestCount are set and
 * read directly, to control and count list paging.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import com.welnozo.ad.AppUpdateRemoteConfig
import com.welnozo.base.utils.OssDownloader
import android.os.Looper
import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import com.welnozo.keep.standInStoreFolder
import com.welnozo.keep.startStandInStore
import com.welnozo.keep.idleMainLooperUntil
import com.welnozo.keep.stopStandInStore
import com.welnozo.standin.ObjectStoreServer
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The store client against the local stand-in store (stubs/com/welnozo/standin/ObjectStoreServer)
 * on 127.0.0.1 over https, with made-up test keys handed out by the stand-in key library.
 * Needs libali.so (stubs/native/ali.c) on java.library.path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectStoreStandInTest {
    private lateinit var server: ObjectStoreServer
    private lateinit var store: AssetStore

    @Before
    fun startStore() {
        server = startStandInStore(standInStoreFolder())
        // Built after the server starts, on the Robolectric application.
        store = AssetStore(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopStore() {
        stopStandInStore(server)
    }

    @Test
    fun fetchesTheColumnManifest() {
        // Fails early, before any fetch, if ConfigUtils reports no configuration.
        assertTrue(ConfigUtils.isConfigured())
        // run returns the object's raw bytes, which are read as UTF-8 JSON.
        val bytes = ObjectFetchCoroutine(store, "pindouHtml/manifest.json").run()
        val manifest = PindouManifest.json.decodeFromString(PindouManifest.serializer(), bytes.toString(Charsets.UTF_8))
        // The raw manifest keeps all three columns, the hidden one included; the catalog view
        // model below drops the disabled one.
        assertEquals(listOf("flowers", "animals", "hidden"), manifest.columns.map { it.id })
        // objectKey maps column id flowers to pindouHtml/flowers.html.
        assertEquals("pindouHtml/flowers.html", manifest.columns[0].objectKey())
        val html = ObjectFetchCoroutine(store, manifest.columns[0].objectKey()).run().toString(Charsets.UTF_8)
        assertTrue(html.contains("花朵专栏"))
    }

    @Test
    fun signedCoverUrlIsAcceptedAndABadSignatureIsNot() {
        val url = fetchSignedUrl(3600, "pindouHtml/covers/flowers.jpg", store)
        assertNotNull(url)
        val client = OkHttpClient()
        client.newCall(Request.Builder().url(url!!).build()).execute().use { response ->
            assertEquals(200, response.code)
            // The body must be larger than 100 bytes, not just a status.
            assertTrue(response.body!!.bytes().size > 100)
        }
        // Only the Signature value changes and every other parameter stays, so the 403 comes from
        // the signature check itself.
        val forged = url.replace(Regex("Signature=[^&]+"), "Signature=AAAA")
        client.newCall(Request.Builder().url(forged).build()).execute().use { assertEquals(403, it.code) }
        // Removing the whole query also gives 403, so the object cannot be read without a
        // signature.
        client.newCall(Request.Builder().url(url.substringBefore('?')).build()).execute().use { assertEquals(403, it.code) }
    }

    @Test
    fun listsBeadpacksAcrossPagesAndDecodesOne() {
        // Newest first, equal times by key descending: sun is the newest, the rest share one time.
        val home = File(standInStoreFolder(), "home")
        // Every file gets the same time, then sun gets one 600 000 ms later. Expected order: sun,
        // then the rest by key descending (05, 04, 03, 01), with readme.txt left out.
        home.listFiles()!!.forEach { it.setLastModified(1_700_000_000_000L) }
        File(home, "02-sun.beadpack").setLastModified(1_700_000_600_000L)
        // Two objects a page forces paging; the change in requestCount counts the list calls.
        server.maxPageSize = 2
        val before = server.requestCount
        val keys = ListBeadpacksCoroutine("", "home", store, null).run()
        // Six objects at two a page: three list requests; readme.txt is no beadpack.
        assertEquals(3, server.requestCount - before)
        assertEquals(
            listOf("home/02-sun.beadpack", "home/05-dot.beadpack", "home/04-flag.beadpack", "home/03-smile.beadpack", "home/01-heart.beadpack"),
            keys,
        )
        val bytes = ObjectFetchCoroutine(store, "home/01-heart.beadpack").run()
        val rendered = BeadPackRenderer.decodeBeadPack("home/01-heart.beadpack", bytes, true)
        assertEquals("爱心", rendered.project.name)
        assertEquals(5, rendered.project.gridWidth)
        assertEquals(17, rendered.preview.beadCount)
        assertNotNull(rendered.preview.thumbnail)
        // No name in the pack: the key's file name stands in.
        val flag = BeadPackRenderer.decodeBeadPack("home/04-flag.beadpack", ObjectFetchCoroutine(store, "home/04-flag.beadpack").run(), false)
        assertEquals("04-flag", flag.project.name)
        // The home feed's decode step: a DecodedEntry, its preview cached under the key.
        val decoded = BeadpackDecoder("home/03-smile.beadpack", ObjectFetchCoroutine(store, "home/03-smile.beadpack").run(), null).run()
        assertEquals("笑脸", decoded!!.project.name)
        assertEquals(4, decoded.preview.matrix.size)
        assertEquals(2, decoded.preview.matrix[1][1])
        // Running BeadpackDecoder has put a thumbnail for the key into BeadPackRenderer's cache,
        // with 16 beads.
        assertEquals(16, BeadPackRenderer.getCachedThumbnail("home/03-smile.beadpack")!!.beadCount)
        // A plaza card's preview: downloaded, decoded and cached under its key.
        val card = runBlocking { loadCardPreview("home/02-sun.beadpack", store) }
        assertEquals(16, card!!.beadCount)
        assertNotNull(BeadPackRenderer.getCachedThumbnail("home/02-sun.beadpack"))
    }

    @Test
    fun columnCatalogCoversAndPage() = runBlocking {
        val viewModel = ColumnPageCatalogViewModel(RuntimeEnvironment.getApplication())
        // columnsFlow is read straight after this call, so the columns are loaded by the time it
        // returns.
        viewModel.loadColumns()
        // Sorted by sortOrder; the disabled column is left out.
        assertEquals(listOf("animals", "flowers"), viewModel.columnsFlow.value.map { it.id })
        assertEquals(null, viewModel.errorFlow.value)
        for (column in viewModel.columnsFlow.value) {
            // Each cover resolves to a URL with the path pindouHtml/covers/<id>.jpg followed by a
            // query, and fetching it returns 200.
            val cover = viewModel.resolveCoverUrl(column)!!
            assertTrue(cover, cover.contains("/pindouHtml/covers/" + column.id + ".jpg?"))
            OkHttpClient().newCall(Request.Builder().url(cover).build()).execute().use { assertEquals(200, it.code) }
        }
        // ColumnPageLoader writes its results into these state holders rather than returning them.
        val html = mutableStateOf<String?>(null)
        val basePath = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        val error = mutableStateOf(false)
        val message = mutableStateOf<String?>(null)
        ColumnPageLoader(viewModel, "flowers", html, basePath, loading, error, message, RuntimeEnvironment.getApplication()).load()
        assertEquals(false, error.value)
        assertTrue(html.value!!.contains("春天的拼豆图案"))
        assertTrue(basePath.value!!, basePath.value!!.endsWith("/pindouHtml/"))
        // An unknown id reuses the same loading, error and message holders, so their values from
        // the first load are overwritten: error becomes true and message is set.
        ColumnPageLoader(viewModel, "nope", mutableStateOf(null), mutableStateOf(null), loading, error, message, RuntimeEnvironment.getApplication()).load()
        assertEquals(true, error.value)
        assertEquals("未找到该专栏", message.value)
    }

    @Test
    fun homeFeedFillsTheBentoSlotsAndPagesTheWaterfall() {
        // 25 beadpacks: 8 bento slots, then waterfall pages of 16 (16, then 1 more).
        val root = java.nio.file.Files.createTempDirectory("objectstore-home").toFile()
        standInStoreFolder().copyRecursively(root)
        val heart = File(root, "home/01-heart.beadpack")
        for (n in 10 until 30) heart.copyTo(File(root, "home/$n-heart.beadpack"))
        // The old server is stopped before the new one starts; assigning it to server lets @After
        // stop the new one.
        server.stop()
        server = startStandInStore(root)

        val viewModel = HomeFeaturedPatternsViewModel(RuntimeEnvironment.getApplication())
        // Loading starts from construction alone; nothing else is called before the wait.
        idleMainLooperUntil { viewModel.listStateFlow.value.didFinishLoad }
        val state = viewModel.listStateFlow.value
        assertEquals(null, state.errorMessage)
        // 25 packs split as 8 slots, a first page of 16 and one left over, so hasMore is still
        // true.
        assertEquals(8, state.slotPreviews.size)
        assertTrue(state.slotPreviews.all { it != null })
        assertEquals(16, state.waterfallItems.size)
        assertTrue(viewModel.hasMore())
        viewModel.loadNextPage()
        // The next page adds the last pack, reaching 17, and hasMore turns false.
        idleMainLooperUntil { viewModel.listStateFlow.value.waterfallItems.size == 17 }
        assertTrue(!viewModel.hasMore())
        // Opening one: the project behind a waterfall item.
        val item = viewModel.listStateFlow.value.waterfallItems.last() as PixelItem
        val project = runBlocking { viewModel.loadObject(item.objectKey) }
        assertTrue(project!!.gridWidth > 0 && project.name.isNotBlank())
    }

    @Test
    fun storeSdkDownloadsAndListsThroughOssDownloader() {
        // The store SDK refuses https to a bare IP (and Robolectric reads every host name as one),
        // so it reaches the stand-in over plain http; an IP endpoint is addressed path-style.
        val downloader = OssDownloader(RuntimeEnvironment.getApplication(), "http://" + server.startPlain())
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "download/manifest.json")
        // Download and listing report through callbacks, with a count of 2. Each callback counts
        // down once whether it succeeds or not, and await waits for both, for at most 30 seconds.
        val done = java.util.concurrent.CountDownLatch(2)
        var downloaded: Pair<Boolean, Throwable?>? = null
        var listed: List<String>? = null
        downloader.downloadObject("ailifu", "pindouHtml/manifest.json", target) { ok, error ->
            downloaded = ok to error
            done.countDown()
        }
        downloader.listObjects("ailifu", "home/", 100) { ok, objects, _ ->
            if (ok) listed = objects
            done.countDown()
        }
        assertTrue(done.await(30, java.util.concurrent.TimeUnit.SECONDS))
        assertEquals(true to null, downloaded)
        assertTrue(target.readText().contains("花朵专栏"))
        // The raw listing returns all six objects under home/, readme.txt included.
        assertEquals(6, listed!!.size)
    }

    @Test
    fun wrongKeyIsRefused() {
        // The property is set for the whole JVM process. A fetch signed with this secret fails;
        // assertEquals compares with equals against an HttpStatusException built with 403.
        System.setProperty("welnozo.store.accessKeySecret", "another-secret")
        val failure = runCatching { ObjectFetchCoroutine(store, "pindouHtml/manifest.json").run() }.exceptionOrNull()
        assertEquals(HttpStatusException(403), failure)
    }

    @Test
    fun appUpdateJsonOffersTheNewestEnabledVersion() {
        // The URL is built from ConfigUtils.host(), which points at the local server.
        val url = "https://" + ConfigUtils.host() + "/ad/ad-config-v2.json"
        val json = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // Version 12 is offered 13, and version 13 is offered nothing, so only a newer enabled
        // version comes back.
        val update = AppUpdateRemoteConfig.fromJsonString(json, "huawei", 12)
        assertEquals(AppUpdateRemoteConfig(13, "新增专栏与首页精选"), update)
        assertEquals(null, AppUpdateRemoteConfig.fromJsonString(json, "huawei", 13))
        // The app's own check: the config URL follows the host setting to the stand-in.
        runBlocking { AppUpdateChecker.checkForUpdate(RuntimeEnvironment.getApplication()) }
        // The prompt holds the version as the string "13".
        assertEquals(AppVersionUpdatePrompt("13", "新增专栏与首页精选"), AppUpdateChecker.updateState.value)
        // "Later" records the version: the next check offers nothing.
        AppUpdateChecker.dismissPrompt()
        assertEquals(null, AppUpdateChecker.updateState.value)
        runBlocking { AppUpdateChecker.checkForUpdate(RuntimeEnvironment.getApplication()) }
        assertEquals(null, AppUpdateChecker.updateState.value)
        // Cleared because AppUpdateChecker is reached statically and keeps this value for later
        // tests.
        AppUpdateChecker.lastNotifiedVersion = null
        // The state writes above post Compose's snapshot-apply signal to the main looper; it runs
        // now, before the looper is reset, or every later Compose test in this JVM never idles.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
