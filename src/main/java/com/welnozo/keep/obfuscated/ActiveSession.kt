package com.welnozo.keep.obfuscated

import android.graphics.Bitmap

/**
 * The editor session EditorSessionManager is working on. [persist] false (a collab guest) keeps
 * the session out of the saved artworks.
 */
class ActiveSession(
    val sessionKey: String,
    val source: ImportSource,
    val sessionId: String?,
    val persist: Boolean,
    var initialBitmap: Bitmap?,
)
