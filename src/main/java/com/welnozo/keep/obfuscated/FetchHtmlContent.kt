/*
 * Loads an object's bytes by key on the IO dispatcher and returns them decoded as UTF-8 text.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchHtmlContent(
    private val context: Context,
    private val key: String,
) {
    suspend fun run(): String {
        Log.i("OSSPlaza", "专栏 HTML 拉取 key=" + key)
        // The store is built from the application context rather than the given one.
        val store = AssetStore(context.applicationContext)
        return withContext(Dispatchers.IO) {
            ObjectFetchCoroutine(store, key).run()
        }
            .toString(Charsets.UTF_8).ifEmpty {
                error("专栏 HTML 为空")
            }
    }
}

/** The column page's HTML (UTF-8) from the store. */
internal suspend fun fetchHtmlContent(context: Context, key: String): String = FetchHtmlContent(context, key).run()
