package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun initApp(
    context: android.content.Context,
    viewModel: AppViewModel,
    annotationFlag: MutableState<BridgeBrand?>,
    coroutineScope: CoroutineScope,
    shouldInitFlag: Boolean
) {
    // The directory is created only on the first call. Later calls keep whatever materialsDir
    // already holds.
    if (BeadpackCache.materialsDir == null) {
        val cacheDir = java.io.File(context.applicationContext.cacheDir, "BeadpackMaterials")
        cacheDir.mkdirs()
        BeadpackCache.materialsDir = cacheDir
    }
    viewModel.appContext = context.applicationContext
    ArtworkStorage.init(context)
    val sessionManager = EditorSessionManager.getInstance(context)
    sessionManager.projectProvider = AppViewModelClickHandler(viewModel, 0)
    sessionManager.defaultBitmapProvider = AppViewModelClickHandler(viewModel, 1)
    annotationFlag.value = BitmapDecoder2.decode(context)
    // Launched in the caller's scope, so initApp returns without waiting and the job is cancelled
    // with that scope.
    coroutineScope.launch {
        DelayedCheckJob(shouldInitFlag, context)
    }
}
