package com.welnozo.keep.obfuscated

import java.io.File

/**
 * Deletes the item's files, then drops it from the in-memory list by id and writes the list to
 * the store's index. It is the body of ArtworkStorage.remove.
 */
internal class DeleteItemFilesCoroutine(
    private val item: Artwork,
    private val store: ArtworkStorage
) {
    suspend fun run() {
        item.previewImageName?.let { File(store.directory, it).delete() }
        item.originalImageName?.let { File(store.directory, it).delete() }
        // The project data file is always deleted; the preview and original files only when their
        // names are non-null.
        File(store.directory, item.projectDataName).delete()
        // The list is written to the index (re-reading the index here would bring the entry back)
        // and readers are told.
        store.artworks.value = store.artworks.value.filter { it.id != item.id }
        store.saveArtworkList()
        store.invalidate()
    }
}
