/*
 * Saves the session preview as a reference JPEG and copies it to "<sessionId>-ref.jpg" in the same
 * folder. It sends that copy to one direct target or to every advertised client, then deletes the
 * file first written.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import java.io.File

suspend fun saveReferenceImage(manager: CollaborationSessionManager, target: String?) {
    // The cached preview is preferred; rendering happens only if none is cached. If both are null,
    // the function returns quietly.
    val bitmap = manager.previewBitmap.value ?: manager.previewRenderer.render() ?: return
    // Any save failure is swallowed and ends the function.
    val file = runCatching { BeadPaletteUtils.saveReferenceJpeg(manager.sessionId, bitmap) }.getOrNull() ?: return
    val namedFile = File(file.parentFile, "${manager.sessionId}-ref.jpg")
    // The copy runs only when the saved name differs from the wanted one.
    if (file.name != namedFile.name) {
        if (!file.exists()) throw FileCopyException(file, null, "The source file doesn't exist.")
        // An existing destination must be deleted first; failing to delete it throws.
        if (namedFile.exists() && !namedFile.delete()) {
            throw FileCopyException(file, namedFile, "Tried to overwrite the destination, but failed to delete it.")
        }
        if (file.isDirectory) {
            if (!namedFile.mkdirs()) {
                throw DirectoryCreateException(file, namedFile, "Failed to create target directory.")
            }
        } else {
            namedFile.parentFile?.mkdirs()
            file.inputStream().use { input ->
                namedFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }
    }

    // A direct target gets the file alone; without one, or for a "lan:" target, every known peer gets it.
    if (target != null && !target.startsWith("lan:")) {
        manager.transport.nearbyHub.sendFile(namedFile, target)
    } else {
        // Each client in the current advertised list gets its own sendFile call.
        manager.transport.nearbyHub.advertisingTask.client.value.forEach { manager.transport.nearbyHub.sendFile(namedFile, it) }
    }
    file.delete()
}
