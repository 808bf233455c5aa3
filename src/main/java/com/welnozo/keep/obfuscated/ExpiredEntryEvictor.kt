/*
 * Deletes a session's directory, removes it from ignoredSessions and refreshes the recent session,
 * but only for an empty-canvas session with no beads.
 */
package com.welnozo.keep.obfuscated

internal suspend fun EditorSessionManager.evictExpiredEntry(key: String, expectedSignature: Long?) {
    val entry = readManifest(key) ?: return
    // 只清理空白画布
    if (entry.source != ImportSource.emptyCanvas) return
    val state = readProject(key) ?: return
    // A null signature counts as 0, so any positive beadsRevision keeps the session.
    val currentSignature = expectedSignature ?: 0L
    if (state.countBeads() > 0 || state.beadsRevision > currentSignature) {
        return
    }
    sessionDir(key).deleteRecursively()
    ignoredSessions.remove(key)
    refreshRecentSession()
}
