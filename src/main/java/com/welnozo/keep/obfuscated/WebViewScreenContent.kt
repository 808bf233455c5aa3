package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import com.welnozo.keep.bead.viewmodel.AppViewModel

@Composable
fun WebViewScreenContent(
    pageKey: String,
    pageIndex: Int,
    columnId: Int,
    nestedScrollConnection: NestedScrollConnection,
    currentTargetUrl: MutableState<String?>,
    url: MutableState<String?>,
    brand: MutableState<BeadBrand>,
    mediaPickerState: MediaPickerState,
    scope: CoroutineHost,
    viewModel: AppViewModel,
    finisher: ColumnPageFinisher,
    context: Context,
    isLoading: MutableState<Boolean>,
    loadFailed: MutableState<Boolean>,
    failureMessage: MutableState<String>,
    isConverting: State<Boolean>,
    conversionText: State<String>,
    conversionProgress: State<Double>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // The WebView is built only once both URLs are known; otherwise only a failure placeholder
        // may show.
        val targetUrl = currentTargetUrl.value
        if ((targetUrl != null) && (url.value != null)) {
            // Keyed on pageKey, so switching pages starts from a null URL instead of the previous
            // page's.
            val urlState = remember(pageKey) { mutableStateOf<String?>(null) }
            // Restarts when the page, column or target URL changes; the block is remembered so
            // recomposition reuses one instance.
            LaunchedEffect(
                6, pageIndex, columnId, currentTargetUrl.value,
                block = remember(columnId, pageIndex, urlState) { ColumnPageEffect(urlState, columnId, pageIndex) },
            )
            val currentBrand = brand.value
            // The factory runs once per view, so later changes reach it only through update. Both
            // !! values were checked non-null above.
            AndroidView(
                factory = ColumnPageWebViewFactory(
                    mediaPickerState,
                    url.value!!,
                    currentTargetUrl.value!!,
                    urlState,
                    scope,
                    viewModel,
                    currentBrand,
                    finisher,
                    context,
                    columnId,
                    pageIndex,
                    isLoading,
                ),
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection),
                update = remember(urlState, columnId, pageIndex) { ColumnPageWebViewUpdater(columnId, pageIndex, urlState) },
            )
        } else {
            // With no URL and no failure nothing is drawn here; the spinner below covers that
            // state.
            if (loadFailed.value) ColumnPageFailedPlaceholder(failureMessage.value)
        }
        // Translucent spinner while the page is loading or no target is known yet
        if ((isLoading.value) || ((currentTargetUrl.value == null) && !loadFailed.value)) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF6F7F9).copy(alpha = 0.92f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = AppColors.accent,
                )
            }
        }
        // Drawn last so it covers the WebView and spinner; blank text falls back to the default
        // label.
        if (isConverting.value) {
            val overlayText = conversionText.value
            LoadingOverlay(
                text = overlayText.ifBlank { "正在转为拼豆…" },
                progress = conversionProgress.value,
            )
        }
    }
}
