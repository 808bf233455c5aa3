/*
 * Loads a catalog of columns from a remote manifest and publishes it as state flows, with loading
 * and error flows alongside. loadColumns fetches on the IO dispatcher when configuration is
 * present. processColumns then sorts, filters and publishes the list, along with an id-to-column
 * map used by getColumn. resolveCoverUrl turns a column's cover path into a storage key, requests
 * a signed URL for it and caches the result per column id. getColumn returns null until a
 * successful load has filled the map.
 */
package com.welnozo.keep.bead.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.welnozo.keep.obfuscated.AssetStore
import com.welnozo.keep.obfuscated.ConfigUtils
import com.welnozo.keep.obfuscated.CreativeColumn
import com.welnozo.keep.obfuscated.AppUtils2.getNetworkErrorMessage
import com.welnozo.keep.obfuscated.fetchSignedUrl
import com.welnozo.keep.obfuscated.loadPindouManifest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class ColumnPageCatalogViewModel(application: Application) : AndroidViewModel(application) {

    // Read by PindouManifestLoader and ColumnPageLoader.
    val repository = AssetStore(application)
    private val columnsState = MutableStateFlow<List<CreativeColumn>>(emptyList())
    val columnsFlow: StateFlow<List<CreativeColumn>> = columnsState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    private val errorState = MutableStateFlow<String?>(null)
    val errorFlow: StateFlow<String?> = errorState.asStateFlow()
    /**
     * Becomes true only after a non-empty visible list is published; every clearing branch resets
     * it to false.
     */
    private val readyState = MutableStateFlow(false)

    // ID -> Column 映射
    var columnsMap: Map<String, CreativeColumn> = emptyMap()
        private set

    /**
     * Entries are never removed in this class. Null results are not stored, so a failed lookup is
     * retried on the next call.
     */
    private val coverCache = mutableMapOf<String, String>()

    fun getColumn(id: String): CreativeColumn? = columnsMap[id]

    suspend fun resolveCoverUrl(column: CreativeColumn): String? {
        coverCache[column.id]?.let { return it }

        // A null cover path becomes empty, which then falls back to the default cover key below.
        val trimmedPath = column.coverPath?.trim() ?: ""
        val resolvedPath = when {
            trimmedPath.isEmpty() -> null
            // A full URL is reduced to its path with slashes trimmed, so a URL whose path is
            // /pindouHtml/a.jpg gives pindouHtml/a.jpg. An empty path or a parse failure yields
            // null.
            trimmedPath.startsWith("http://") || trimmedPath.startsWith("https://") ->
                runCatching { Uri.parse(trimmedPath).path?.trim('/')?.takeIf { it.isNotEmpty() } }.getOrNull()
            // Paths that already carry a known prefix are used as is; any other path, such as
            // covers/x.jpg, becomes pindouHtml/covers/x.jpg.
            trimmedPath.startsWith("pindouHtml/") || trimmedPath.startsWith("image/") -> trimmedPath
            else -> "pindouHtml/$trimmedPath"
        }
        // Example: column id c1 with no usable path resolves to pindouHtml/covers/c1.jpg.
        val coverPath = resolvedPath ?: "pindouHtml/covers/${column.id}.jpg"

        // The key, the number 3600 and the store are passed to fetchSignedUrl; a null result
        // returns null without touching the cache.
        val url = withContext(Dispatchers.IO) { fetchSignedUrl(3600, coverPath, repository) } ?: return null
        coverCache[column.id] = url
        return url
    }

    suspend fun loadColumns() {
        // The loading flag is raised only on a first load, so a refresh over cached columns keeps
        // showing the old list.
        val hadCached = columnsState.value.isNotEmpty()
        loadingState.value = !hadCached

        try {
            if (ConfigUtils.isConfigured()) {
                // Only the column list from the returned pair is used; the first element is
                // ignored.
                val (_, columns) = withContext(Dispatchers.IO) {
                    loadPindouManifest(this@ColumnPageCatalogViewModel)
                }
                processColumns(columns)
            } else {
                // Without configuration, all column state is cleared and an error is set, even if
                // columns were loaded earlier.
                columnsState.value = emptyList()
                columnsMap = emptyMap()
                readyState.value = false
                errorState.value = "OSS 未配置"
            }
        } catch (error: Exception) {
            // A failed refresh keeps the previously loaded columns and leaves the error flow
            // unchanged. Only a failure with nothing cached clears the state and publishes a
            // network error message.
            if (!hadCached) {
                columnsState.value = emptyList()
                columnsMap = emptyMap()
                readyState.value = false
                errorState.value = getNetworkErrorMessage(getApplication(), error, "加载失败，请稍后重试")
            }
        } finally {
            // Runs however the call ends, so the loading flag is reset after success, failure or
            // the unconfigured branch.
            loadingState.value = false
        }
    }

    private fun processColumns(columns: List<CreativeColumn>) {
        // Sorting by sortOrder and then by original index keeps manifest order among equal
        // sortOrder values; for example, B(2), A(1), C(1) becomes A, C, B.
        val sortedColumns = columns.withIndex()
            .sortedWith(compareBy<IndexedValue<CreativeColumn>>({ it.value.sortOrder }, { it.index }))
            .map { it.value }
        // A null enabled counts as visible, so only an explicit false hides a column.
        val visibleColumns = sortedColumns.filter { it.enabled ?: true }
        // An empty or fully hidden manifest is handled as an error state, not as an empty success.
        if (visibleColumns.isEmpty()) {
            columnsState.value = emptyList()
            columnsMap = emptyMap()
            readyState.value = false
            errorState.value = "远程专栏为空，请用 pindouHtml 上传专题"
            return
        }

        columnsState.value = visibleColumns
        // With duplicate ids, the map keeps the last column in sorted order, while the list still
        // holds both.
        columnsMap = visibleColumns.associateBy { it.id }
        readyState.value = true
        errorState.value = null
    }
}
