/*
 * Saves a pixel art project to artwork storage, along with optional preview and original PNG
 * images. It bumps the revision on a copy and looks up an existing artwork. A new artwork goes to
 * ProjectSaver on the IO dispatcher. An existing one has its JSON and images rewritten in place,
 * its list entry replaced, the list persisted and listeners notified.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal suspend fun saveProjectWithPreviews(
    project: PixelArtProject,
    targetId: String?,
    repository: ArtworkStorage,
    previewBitmap: Bitmap?,
    originalBitmap: Bitmap?,
): Artwork {
    val saveProject = project.copy()
    saveProject.bumpRevision()
    // A target id wins. If it is null or not in the in-memory list, the lookup falls back to the
    // project's own id.
    val existing = targetId
        ?.let { id -> repository.artworks.value.firstOrNull { it.id == id } }
        ?: repository.findArtwork(saveProject.projectId)

    if (existing == null) {
        return withContext(Dispatchers.IO) {
            ProjectSaver(saveProject, previewBitmap, repository, originalBitmap).run()
        }
    }

    // Unlike the new-artwork path, this runs on the caller's context and reuses the existing data
    // file name.
    File(repository.directory, existing.projectDataName).writeText(repository.json.encodeToString(PixelArtProject.serializer(), saveProject))
    // Image names are only filled in when the matching bitmap is written
    var previewName = existing.previewImageName
    if (previewBitmap != null) {
        if (previewName == null) {
            previewName = "${existing.id}_preview.png"
        }
        FileOutputStream(File(repository.directory, previewName)).use { previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    var originalName = existing.originalImageName
    if (originalBitmap != null) {
        if (originalName == null) {
            originalName = "${existing.id}_original.png"
        }
        FileOutputStream(repository.directory.resolve(originalName)).use { originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    // createdAt and file names carry over, while name, grid size, color count and bead count come
    // from the saved copy.
    val updated = Artwork(
        id = existing.id,
        name = saveProject.name,
        createdAt = existing.createdAt,
        gridWidth = saveProject.gridWidth,
        gridHeight = saveProject.gridHeight,
        colorCount = saveProject.colorDistribution.size,
        totalBeads = saveProject.countBeads(),
        previewImageName = previewName,
        projectDataName = existing.projectDataName,
        originalImageName = originalName,
    )
    // Replacing by id keeps the list order.
    repository.artworks.value = repository.artworks.value.map { if (it.id == updated.id) updated else it }
    repository.saveArtworkList()
    repository.notifyChanged()
    return updated
}
