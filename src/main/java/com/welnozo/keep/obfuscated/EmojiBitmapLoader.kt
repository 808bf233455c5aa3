/*
 * When loading is set, this takes an item's artwork from the store and shows it if it is new or
 * has a different beadsRevision. It then caches it with the store's bitmap under cacheKey. It
 * returns early on a null item or a null remove result.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState

internal suspend fun emojiBitmapLoader(
    item: ArtworkItem?,
    store: ArtworkStorage,
    cacheKey: String,
    loading: MutableState<Boolean>,
    displayArtwork: MutableState<Artwork?>,
) {
    if (!loading.value) return
    val loadItem = item ?: return
    val artwork = store.remove(loadItem) ?: return
    if (displayArtwork.value?.beadsRevision != artwork.beadsRevision || displayArtwork.value == null) {
        displayArtwork.value = artwork
    }
    val bitmap = store.store(loadItem)
    BitmapMemoryCache.put(cacheKey, artwork, bitmap)
}
