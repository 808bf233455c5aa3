/*
 * Re-renders each artwork as a PNG into its file and calls invalidate once, only if any file's
 * modification time changed.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import java.io.FileOutputStream

internal suspend fun ArtworkStore.saveBitmaps() {
    var changed = false
    for (item in artworks.value) {
        // An item is skipped when remove, the render or fileOf gives null.
        val project = remove(item) ?: continue
        val bitmap = ArtworkMediaHelper.renderProjectBitmap(project, 0, 6) ?: continue
        val file = fileOf(item) ?: continue
        val mtimeBeforeSave = file.lastModified()
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        }
        bitmap.recycle()
        // If every written file keeps its old timestamp, changed stays false and invalidate is not
        // called.
        if (file.lastModified() != mtimeBeforeSave) {
            changed = true
        }
    }
    if (changed) invalidate()
}
