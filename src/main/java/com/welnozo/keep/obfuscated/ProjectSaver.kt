/*
 * Saves a project as a stored artwork record and returns that record. A random UUID prefixes every
 * file the method writes in saver.directory: an optional preview PNG, an optional original PNG and
 * the project JSON. The Artwork record takes its size, colour and bead counts from a copy of the
 * project after refreshPalette. The record is then appended to saver.artworks, the list is
 * persisted and readers are invalidated. An I/O failure propagates out of run before the record
 * reaches the list.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/** 保存作品记录任务。 */
class ProjectSaver(
    private val project: PixelArtProject,
    private val previewBitmap: Bitmap?,
    private val saver: ArtworkStorage,
    private val originalBitmap: Bitmap?
) {
    suspend fun run(): Artwork {
        val projectCopy = project.copy()
        // The palette is refreshed before serialising so that the JSON and colorCount both reflect
        // the refreshed colour distribution.
        projectCopy.refreshPalette()

        val id = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()

        // A null bitmap writes no file and leaves the record's image name null.
        val previewFileName = previewBitmap?.let {
            val name = "${id}_preview.png"
            val file = File(saver.directory, name)
            FileOutputStream(file).use { out ->
                it.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            name
        }

        val originalFileName = originalBitmap?.let {
            val name = "${id}_original.png"
            val file = File(saver.directory, name)
            FileOutputStream(file).use { out ->
                it.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            name
        }

        val jsonFileName = "${id}_project.json"
        val jsonFile = File(saver.directory, jsonFileName)
        val jsonString = saver.json.encodeToString(
            PixelArtProject.serializer(),
            projectCopy
        )
        // The JSON is written even when both bitmaps are null, so every record has a
        // projectDataName.
        jsonFile.writeText(jsonString)

        val artwork = Artwork(
            id = id,
            name = projectCopy.name,
            createdAt = timestamp,
            gridWidth = projectCopy.gridWidth,
            gridHeight = projectCopy.gridHeight,
            colorCount = projectCopy.colorDistribution.size,
            totalBeads = projectCopy.countBeads(),
            previewImageName = previewFileName,
            projectDataName = jsonFileName,
            originalImageName = originalFileName
        )

        // The record is appended to the in-memory list, then the list is written to the index
        // (re-reading the index here would drop the new record) and readers are told.
        saver.artworks.value = saver.artworks.value + artwork
        saver.saveArtworkList()

        saver.invalidate()
        return artwork
    }
}
