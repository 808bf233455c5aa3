/*
 * Builds a finished-preview image from the preview bitmap and the project on Dispatchers.Default,
 * then saves it to the album. The name joins the project name, a fixed label and the current
 * milliseconds, so saves made at different milliseconds get different names. The Compose states
 * are then updated on the main thread.
 */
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
    private val progressState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val successState: MutableState<Boolean>
) {
    suspend fun run() {
        val bitmap = withContext(Dispatchers.Default) {
            // The value from invokeSuspend is cast to Bitmap, so any other return value throws
            // ClassCastException out of run.
            ShareImageCoroutine(context, previewBitmap, project).invokeSuspend(Unit) as Bitmap
        }
        val fileName = project.name + "_成品预览_" + System.currentTimeMillis()
        val result = BeadPaletteUtils.saveImagesAsync(context, listOf(bitmap), fileName)
        withContext(Dispatchers.Main.immediate) {
            // Saving ends on both paths; a failure keeps its message (or a fixed one) and raises
            // the error flag, a success the saved flag.
            progressState.value = false
            result.onSuccess { resultState.value = true }
                .onFailure {
                    messageState.value = it.message ?: "保存到相册失败"
                    successState.value = true
                }
        }
    }
}
