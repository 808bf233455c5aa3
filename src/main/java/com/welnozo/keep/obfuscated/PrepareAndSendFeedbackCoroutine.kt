/*
 * Marks the view model as processing, sets the preparing status and resets progress, then loads a
 * photo through BitmapDecoder2 and imports the bitmap with it via
 * AppViewModel.importBitmapDefault. The finally block then clears the processing flag and status
 * text and resets progress again.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import com.welnozo.keep.bead.viewmodel.AppViewModel

class PrepareAndSendFeedbackCoroutine(
    private val viewModel: AppViewModel,
    private val context: Context,
    private val bitmap: Bitmap,
    private val onResult: ImportConfig,
) {
    /**
     * The reset after the import runs whether the import returns normally or not.
     */
    suspend fun run() {
        viewModel.processing.value = true
        viewModel.statusText.value = "准备中…"
        viewModel.resetProgress()
        try {
            val photo = BitmapDecoder2.load(context)
            AppViewModel.importBitmapDefault(
                viewModel,
                bitmap,
                photo,
                false,
                onResult,
                null,
                40
            )
        } finally {
            viewModel.processing.value = false
            viewModel.statusText.value = ""
            viewModel.resetProgress()
        }
    }
}
