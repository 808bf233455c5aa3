/*
 * Draws the import preview from observed bitmap, id and progress states, and overlays an updating
 * indicator while the view model reports pending changes.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 导入预览画面：绘制两张位图的预览，需要时在其上叠加进度遮罩。
 */
internal class ImportPreviewBitmapLayer(
    private val screenModel: ImportPreviewViewModel,
    private val foregroundBitmapState: State<Bitmap?>,
    private val backgroundBitmapState: State<Bitmap?>,
    private val sourceIdState: State<Long>,
    private val progressState: State<Float>,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The foreground state supplies the refined bitmap and the background state the
            // preview bitmap. The source id is passed as the cache key.
            ImportPreviewLiveProjectView(
                refinedBitmap = foregroundBitmapState.value,
                previewBitmap = backgroundBitmapState.value,
                cacheKey = sourceIdState.value,
            )
            // The overlay appears only when dirty is set and a preview bitmap already exists, so a
            // first load with no bitmap gets no overlay.
            if (screenModel.dirty.value && screenModel.previewBitmapState.value != null) {
                ImportPreviewAfterPaneUpdatingOverlay(progress = progressState.value)
            }
        }
    }
}
