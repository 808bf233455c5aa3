package com.welnozo.keep.obfuscated

import com.welnozo.keep.App

/**
 * Preloads the editor session manager for [app].
 */
class AppWarmupCoroutine(
    private val app: App,
) {
    /**
     * Gets the manager for app from the shared cache, then preloads it.
     */
    suspend fun run() {
        val sessionManager = EditorSessionManager.sizedCache.getInstance(app)
        sessionManager.preload(true)
    }
}
