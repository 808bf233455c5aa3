package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun initApp(
    context: android.content.Context,
    viewModel: AppViewModel,
    annotationFlag: MutableState<BeadBrand>,
    coroutineScope: CoroutineScope,
    shouldInitFlag: Boolean
) {
    // The directory is created only on the first call. Later calls keep whatever directory
    // already holds.
    if (BeadpackCache.directory == null) {
        val cacheDir = java.io.File(context.applicationContext.cacheDir, "BeadpackMaterials")
        cacheDir.mkdirs()
        BeadpackCache.directory = cacheDir
    }
    viewModel.appContext = context.applicationContext
    ArtworkStorage.getInstance(context)
    val sessionManager = EditorSessionManager.getInstance(context)
    // The session manager saves whatever project and source bitmap the view model holds.
    sessionManager.projectProvider = { viewModel.project.value }
    sessionManager.defaultBitmapProvider = { viewModel.sourceBitmap }
    annotationFlag.value = loadBeadBrand(context)
    // Launched in the caller's scope, so initApp returns without waiting and the job is cancelled
    // with that scope. The update check offers a newer version through AppUpdateChecker.updateState.
    coroutineScope.launch {
        if (shouldInitFlag) AppUpdateChecker.checkForUpdate(context)
    }
}
