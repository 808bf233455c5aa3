package com.welnozo.keep.obfuscated

import com.welnozo.keep.App

/**
 * Flushes the editor session manager for [app] (App runs this under memory pressure), so the open
 * project is written before the process may be killed.
 */
class AppWarmupCoroutine(
    private val app: App,
) {
    /**
     * Gets the shared manager for app, then flushes and saves its active project.
     */
    suspend fun run() {
        val sessionManager = EditorSessionManager.getInstance(app)
        sessionManager.flushActiveProject(true)
    }
}
