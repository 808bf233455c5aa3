/*
 * Sets the manager's preview bitmap, rendering one with its preview renderer only when none is
 * supplied.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

internal suspend fun loadSessionAvatar(
    manager: CollaborationSessionManager,
    bitmap: Bitmap?
) {
    manager.previewBitmap.value = bitmap ?: manager.previewRenderer.render()
}
