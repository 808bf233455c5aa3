/*
 * Calls resetEditorState on the shared view model when the effect is disposed.
 */
package com.welnozo.keep.bead.ui.emoji

import androidx.compose.runtime.DisposableEffectResult
import com.welnozo.keep.bead.viewmodel.AppViewModel

class EmojiLabFlowDisposable4(private val viewModel: AppViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.resetEditorState()
    }
}
