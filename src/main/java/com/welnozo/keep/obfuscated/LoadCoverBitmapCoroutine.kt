/*
 * Runs the cover import as a fixed sequence over the view model's shared state. Processing and
 * status are set and the state is reset before loading. Processing is cleared once the import
 * returns. The project, session id and snapshot are cleared only after the image has been written.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程读取 [uri] 的图片并导入；若导入后有当前项目，再在 IO 线程保存预览图（无预览时用原图），然后清空项目与会话状态。
 */
suspend fun AppViewModel.loadCoverBitmap(context: Context, uri: Uri) {
    processing.value = true
    statusText.value = "加载图片…"
    reset()
    updateProgress(0.08)
    val bitmap = withContext(Dispatchers.IO) {
        UriLoadCoroutine(context, uri)
    } ?: run {
        processing.value = false
        return
    }
    val size = BitmapDecoder2.resolveSize(context)
    importBitmap(
        source = bitmap,
        size = size,
        removeBackground = false,
        cropRegion = null,
    )
    val arrivedProject = project.value
    processing.value = false
    if (arrivedProject == null) {
        return
    }
    // Captured before the project state is cleared, so that the preview can become the new
    // sourceBitmap afterwards.
    val arrivedPreview = previewBitmap.value
    val persistBitmap = previewBitmap.value ?: sourceBitmap
    if (persistBitmap != null) {
        val collabRepository = CollabRepo.getInstance(context)
        withContext(Dispatchers.IO) {
            BitmapPngWriter(persistBitmap, collabRepository)
        }
    }
    ScopeAction.hiddenSheetCheck.invoke(arrivedProject)
    project.value = null
    sessionId = null
    snapshot = null
    if (arrivedPreview != null) {
        sourceBitmap = arrivedPreview
        previewBitmap.value = arrivedPreview
    }
}
