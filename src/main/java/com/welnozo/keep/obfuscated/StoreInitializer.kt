/*
 * Gets the CollabRepo and EditorSessionManager instances on the calling context, then constructs
 * the matching work for each on Dispatchers.IO. The second step starts only after the first
 * returns.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 依次在 IO 调度器上处理 [CollabRepo] 与 [EditorSessionManager]。
 */
class StoreInitializer(private val context: Context) {
    suspend fun run() {
        val collabRepo = CollabRepo.getInstance(context)
        withContext(Dispatchers.IO) {
            CacheClearContinuation(collabRepo)
        }
        val sessionManager = EditorSessionManager.getInstance(context)
        withContext(Dispatchers.IO) {
            EditorSessionCleaner(sessionManager)
        }
    }
}
