/*
 * Renders the project into one bitmap and saves it to the album, reporting through the Compose
 * states passed in. The three render flags come from the save callback, and the image is built on
 * Dispatchers.Default before BeadPaletteUtils.saveImagesAsync stores it under the project name.
 * Success writes a count message and sets isSaved. A null image, a failed result or a thrown
 * exception writes an error message and passes true to setVisibleFlag on hasError.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 导出拼图到相册任务。 */
class ExportToAlbumTask(
    private val exportOptions: ArtworkSaveCallback,
    private val context: Context,
    private val project: PixelArtProject,
    private val isExporting: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val hasError: MutableState<Boolean>,
    private val resultMessage: MutableState<String>,
    private val isSaved: MutableState<Boolean>
) {
    suspend fun run() {
        // The flag is raised before the try, so the finally block clears it on every exit,
        // including the early return and caught exceptions.
        isExporting.value = true
        try {
            val options = ArtworkPatternRenderOptions(
                showPatternLabels = exportOptions.showPatternLabels,
                showCheckerboard = exportOptions.showChessboardBackground,
                showReferenceGrid = exportOptions.showReferenceGrid
            )
            val mainBitmap = withContext(Dispatchers.Default) {
                MaterialListPoster(context, project, exportOptions, options)
            }
            if (mainBitmap == null) {
                errorMessage.value = "生成导出图片失败，请重试"
                hasError.setVisibleFlag(true)
                return
            }

            val savedNames = mutableListOf<String>()
            // Only one label is added, and showMaterialList picks which one, so the message reads
            // "已保存 1 张图片（…）".
            savedNames.add(if (exportOptions.showMaterialList) "拼豆图案+材料清单" else "拼豆图案")

            val result = BeadPaletteUtils.saveImagesAsync(
                context,
                listOf(mainBitmap),
                project.name
            )

            result.onSuccess {
                resultMessage.value = if (savedNames.size == 1) {
                    "已保存 1 张图片（${savedNames[0]}）"
                } else {
                    "已保存 ${savedNames.size} 张图片（${savedNames.joinToString("、")}）"
                }

                isSaved.value = true
            }.onFailure { error ->
                errorMessage.value = error.message ?: "保存到相册失败"
                hasError.setVisibleFlag(true)
            }
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "保存到相册失败"
            hasError.setVisibleFlag(true)
        } finally {
            isExporting.value = false
        }
    }
}
