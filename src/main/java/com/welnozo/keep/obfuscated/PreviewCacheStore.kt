package com.welnozo.keep.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Previews of plaza beadpacks for the item cards: what BeadPackRenderer has cached, or the pack
 * fetched (bead pack cache first, then the store) and rendered into that cache.
 */
object PreviewCacheStore {
    fun peek(objectKey: String): PreviewEntry? = BeadPackRenderer.getCachedThumbnail(objectKey)

    /** Null when the pack cannot be fetched or decoded. */
    suspend fun load(item: PixelItem, store: AssetStore): PreviewEntry? {
        peek(item.objectKey)?.let { return it }
        val bytes = BeadpackCache.load(item.objectKey)
            ?: withContext(Dispatchers.IO) { ossDownloadJob(store, item.objectKey) }?.also { BeadpackCache.store(it, item.objectKey) }
            ?: return null
        // BytesLoadEffect is a suspend lambda compiled to Java, so it is cast to the suspend type
        // that withContext takes.
        val rendered = withContext(Dispatchers.Default, BytesLoadEffect(item.objectKey, bytes) as suspend CoroutineScope.() -> RenderedBeadPack?) ?: return null
        BeadPackRenderer.putCachedPreview(rendered.preview.preview, rendered.preview.beadCount, rendered.preview.thumbnail, item.objectKey)
        return rendered.preview
    }
}
