/*
 * Hosts the emoji lab over the app view model, collecting its revision counter, project,
 * processing flag, status text and progress. Bitmaps from the lab start an import, and the status
 * bar, loading indicators and navigation bar are stacked over the content. A pending import is
 * consumed only when the counter changes after entry, a project exists and nothing is processing.
 * saveBitmap starts the same import using the model's stored context instead of a screen.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.bead.ui.emoji.EmojiLabFlowDisposable4
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.launch

@Composable
internal fun EmojiLabFlowScreen(
    viewModel: AppViewModel,
    params: EmojiLabParams,
) {
    val activity = LocalContext.current
    // Holds the last revision counter value that was handled. Because the first effect runs before
    // the keyed one, an entry value of 3 is not consumed, while a later change to 4 is consumed
    // exactly once.
    val canvasView = remember { mutableIntStateOf(0) }
    // Set while an import started from this screen runs. It shows ArtworkLoadingIndicator and is
    // passed to EmojiLabScreen as a busy flag together with coreBuckets.
    var importInFlight by remember { mutableStateOf(false) }

    val importContext by viewModel.revisionCounter
        .collectAsStateWithLifecycle()
    val manualWorkspace by viewModel.project
        .collectAsStateWithLifecycle()
    val coreBuckets by viewModel.isProcessing
        .collectAsStateWithLifecycle()
    // This is null when the context is not a FragmentActivity, and then bitmaps from the lab are
    // ignored.
    val hostActivity: FragmentActivity? = activity as? FragmentActivity
    val appStatusLine by viewModel.statusText
        .collectAsStateWithLifecycle()
    val appLoadingRatio by viewModel.progress
        .collectAsStateWithLifecycle()

    // 记录进入页面时的导入计数，之后只响应新的变化
    LaunchedEffect(Unit) {
        canvasView.intValue = importContext
    }

    // Branch order matters: with no project there is nothing to open yet, and nothing is
    // consumed while coreBuckets is true.
    LaunchedEffect(importContext, manualWorkspace, coreBuckets) {
        when {
            manualWorkspace == null -> Unit
            coreBuckets -> Unit
            canvasView.intValue != importContext -> {
                // The counter is stored before consuming, so a later change to only the project or
                // the processing flag does not consume the same import again.
                canvasView.intValue = importContext
                ImportSource.Companion.consumePendingImport(importContext, activity, viewModel)
            }
        }
    }

    BackHandler { params.onBack() }

    // Leaving this screen always clears the editor's processing state.
    DisposableEffect(Unit) { EmojiLabFlowDisposable4(viewModel) }

    Box(modifier = Modifier.fillMaxSize()) {
        EmojiLabScreen(
            params,
            { bitmap ->
                if (hostActivity != null && !coreBuckets) {
                    // Nothing is started while the model is processing, and this flag is cleared
                    // only after runEmojiLabImport returns.
                    importInFlight = true
                    // Runs on viewModelScope, so the import continues after this screen leaves
                    // composition.
                    viewModel.viewModelScope.launch {
                        ImportSource.Companion.runEmojiLabImport(hostActivity, viewModel, bitmap)
                        importInFlight = false
                    }
                }
            },
            coreBuckets || importInFlight,
        )
        UiImmersiveStatusBar(
            style = UiTitleBarStyle.WARM,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(20f),
        )
        // This indicator and the processing overlay below can both show at once.
        if (importInFlight) {
            ArtworkLoadingIndicator()
        }
        if (coreBuckets) {
            LoadingOverlay(
                status = appStatusLine,
                progress = appLoadingRatio,
                modifier = Modifier.fillMaxSize(),
            )
        }
        val navInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // With a bottom inset, the navigation bar view fills a box exactly that tall at the
        // bottom. With a 0dp inset, it is aligned to the bottom at its own height.
        if (navInset > 0.dp) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(navInset)
                    .zIndex(20f),
            ) {
                UiNavigationBarView(
                    0,
                    Modifier.fillMaxSize(),
                )
            }
        } else {
            UiNavigationBarView(
                0,
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .zIndex(20f),
            )
        }
    }
}

/**
 * Does nothing when appContext is null. The import runs on viewModelScope with no importInFlight
 * tracking.
 */
fun saveBitmap(viewModel: AppViewModel, bitmap: Bitmap) {
    viewModel.appContext?.let { ctx ->
        viewModel.viewModelScope.launch {
            ImportSource.Companion.runEmojiLabImport(ctx, viewModel, bitmap)
        }
    }
}
