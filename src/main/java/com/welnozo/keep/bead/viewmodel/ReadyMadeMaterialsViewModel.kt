package com.welnozo.keep.bead.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.AppUtils2
import com.welnozo.keep.obfuscated.AssetStore
import com.welnozo.keep.obfuscated.BeadpackDecoder
import com.welnozo.keep.obfuscated.CategoryLoadMoreTask
import com.welnozo.keep.obfuscated.ConfigUtils
import com.welnozo.keep.obfuscated.ListBeadpacksCoroutine
import com.welnozo.keep.obfuscated.MaterialKeyLoader
import com.welnozo.keep.obfuscated.MaterialSearchHistory
import com.welnozo.keep.obfuscated.OssFilterPreferences
import com.welnozo.keep.obfuscated.OssFolderLister
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.PixelItem
import com.welnozo.keep.obfuscated.ReadyMadeMaterialsSaver
import com.welnozo.keep.obfuscated.loadPackMetadata
import com.welnozo.keep.obfuscated.ossDownloadJob
import com.welnozo.keep.obfuscated.rejoinRoomTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The ready-made materials (免拼素材) view model, shared app-wide through App's ViewModelStore
 * (this class was named MaterialPlazaViewModel; every caller uses this name). The plaza lists the
 * store's category folders under the root prefix, each category's .beadpack keys, and loads their
 * headers a page at a time; the material search runs over the same lists.
 */
class ReadyMadeMaterialsViewModel(application: Application) : AndroidViewModel(application) {
    val repository = AssetStore(application)

    val categories = MutableStateFlow<List<String>>(emptyList())
    val selectedCategoryState = MutableStateFlow("")
    val selectedCategory: StateFlow<String> get() = selectedCategoryState
    val loading = MutableStateFlow(false)
    val errorMessageState = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> get() = errorMessageState
    val initialLoadDone = MutableStateFlow(false)
    val loadingCategories = MutableStateFlow<Set<String>>(emptySet())
    val requestedCategoriesFlow = MutableStateFlow<Set<String>>(emptySet())

    // Items shown per category; the screens re-read it when loadCountsFlow moves on.
    val loadCountsFlow = MutableStateFlow<Map<String, Int>>(emptyMap())
    val itemsByCategory = LinkedHashMap<String, List<PixelItem>>()

    // Every .beadpack key listed for a category, newest first; items are loaded from it a page at a time.
    val urlsByCategory = LinkedHashMap<String, List<String>>()

    // Scroll offset per category, restored when a page comes back.
    val resultCache = LinkedHashMap<String, Int>()

    // Category saved by an earlier visit; selected once the categories are listed.
    var pendingCategory: String? = null

    val toastMessage = MutableStateFlow<String?>(null)
    val remoteResults = MutableStateFlow<List<PixelItem>>(emptyList())
    val remoteKeywords = MutableStateFlow<List<String>>(emptyList())
    val remoteLoading = MutableStateFlow(false)
    val remoteLoadingMore = MutableStateFlow(false)
    val remotePage = MutableStateFlow(0)
    val remoteError = MutableStateFlow<String?>(null)
    private var remoteMatches: List<PixelItem> = emptyList()
    private var remoteJob: Job? = null

    init {
        // Starts the initial load at once. It runs on viewModelScope, so it is cancelled when this
        // view model is cleared.
        viewModelScope.launch { loadOssCategories(forceRefresh = false) }
    }

    fun hasMore(category: String): Boolean =
        (itemsByCategory[category]?.size ?: 0) < (urlsByCategory[category]?.size ?: 0)

    suspend fun loadCategories() {
        if (initialLoadDone.value && categories.value.isNotEmpty()) return
        loadOssCategories(forceRefresh = false)
    }

    suspend fun loadOssCategories(forceRefresh: Boolean) {
        if (loading.value || (!forceRefresh && initialLoadDone.value && categories.value.isNotEmpty())) return
        if (!ConfigUtils.isConfigured()) {
            Log.i("OSSPlaza", "免拼素材：未配置 OSS")
            initialLoadDone.value = true
            return
        }
        loading.value = true
        errorMessageState.value = null
        try {
            val listed = withContext(Dispatchers.IO) {
                OssFolderLister(null, repository, ConfigUtils.ossRootPrefix()).run()
            }
            if (forceRefresh) {
                itemsByCategory.clear()
                urlsByCategory.clear()
                loadCountsFlow.value = emptyMap()
            }
            categories.value = listed
            // The saved filter wins over the first category, as long as it is still listed.
            val saved = pendingCategory ?: OssFilterPreferences.readSelectedFilter(getApplication())
            selectedCategoryState.value = saved?.takeIf { it in listed } ?: listed.firstOrNull().orEmpty()
        } catch (t: Throwable) {
            Log.e("OSSPlaza", "免拼分类加载失败 ${t.message}", t)
            errorMessageState.value = AppUtils2.getNetworkErrorMessage(getApplication(), t, "加载失败，请稍后重试")
        } finally {
            loading.value = false
            initialLoadDone.value = true
        }
    }

    fun requestCategory(category: String) = loadCategory(category, loadMore = false)

    fun loadNextResultPage() = loadCategory(selectedCategoryState.value, loadMore = true)

    fun loadCategory(category: String, loadMore: Boolean) {
        if (category.isEmpty()) return
        if (loadMore) {
            if (!hasMore(category) || category in requestedCategoriesFlow.value) return
            viewModelScope.launch { CategoryLoadMoreTask(this@ReadyMadeMaterialsViewModel, category).run() }
            return
        }
        if (itemsByCategory.containsKey(category) || category in loadingCategories.value) return
        loadingCategories.value = loadingCategories.value + category
        viewModelScope.launch {
            try {
                urlsByCategory[category] = loadCategoryKeys(category)
                loadCategoryPage(category, true)?.let { storeLoadedPage(it, category) }
                if (selectedCategoryState.value == category) errorMessageState.value = null
            } catch (t: Throwable) {
                Log.e("OSSPlaza", "免拼分类 $category 加载失败 ${t.message}", t)
                if (selectedCategoryState.value == category) {
                    errorMessageState.value = AppUtils2.getNetworkErrorMessage(getApplication(), t, "加载失败，请稍后重试")
                }
            } finally {
                loadingCategories.value = loadingCategories.value - category
            }
        }
    }

    suspend fun loadCategoryKeys(category: String): List<String> = withContext(Dispatchers.IO) {
        ListBeadpacksCoroutine(ConfigUtils.ossRootPrefix(), category, repository, null).run()
    }

    /** Reads the headers of the next page of keys; [refresh] starts again from the first page. */
    suspend fun loadCategoryPage(category: String, refresh: Boolean): List<PixelItem>? {
        val keys = urlsByCategory[category] ?: return null
        val from = if (refresh) 0 else itemsByCategory[category]?.size ?: 0
        if (from >= keys.size) return if (refresh) emptyList() else null
        val pageKeys = keys.subList(from, minOf(keys.size, from + PAGE_SIZE))
        return coroutineScope { MaterialKeyLoader(pageKeys, this@ReadyMadeMaterialsViewModel).load(this) }
    }

    fun storeLoadedPage(page: List<PixelItem>, category: String) {
        val known = itemsByCategory[category].orEmpty()
        // A page that starts the list again (refresh) replaces it; any other page is appended.
        val merged = if (page.isNotEmpty() && known.any { it.objectKey == page.first().objectKey }) page else known + page
        itemsByCategory[category] = merged
        loadCountsFlow.value = loadCountsFlow.value + (category to merged.size)
    }

    fun updateRequestedCategories(category: String, requested: Boolean) {
        requestedCategoriesFlow.value =
            if (requested) requestedCategoriesFlow.value + category else requestedCategoriesFlow.value - category
    }

    fun onCategorySelected(category: String) = selectCategory(category)

    fun selectCategory(category: String) {
        if (category == selectedCategoryState.value) return
        selectedCategoryState.value = category
        pendingCategory = category
        // Saved so the next visit opens on the same filter.
        viewModelScope.launch { ReadyMadeMaterialsSaver(this@ReadyMadeMaterialsViewModel).save() }
    }

    fun rememberScrollPosition(category: String, position: Int) {
        resultCache[category] = position
    }

    suspend fun loadBeadPackMetadata(objectKey: String): PixelItem = loadPackMetadata(this, objectKey)

    suspend fun loadBeadPack(objectKey: String): PixelArtProject? {
        val packed = ossDownloadJob(repository, objectKey) ?: return null
        return withContext(Dispatchers.Default) { BeadpackDecoder(objectKey, packed, null).run() }?.project
    }

    fun setStatusMessage(message: String?) {
        toastMessage.value = message
    }

    fun clearToastLater() {
        viewModelScope.launch {
            delay(3000L)
            toastMessage.value = null
        }
    }

    fun isRemoteConfigured(): Boolean = ConfigUtils.isConfigured()

    /** Lists the categories again when the search page opens on a plaza that never loaded. */
    suspend fun refreshCatalog() {
        if (categories.value.isEmpty()) loadOssCategories(forceRefresh = false)
    }

    suspend fun loadSearchHistory(context: Context): List<String> = MaterialSearchHistory.getRecentQueries(context)

    /**
     * Searches every category's keys on the store by file name. A blank query clears the results and
     * runs no search; any other query is remembered in the search history.
     */
    suspend fun searchRemote(context: Context, query: String, history: List<String>, loadMoreState: Any?) {
        val trimmed = query.trim()
        remoteJob?.cancel()
        remoteError.value = null
        if (trimmed.isEmpty()) {
            remoteMatches = emptyList()
            remoteResults.value = emptyList()
            remotePage.value = 0
            remoteLoading.value = false
            return
        }
        // Typing restarts the effect, so only a query left alone for a moment is searched.
        delay(SEARCH_DEBOUNCE_MS)
        if (trimmed !in history) rejoinRoomTask(trimmed)
        remoteKeywords.value = MaterialSearchHistory.getRecentQueries(context)
        if (!isRemoteConfigured()) return
        remoteLoading.value = true
        try {
            val lower = trimmed.lowercase(Locale.ROOT)
            val out = ArrayList<PixelItem>()
            val seen = LinkedHashSet<String>()
            for (category in categories.value) {
                val keys = urlsByCategory[category] ?: loadCategoryKeys(category).also { urlsByCategory[category] = it }
                val names = keys.map { PixelItem(it, it.substringAfterLast('/', it), null, null) }
                collectMatches(names, category, lower, out, seen, Int.MAX_VALUE)
            }
            remoteMatches = out
            remotePage.value = 1
            remoteResults.value = out.take(PAGE_SIZE)
        } catch (t: Throwable) {
            remoteError.value = AppUtils2.getNetworkErrorMessage(getApplication(), t, "搜索失败，请稍后重试")
        } finally {
            remoteLoading.value = false
        }
    }

    fun loadMoreRemote() {
        val shown = remoteResults.value.size
        if (remoteLoadingMore.value || shown >= remoteMatches.size) return
        remoteLoadingMore.value = true
        remoteResults.value = remoteMatches.take(shown + PAGE_SIZE)
        remotePage.value = remotePage.value + 1
        remoteLoadingMore.value = false
    }

    companion object {
        const val PAGE_SIZE = 12
        private const val SEARCH_DEBOUNCE_MS = 300L

        /**
         * Adds to [out] the items of [category] whose name contains [query] (already lower case),
         * skipping keys in [dedupe], until [out] holds [limit] items.
         */
        @JvmStatic
        fun collectMatches(
            items: List<PixelItem>,
            category: String,
            query: String,
            out: MutableList<PixelItem>,
            dedupe: MutableSet<String>,
            limit: Int,
        ) {
            for (item in items) {
                if (out.size >= limit) return
                if (item.name.lowercase(Locale.ROOT).contains(query) && dedupe.add(item.objectKey)) {
                    out.add(item)
                }
            }
        }
    }
}
