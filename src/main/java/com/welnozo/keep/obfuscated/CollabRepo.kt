package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.serialization.json.Json

/**
 * Keeps the project a collaboration host is sharing, so the room can be put back: the project as
 * JSON in [primaryFile] and its picture as PNG in [secondaryFile], both in the app files
 * directory.
 */
class CollabRepo(context: Context) {

    private val json = Json { ignoreUnknownKeys = true }

    @JvmField
    val primaryFile = File(context.applicationContext.filesDir, "collab_host_project.json")

    @JvmField
    val secondaryFile = File(context.applicationContext.filesDir, "collab_host_preview.png")

    /**
     * Called by EditorSessionManager after each save of a host session. The preview is preferred;
     * with neither bitmap the old picture is kept.
     */
    fun syncHostProject(project: PixelArtProject, preview: Bitmap?, thumbnail: Bitmap?) {
        primaryFile.writeText(json.encodeToString(PixelArtProject.serializer(), project))
        val bitmap = preview ?: thumbnail ?: return
        FileOutputStream(secondaryFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: CollabRepo? = null

        /** Double-checked lazy singleton holding the application context only. */
        fun getInstance(context: Context): CollabRepo =
            instance ?: synchronized(this) {
                instance ?: CollabRepo(context.applicationContext).also { instance = it }
            }
    }
}
