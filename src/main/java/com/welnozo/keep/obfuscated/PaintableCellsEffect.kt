package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the bead layer of the artwork's revision off the main thread, then hands it to the
 * canvas; painting gestures wait for it.
 */
internal class PaintableCellsEffect(
    private val artwork: PixelArtProject,
    private val cellSize: Float,
    private val showGrid: Boolean,
    private val showCodes: Boolean,
    private val paintableCells: MutableState<CellIndex?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        paintableCells.value = withContext(Dispatchers.Default) {
            CellIndex.render(artwork, cellSize, showGrid, showCodes)
        }
    }
}
