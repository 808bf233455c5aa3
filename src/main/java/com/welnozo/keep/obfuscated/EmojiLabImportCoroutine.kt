package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import com.welnozo.keep.bead.viewmodel.AppViewModel

class EmojiLabImportCoroutine(
    private val context: Context,
    private val viewModel: AppViewModel,
    private val bitmap: Bitmap,
) {
    suspend fun run() {
        // The URI from decode is passed as the import's source URI, next to the bitmap given at
        // construction.
        val uri = BitmapDecoder2.decode(context)
        viewModel.importBitmap(
            bitmap = bitmap,
            sourceUri = uri,
            isFlat = false,
            transformMatrix = null,
            source = ImportSource.emojiLab,
        )
    }
}
