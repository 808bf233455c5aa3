/*
 * Loads the home screen's featured patterns from the asset store: one listing of keys, whose first
 * eight are decoded into fixed preview slots and whose remaining keys feed a waterfall shown
 * sixteen at a time. listState carries the slots, waterfall items, loading, finished and error
 * fields to the screen, while objectKeys and pageOffset track the listing and how far paging has
 * reached. loadFeatured must run before paging, because nextPage and hasMore read objectKeys;
 * applyPage then advances pageOffset and bumps pageVersionState. Decoded projects are kept in
 * memoryCache so that opening a slot can skip another download.
 */
package com.welnozo.keep.bead.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.BeadpackCache
import com.welnozo.keep.obfuscated.BeadpackDecoder
import com.welnozo.keep.obfuscated.AppUtils2
import com.welnozo.keep.obfuscated.AssetStore
import com.welnozo.keep.obfuscated.DecodedEntry
import com.welnozo.keep.obfuscated.ConfigUtils
import com.welnozo.keep.obfuscated.FeaturedPatternsLoadCoroutine
import com.welnozo.keep.obfuscated.HomePatternPreview
import com.welnozo.keep.obfuscated.LoadFeaturedPatternsCoroutine
import com.welnozo.keep.obfuscated.ListBeadpacksCoroutine
import com.welnozo.keep.obfuscated.ossDownloadJob
import com.welnozo.keep.obfuscated.PageResult
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.PixelItem
import com.welnozo.keep.obfuscated.PreviewState
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFeaturedPatternsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = AssetStore(application)

    // Eight empty slots and no waterfall; loading from the start when the store is configured.
    internal val listState = MutableStateFlow(
        PreviewState(emptyList<HomePatternPreview?>(), emptyList<PixelItem>(), ConfigUtils.isConfigured(), false, null),
    )
    val listStateFlow: StateFlow<PreviewState> = listState.asStateFlow()

    internal val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    private val pageVersionState = MutableStateFlow(0)
    val pageVersionFlow: StateFlow<Int> = pageVersionState.asStateFlow()

    /**
     * Keys from the latest listing, in listing order; replaced by each successful loadFeatured and
     * cleared by refresh when the store is unconfigured.
     */
    private var objectKeys: List<String> = emptyList()
    /**
     * Index into pageKeys() where the next waterfall page starts; e.g. after one page over 12 page
     * keys it is 12, and hasMore() is false.
     */
    private var pageOffset = 0
    /**
     * Decoded projects keyed by preview id, filled by fillSlots and loadObject.
     */
    private val memoryCache = LinkedHashMap<String, PixelArtProject>()

    init {
        // Starts the first load when the view model is created; it runs in viewModelScope, so it
        // is cancelled when the view model is cleared.
        viewModelScope.launch { FeaturedPatternsLoadCoroutine(this@HomeFeaturedPatternsViewModel, null).invoke(this, null) }
    }

    fun hasMore(): Boolean = pageOffset < pageKeys().size

    /**
     * With 20 listed keys this returns the last 12; with 8 or fewer it is empty, so no waterfall
     * page is ever built.
     */
    fun pageKeys(): List<String> =
        if (objectKeys.size <= HOME_RIVER_SLOTS) {
            emptyList()
        } else {
            // 前 8 条用于首页预览槽位，其余用于瀑布流分页
            objectKeys.drop(HOME_RIVER_SLOTS)
        }

    fun loadNextPage() {
        // The loadingState check keeps a second page request from starting while one is in flight.
        if (!hasMore() || loadingState.value) {
            return
        }
        viewModelScope.launch { LoadFeaturedPatternsCoroutine(this@HomeFeaturedPatternsViewModel).run() }
    }

    // 先查本地缓存，未命中则下载并写入缓存，再解码
    suspend fun fetchAndDecode(objectKey: String): DecodedEntry? {
        // Cached bytes win; downloaded bytes are written to the cache before decoding, and null is
        // returned when neither source yields bytes.
        val packed = BeadpackCache.load(objectKey)
            ?: ossDownloadJob(repository, objectKey)
                ?.also { BeadpackCache.store(it, objectKey) }
            ?: return null
        return withContext(Dispatchers.Default) {
            BeadpackDecoder(objectKey, packed, null).run()
        }
    }

    /**
     * Checks memoryCache by objectKey, then downloads and decodes; a miss or failed decode logs a
     * warning and gives null.
     */
    suspend fun loadObject(objectKey: String): PixelArtProject? =
        memoryCache[objectKey] ?: fetchAndDecode(objectKey)?.let { decoded ->
            memoryCache[decoded.preview.id] = decoded.project
            Log.i("OSSPlaza", "首页开画成功 key=${objectKey.substringAfterLast('/')}")
            decoded.project
        } ?: run {
            Log.w("OSSPlaza", "首页开画解码失败 key=" + objectKey.substringAfterLast('/'))
            null
        }

    fun refresh(force: Boolean) {
        if (!ConfigUtils.isConfigured()) {
            Log.i("OSSPlaza", "首页精选：未配置 OSS")
            // An unconfigured store resets to eight null slots, not loading and not finished, so a
            // later refresh with a configured store loads from scratch.
            listState.value = PreviewState(
                arrayOfNulls<HomePatternPreview>(HOME_RIVER_SLOTS).toList(),
                emptyList<PixelItem>(),
                false,
                false,
                null,
            )
            objectKeys = emptyList()
            pageOffset = 0
            return
        }
        viewModelScope.launch { loadFeatured(force) }
    }

    /**
     * Lists the home beadpacks (newest first), decodes the first eight into the bento slots and
     * shows the first waterfall page. Without force, a list that already finished loading is kept.
     */
    private suspend fun loadFeatured(force: Boolean) {
        // Skipped only when a previous load finished and produced keys; an empty listing is listed
        // again even without force.
        if (!force && listState.value.didFinishLoad && objectKeys.isNotEmpty()) {
            return
        }
        val current = listState.value
        // Keeps the current slots and items visible while marking loading and clearing any error.
        listState.value = PreviewState(current.slotPreviews, current.waterfallItems, true, current.didFinishLoad, null)
        try {
            val keys = withContext(Dispatchers.IO) {
                ListBeadpacksCoroutine(ConfigUtils.ossRootPrefix(), "home", repository, null).run()
            }
            objectKeys = keys
            pageOffset = 0
            val slotKeys = keys.take(HOME_RIVER_SLOTS)
            // Slot keys are fetched one after another; mapNotNull drops failures, so decoded may
            // be shorter than slotKeys.
            val decoded = slotKeys.mapNotNull { fetchAndDecode(it) }
            val slots = ArrayList<HomePatternPreview?>(arrayOfNulls<HomePatternPreview>(HOME_RIVER_SLOTS).toList())
            // Placing by key position leaves a null slot where a decode failed instead of shifting
            // later previews forward.
            fillSlots(this, decoded, slotKeys, slots, memoryCache)
            listState.value = PreviewState(slots, emptyList<PixelItem>(), false, true, null)
            // Passing true builds the first page from index 0 into a fresh list, replacing any
            // earlier waterfall.
            nextPage(true)?.let { applyPage(it) }
        } catch (t: Throwable) {
            Log.e("OSSPlaza", "首页精选加载失败 ${t.message}", t)
            // Earlier slots and items stay on screen, and didFinishLoad becomes true so the screen
            // leaves its loading state and shows the error.
            val failed = listState.value
            // The screen shows the same network error text as the other store-backed tabs.
            listState.value = PreviewState(failed.slotPreviews, failed.waterfallItems, false, true,
                AppUtils2.getNetworkErrorMessage(getApplication(), t, "加载失败，请稍后重试"))
        }
    }

    companion object {
        private const val HOME_RIVER_SLOTS = 8
        private const val FEATURED_PAGE_SIZE = 16

        private fun fillSlots(
            model: HomeFeaturedPatternsViewModel,
            lastIndex: List<DecodedEntry>,
            protoList: List<String>,
            readVersion: ArrayList<HomePatternPreview?>,
            writeVersion: LinkedHashMap<String, PixelArtProject>,
        ) {
            // Decoded entries are matched to their slot by objectKey, so their order in the list
            // does not matter.
            val byKey = lastIndex.associateBy { it.objectKey }
            protoList.forEachIndexed { keyIndex, objectKey ->
                if (keyIndex < HOME_RIVER_SLOTS) {
                    val decoded = byKey[objectKey]
                    if (decoded != null) {
                        readVersion[keyIndex] = decoded.preview
                        writeVersion[decoded.preview.id] = decoded.project
                    }
                }
            }
        }

        internal fun HomeFeaturedPatternsViewModel.nextPage(loopHint: Boolean): PageResult? {
            val pageKeys = pageKeys()
            if (pageKeys.isEmpty()) {
                return null
            }
            // True restarts at index 0 into a new list; false continues from pageOffset. E.g. with
            // 32 page keys, pages cover 0–16, then 16–32, then start 32 returns null.
            val start = if (loopHint) 0 else pageOffset
            if (start >= pageKeys.size) {
                return null
            }
            val end = min(start + FEATURED_PAGE_SIZE, pageKeys.size)
            val chunk = pageKeys.subList(start, end)
            val next = if (loopHint) {
                ArrayList<PixelItem>()
            } else {
                // Existing waterfall items are copied, so the new page extends the shown list
                // rather than replacing it.
                listState.value.waterfallItems.filterIsInstance<PixelItem>().toMutableList()
            }
            next.addAll(
                chunk.map { key ->
                    PixelItem(
                        key,
                        key.substringAfterLast('/'),
                        null,
                        null,
                    )
                },
            )
            return PageResult(items = next, newOffset = end)
        }

        internal fun HomeFeaturedPatternsViewModel.applyPage(page: PageResult) {
            listState.update { s ->
                PreviewState(s.slotPreviews, page.items, s.isLoading, s.didFinishLoad, s.errorMessage)
            }
            pageOffset = page.newOffset
            // Each applied page raises the version by one, a change signal separate from
            // listState.
            pageVersionState.update { it + 1 }
        }
    }
}
