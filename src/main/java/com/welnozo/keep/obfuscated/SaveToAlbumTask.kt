package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 保存成品拼图到相册任务。 */
class SaveToAlbumTask(
    private val context: Context,
    private val project: PixelArtProject,
    private val previewBitmap: Bitmap,
    private val progressState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val successState: MutableState<Any?>
) {
    suspend fun run() {
        // Composing the share image runs on the Default dispatcher, off the main thread.
        val bitmap = withContext(Dispatchers.Default) {
            ShareImageCoroutine(context, previewBitmap, project)
        }
        val fileName = ComposeMemo.buildFileName(project.name, "_成品预览")
        val result = BeadPaletteUtils.saveImagesAsync(context, listOf(bitmap), fileName)
        // Compose state is written on the main dispatcher; immediate skips a redispatch when
        // already on it.
        withContext(Dispatchers.Main.immediate) {
            SaveResultEffect(result, progressState, resultState, messageState, successState)
        }
    }
}
