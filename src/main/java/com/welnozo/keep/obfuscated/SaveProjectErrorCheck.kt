/*
 * Shows a save failure through the given state unless the view model consumes a pending cancel
 * request.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.bead.viewmodel.AppViewModel

internal suspend fun saveProjectErrorCheck(
    viewModel: AppViewModel,
    errorState: MutableState<GradientPair?>
) {
    if (!viewModel.consumeCancelRequest()) {
        errorState.value = GradientPair(ResultStatus.ERROR, "保存失败，请重试")
    }
}
