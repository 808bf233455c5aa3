package com.welnozo.keep.obfuscated

import java.io.File

/**
 * Deletes the item's files, then drops it from the in-memory list by id before reloading the
 * store.
 */
internal class DeleteItemFilesCoroutine(
    private val item: Artwork,
    private val store: ArtworkStore
) {
    suspend fun run() {
        item.previewImageName?.let { File(store.directory, it).delete() }
        item.originalImageName?.let { File(store.directory, it).delete() }
        // The project data file is always deleted; the preview and original files only when their
        // names are non-null.
        File(store.directory, item.projectDataName).delete()
        store.artworks.value = store.artworks.value.filter { it.id != item.id }
        store.reload()
        store.invalidate()
    }
}
