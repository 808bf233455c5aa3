/*
 * When the effect is disposed, clears the view model's loading flag and, if a picker state was
 * given, completes its pending value callback with null and then drops it.
 */
package com.welnozo.keep.bead.ui.column

import androidx.compose.runtime.DisposableEffectResult
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.MediaPickerState

class ColumnPageWebViewDisposable2(
    private val viewModel: AppViewModel,
    private val callback: MediaPickerState?
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.loading.value = false
        callback?.apply {
            // Null is delivered before the field is cleared, so a waiting callback is completed
            // once and cannot be answered a second time from this state.
            valueCallback?.onReceiveValue(null)
            valueCallback = null
        }
    }
}
