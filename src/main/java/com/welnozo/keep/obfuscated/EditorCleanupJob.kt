/*
 * Saves the active project, then cancels the manager's load and save jobs and clears its session
 * and version fields.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.activity.EditorActivity
import kotlinx.coroutines.launch

class EditorCleanupJob(private val activity: EditorActivity) {
    suspend fun run() {
        val manager = EditorSessionManager.getInstance(activity)
        manager.flushActiveProject(save = true)
        // cleanup - clear active session and cancel jobs
        val mgr = EditorSessionManager.getInstance(activity)
        mgr.loadJob?.cancel(null)
        mgr.saveJob?.cancel(null)
        // Captured before the session is cleared; a key is kept only for an empty-canvas session.
        val entryIdToEvict = if (mgr.activeSession?.source == ImportSource.emptyCanvas) mgr.activeSession?.sessionKey else null
        // Read before it is nulled below, so the launched eviction still gets the prior version.
        val expectedVersion = mgr.projectVersion
        mgr.activeSession = null
        mgr.projectVersion = null
        mgr.lastLoadedVersion = null
        mgr.lastSyncVersion = null
        if (entryIdToEvict != null) {
            mgr.scope.launch {
                mgr.evictExpiredEntry(entryIdToEvict, expectedVersion)
            }
        }
    }
}
