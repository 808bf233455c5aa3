/*
 * Produces a PixelItem for a stored bead pack. It gets the bytes from the local cache or by
 * download, reads width and height from the header, and chooses a display name from a cached or
 * freshly rendered preview. A pack that cannot be fetched still yields an item with the file name
 * and null dimensions.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.nio.ByteOrder

suspend fun loadPackMetadata(
    repository: ReadyMadeMaterialsViewModel,
    objectKey: String
): PixelItem {
    // With the key itself as the default, a key without a slash is kept whole;
    // "packs/cat.beadpack" gives "cat.beadpack".
    val fileName = objectKey.substringAfterLast('/', objectKey)
    // The cache is checked first. The download runs on the IO dispatcher only on a miss, and only
    // a non-null result is written back to the cache.
    val bytes = BeadpackCache.load(objectKey) ?: withContext(Dispatchers.IO) {
        ossDownloadJob(repository.repository, objectKey)
    }?.also { packBytes ->
        BeadpackCache.store(packBytes, objectKey)
    }
    if (bytes == null) {
        return PixelItem(
            objectKey = objectKey,
            name = fileName,
            width = null,
            height = null
        )
    }

    // The header must be at least 32 bytes and begin with the expected magic. Width and height are
    // read as big-endian 16-bit values at offsets 16 and 18, and masking with 0xFFFF keeps values
    // above 32767 positive. A zero on either side gives null.
    val packInfo = bytes.let { packBytes ->
        if (packBytes.size < 32 || !packBytes.copyOfRange(0, 4).contentEquals(GridSnapshotDecoder.MAGIC_BYTES)) {
            null
        } else {
            val buffer = ByteBuffer.wrap(packBytes).order(ByteOrder.BIG_ENDIAN)
            buffer.position(16)
            val imageWidth = buffer.short.toInt() and 0xFFFF
            val imageHeight = buffer.short.toInt() and 0xFFFF
            if (imageWidth > 0 && imageHeight > 0) imageWidth to imageHeight else null
        }
    }

    var beadName = fileName
    // A cached thumbnail supplies the name without re-rendering; a blank name leaves the file name
    // in place.
    if (BeadPackRenderer.getCachedThumbnail(objectKey) != null) {
        BeadPackRenderer.getCachedThumbnail(objectKey)
            ?.preview
            ?.title
            ?.takeIf { it.isNotBlank() }
            ?.let { beadName = "$it.beadpack" }
    } else {
        // On a miss, the pack is rendered on the Default dispatcher, and the result is stored
        // through putCachedPreview under objectKey.
        // BytesLoadEffect is a suspend lambda compiled to Java, so it is cast to the suspend type
        // that withContext takes.
        val rendered = withContext(Dispatchers.Default, BytesLoadEffect(objectKey, bytes) as suspend CoroutineScope.() -> RenderedBeadPack?)
        if (rendered != null) {
            BeadPackRenderer.putCachedPreview(
                rendered.preview.preview,
                rendered.preview.beadCount,
                rendered.preview.thumbnail,
                objectKey
            )
            // The suffix check ignores case, so "Cat.BEADPACK" stays as it is while "Cat" becomes
            // "Cat.beadpack".
            rendered.project.name
                .takeIf { it.isNotBlank() }
                ?.let { parsedName ->
                    beadName = if (parsedName.endsWith(".beadpack", ignoreCase = true)) parsedName else "$parsedName.beadpack"
                }
        }
    }

    // The dimensions come from the header alone, so an unreadable header gives null width and
    // height even when a name was found.
    return PixelItem(
        objectKey = objectKey,
        name = beadName,
        width = packInfo?.first,
        height = packInfo?.second
    )
}
