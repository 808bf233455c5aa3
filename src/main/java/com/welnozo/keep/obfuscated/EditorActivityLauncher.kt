package com.welnozo.keep.obfuscated

import com.welnozo.keep.activity.EditorActivity

/**
 * Looks up this activity's cached piece, then suspends awaiting its session.
 */
suspend fun launchEditorSession(activity: EditorActivity) {
    val piece = EditorSessionManager.sizedCache.forActivity(activity)
    EditorSessionManager.awaitSession(piece, true, 10)
}
