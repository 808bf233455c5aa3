package com.welnozo.keep.obfuscated

import com.welnozo.keep.activity.EditorActivity

/**
 * Looks up the shared session manager, then suspends while it flushes and saves the active project.
 */
suspend fun launchEditorSession(activity: EditorActivity) {
    val piece = EditorSessionManager.getInstance(activity)
    piece.flushActiveProject(true)
}
