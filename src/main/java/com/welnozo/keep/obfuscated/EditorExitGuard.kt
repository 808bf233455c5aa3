/*
 * Runs EditorCleanupJob on the IO dispatcher and, even if that throws, finishes the activity
 * unless it is already finishing or destroyed.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.activity.EditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditorExitGuard(
    private val activity: EditorActivity
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { EditorCleanupJob(activity).run() }
        } finally {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
