/*
 * Empties the renderer's preview LRU cache unless cacheRevision is already 3, then loads the saved
 * category into the view model's pendingCategory.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import android.util.Log
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun clearPreviewCache(viewModel: ReadyMadeMaterialsViewModel) {
    // Once cacheRevision is set to 3, later calls skip eviction and only reload the category.
    if (BeadPackRenderer.cacheRevision != 3) {
        val size = BeadPackRenderer.lruCache.size()
        BeadPackRenderer.lruCache.evictAll()
        "预览缓存清空 count=$size".let { Log.i("OSSPlaza", it) }
        BeadPackRenderer.cacheRevision = 3
    }
    // first() suspends until the DataStore emits. A missing key gives null.
    val cachedCategory = viewModel.getApplication<Application>().applicationContext.readyMadeScrollDataStore.data.map { it[ItemKeyB.categoryKey] }.first()
    viewModel.pendingCategory = cachedCategory
}
