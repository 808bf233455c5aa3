package com.welnozo.keep.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 卡片预览加载：限流后依次查内存缓存、磁盘缓存；未命中则走网络下载并写入磁盘缓存，
 * 解码后写回内存缓存。
 */
suspend fun CoroutineScope.loadCardPreview(
    key: String,
    ossSignContext: CallbackSet,
): RenderedBeadPack? {
    val gate = CardPreviewLock.lock
    // The gate is held through cache lookups, download and decode. finally releases it on every
    // return, exception or cancellation.
    gate.acquire()
    try {
        BeadPackRenderer.getCachedThumbnail(key)?.let { return it }

        var beadpackBytes: ByteArray? = BeadpackCache.load(key)
        if (beadpackBytes == null) {
            beadpackBytes = withContext(Dispatchers.IO) {
                PreviewDownloadTask(null, ossSignContext, key).run()
            }
            if (beadpackBytes != null) {
                // The download is stored before decoding, so a decode failure does not cause a
                // later re-download.
                BeadpackCache.store(beadpackBytes, key)
            }
            if (beadpackBytes == null) {
                AppLog.logWarning("卡片预览加载失败 key=${AppLog.toObjectUrl(key)}")
                return null
            }
        }

        val decoded = withContext(Dispatchers.Default) {
            PreviewDecodeTask(key, beadpackBytes).run()
        }

        // If decoding fails, null is returned and the memory cache is left unchanged.
        decoded?.let {
            val pack = it.pack
            BeadPackRenderer.putCachedPreview(pack.image, pack.columns, pack.rows, key)
        }
        return decoded?.pack
    } finally {
        gate.release()
    }
}
