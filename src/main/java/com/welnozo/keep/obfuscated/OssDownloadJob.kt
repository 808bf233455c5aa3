/*
 * Fetches an object's bytes on the IO dispatcher and returns null instead of throwing on failure.
 * Failures are logged with only the key's last path segment.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ossDownloadJob(client: AssetStore, key: String): ByteArray? {
    val result = runCatching {
        withContext(context = Dispatchers.IO) {
            ObjectFetchCoroutine(client, key).run()
        }
    }
    result.onFailure {
        Log.e("OSSPlaza", "OSS 下载失败 key=${key.substringAfterLast('/')} ${it.message}", it)
    }
    return result.getOrNull()
}
