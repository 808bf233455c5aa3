/*
 * Renders a project bitmap on Dispatchers.Default and publishes it into a Compose state as a
 * RenderedCanvas, unless the project's beadsRevision changed during rendering.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadBitmap(
    project: PixelArtProject,
    cellPx: Float,
    showCodes: Boolean,
    userEditable: Boolean,
    bitmap: androidx.compose.runtime.MutableState<RenderedCanvas?>,
) {
    val expectedBeadsRevision = project.beadsRevision
    val raw = withContext(Dispatchers.Default) {
        renderProjectBitmap(project, cellPx, showCodes, userEditable)
    }
    // A stale render is recycled and dropped, so the state keeps its previous value.
    if (expectedBeadsRevision != project.beadsRevision) {
        if (!raw.bitmap.isRecycled) raw.bitmap.recycle()
        return
    }
    bitmap.value = RenderedCanvas(
        bitmap = raw.bitmap.asImageBitmap(),
        logicalWidth = raw.logicalWidth,
        logicalHeight = raw.logicalHeight,
        isDownscaled = raw.isDownscaled,
    )
}
