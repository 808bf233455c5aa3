/*
 * Opens a ready-made material in two steps: first it looks for a saved project with the material's
 * id on the IO dispatcher and, if one is found, hands it to appViewModel. Otherwise it loads a
 * bitmap from the material's URL and puts it into bitmapState. Both failure paths clear isLoading
 * and post the same status message.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImage(
    viewModel: ReadyMadeMaterialsViewModel,
    material: ImageRef,
    appViewModel: AppViewModel,
    isLoading: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>
) {
    // The busy flag is checked and set before the first suspension, so a second call made while a
    // load is in flight returns at once.
    if (isLoading.value) return
    isLoading.value = true
    viewModel.setStatusMessage(null)
    val gridProject = withContext(Dispatchers.IO) {
        ImageRepository.loadProject(material.id)
    }
    if (gridProject != null) {
        isLoading.value = false
        viewModel.setStatusMessage(null)
        appViewModel.applyProject(gridProject)
        return
    }
    // A blank URL is treated as a failure without attempting a download.
    if (material.imageUrl.isBlank()) {
        isLoading.value = false
        viewModel.setStatusMessage("打开失败，请稍后重试")
        return
    }
    val bitmap = withContext(Dispatchers.IO) {
        BitmapLoader.load(material.imageUrl)
    }
    // The flag is cleared before branching, so both the success and failure outcomes end the
    // loading state.
    isLoading.value = false
    if (bitmap == null) {
        viewModel.setStatusMessage("打开失败，请稍后重试")
    } else {
        bitmapState.value = bitmap
    }
}
