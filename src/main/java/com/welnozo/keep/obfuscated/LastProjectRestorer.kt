package com.welnozo.keep.obfuscated

import com.welnozo.keep.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastProjectRestorer(
    private val app: App,
) {
    suspend fun run() {
        val storage = ArtworkStorage.getInstance(app)
        // The saved-artwork index is re-read before the last-project file is examined, since
        // refreshRecentSession compares against it.
        withContext(Dispatchers.IO) {
            storage.loadIndex()
        }
        val manager = EditorSessionManager.getInstance(app)
        val file = File(manager.appContext.filesDir, "last_worked_bead_project.json")
        // Move the last worked project into its own session folder unless it already has one
        if (file.exists()) {
            val project =
                runCatching {
                    val text = file.readText()
                    manager.json
                        .decodeFromString(PixelArtProject.serializer(), text)
                        .apply { refreshPalette() }
                }.getOrNull()
            if (project == null) {
                // An unreadable file is deleted so it is not parsed again on every run.
                file.delete()
            } else {
                val projectId = project.projectId
                val outputDir = manager.sessionDir(projectId)
                // An existing session folder is never overwritten; the file is only removed.
                if (outputDir.exists()) {
                    file.delete()
                } else {
                    val manifest =
                        EditorSessionManifest.Companion.create(
                            project,
                            projectId,
                            ImportSource.importImage,
                            null,
                            true,
                            null,
                        )
                    // The legacy file is deleted only after both project.json and manifest.json
                    // are written.
                    outputDir.mkdirs()
                    try {
                        manager.writeProject(project, File(outputDir, "project.json"))
                        manager.writeManifest(manifest, File(outputDir, "manifest.json"))
                    } catch (e: Exception) {
                        // A partly written session folder is removed so the move is tried again.
                        outputDir.deleteRecursively()
                        throw e
                    }
                    file.delete()
                }
            }
        }
        // Runs on every path, including when no legacy file exists.
        manager.refreshRecentSession()
    }
}
