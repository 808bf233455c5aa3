/*
 * Limits concurrent preview loads through a shared gate that stays held across the memory lookup,
 * disk lookup, download and decode, and is released in finally on every exit path, including the
 * early returns and any exception.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 卡片预览加载：限流后依次查内存缓存、磁盘缓存；未命中则走网络下载并写入磁盘缓存，
 * 解码后写回内存缓存。
 */
suspend fun CoroutineScope.loadCardPreview(
    key: String,
    ossSignContext: AssetStore,
): PreviewEntry? {
    val gate = CardPreviewLock.lock
    gate.acquire()
    try {
        BeadPackRenderer.getCachedThumbnail(key)?.let { return it }

        // Only freshly downloaded bytes are written to the disk cache; bytes that were read from
        // disk are decoded without being stored again.
        var beadpackBytes: ByteArray? = BeadpackCache.load(key)
        if (beadpackBytes == null) {
            beadpackBytes = withContext(Dispatchers.IO) {
                ossDownloadJob(ossSignContext, key)
            }
            if (beadpackBytes != null) {
                BeadpackCache.store(beadpackBytes, key)
            }
            // A failed download returns null and logs only the last path segment of the key, so
            // a/b/c.bin logs c.bin.
            if (beadpackBytes == null) {
                Log.w("OSSPlaza", "卡片预览加载失败 key=" + key.substringAfterLast('/'))
                return null
            }
        }

        val decoded = withContext(Dispatchers.Default) {
            BeadPackDecodeLambda(key, beadpackBytes, null).run()
        }

        decoded?.let {
            val entry = it.preview
            BeadPackRenderer.putCachedPreview(entry.preview, entry.beadCount, entry.thumbnail, key)
        }
        // A null decode result returns null without touching the memory cache.
        return decoded?.preview
    } finally {
        gate.release()
    }
}
