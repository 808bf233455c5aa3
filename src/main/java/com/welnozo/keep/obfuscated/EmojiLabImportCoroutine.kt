package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel

class EmojiLabImportCoroutine(
    private val context: Context,
    private val viewModel: AppViewModel,
    private val bitmap: Bitmap,
) {
    suspend fun run() {
        // Converted with the saved bead brand; the finished import bumps the revision counter,
        // which the lab consumes by opening the editor.
        viewModel.importBitmap(
            bitmap = bitmap,
            brand = loadBeadBrand(context),
            source = ImportSource.emojiLab,
        )
    }
}

/**
 * Opens the editor for an import that bumped the revision counter to [revision], once per new
 * value and only with a project loaded. The revision is recorded first, so the home shell does not
 * open it a second time. Returns whether the editor was opened.
 */
fun ImportSource.Companion.consumePendingImport(revision: Int, context: Context, viewModel: AppViewModel): Boolean {
    if (revision <= 0 || revision == viewModel.maxRevisionSeen || viewModel.project.value == null) return false
    viewModel.maxRevisionSeen = revision
    EditorActivity.open(context, fromEmojiLab = true)
    return true
}

/** Turns the lab's combined image into a bead pattern. */
suspend fun ImportSource.Companion.runEmojiLabImport(context: Context, viewModel: AppViewModel, bitmap: Bitmap) {
    EmojiLabImportCoroutine(context, viewModel, bitmap).run()
}
