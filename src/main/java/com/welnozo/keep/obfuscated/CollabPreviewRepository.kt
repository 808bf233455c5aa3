package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * The collaboration canvas's last preview image, kept in one file so a session saved without a
 * fresh bitmap (a guest, or a host before the editor drew one) still has a picture.
 */
class CollabPreviewRepository(context: Context) {
    private val file = File(context.applicationContext.filesDir, "collab_preview.png")

    /**
     * Renders [project] and stores it; called off the main thread. The image is written beside the
     * file and renamed over it, so a read on another thread never sees a half-written file, whichever save finishes last.
     */
    fun savePreview(project: PixelArtProject) {
        val bitmap = renderProjectBitmap(project, PREVIEW_SIZE)
        val partial = File.createTempFile("collab_preview", ".part", file.parentFile)
        partial.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        partial.renameTo(file)
    }

    fun loadPreview(): Bitmap? = if (file.exists()) BitmapFactory.decodeFile(file.path) else null

    companion object {
        private const val PREVIEW_SIZE = 512

        @Volatile private var instance: CollabPreviewRepository? = null

        fun getInstance(context: Context): CollabPreviewRepository =
            instance ?: synchronized(this) {
                instance ?: CollabPreviewRepository(context).also { instance = it }
            }
    }
}
