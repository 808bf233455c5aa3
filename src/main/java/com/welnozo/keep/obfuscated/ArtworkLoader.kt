/*
 * Opens a saved artwork in the editor, or opens the fallback project if no artwork with the given
 * id exists. The artwork store supplies both the project and the source bitmap. The view model
 * then receives a copy of the project, and its session and revision are reset in a fixed order.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.flow.update

class ArtworkLoader(
    private val context: Context,
    private val fallback: PixelArtProject,
    private val model: AppViewModel,
    private val key: String,
) {
    suspend fun load() {
        val store = ArtworkStore.getInstance(context)
        val saved = store.library.artworks.value.firstOrNull { it.id == key }
        // If removing the entry yields null, the fallback project is used instead.
        val project = saved?.let { store.remove(it) } ?: fallback
        model.sourceBitmap = saved?.let { store.store(it) }
        model.previewBitmap.value = model.sourceBitmap
        model.sessionId = key

        // The view model gets a copy, so later edits do not touch the project that was loaded.
        project.copy().also { import ->
            import.refreshPalette()
            model.projectState.value = import
            model.snapshotProject()
            model.prepareEditorSession(import, ImportSource.savedArtwork, model.sourceBitmap)
            model.resetEditorState()
            // The revision is bumped before syncRevision, so the sync sees the new value.
            model.revisionCounter.update { it + 1 }
            model.syncRevision()
        }
    }
}
