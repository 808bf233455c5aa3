/*
 * Stores the value from BitmapDecoder2.decode in itemState, then loads a bitmap for the URI on the
 * IO dispatcher while loadingState is true and puts it in bitmapState; a null bitmap finishes the
 * activity instead.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.welnozo.keep.activity.ImportPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun loadImportPreview(
    imageUri: Uri?,
    activity: ImportPreviewActivity,
    itemState: MutableState<Any?>,
    loadingState: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>
) {
    // A null URI finishes the activity before any state is changed.
    if (imageUri == null) {
        activity.finish()
        return
    }
    val intent = BitmapDecoder2.decode(activity)
    itemState.value = intent
    loadingState.value = true
    val result: Bitmap? = withContext(Dispatchers.IO, PreviewBitmapLoader(activity, imageUri, null))
    loadingState.value = false
    if (result == null) {
        activity.finish()
    } else {
        bitmapState.value = result
    }
}
