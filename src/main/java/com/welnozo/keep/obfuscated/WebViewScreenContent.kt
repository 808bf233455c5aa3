package com.welnozo.keep.obfuscated

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.keep.activity.EditorActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun WebViewScreenContent(
    columnId: String,
    cutoutStartPx: Int,
    cutoutEndPx: Int,
    nestedScrollInterop: NestedScrollConnection,
    loadedHtml: String?,
    basePath: String?,
    failedMessage: String?,
    beadBrand: MutableState<BeadBrand>,
    mediaPicker: MediaPickerState?,
    scope: CoroutineScope,
    viewModel: AppViewModel,
    onNavigateBack: () -> Unit,
    context: Context,
    isLoading: MutableState<Boolean>,
    isProcessing: Boolean,
    statusText: String,
    progress: Double,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // The WebView is built once the page's HTML is known; otherwise only a failure placeholder
        // may show.
        if (loadedHtml != null) {
            // Keyed on the column, so another column gets a fresh WebView with its own bridge.
            key(columnId) {
                AndroidView(
                    factory = { viewContext ->
                        WebView(viewContext).apply {
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            // The page's images and scripts sit next to it in the store, so relative
                            // paths resolve against the page's signed directory.
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    isLoading.value = false
                                    injectSafeAreaInsets(cutoutEndPx, cutoutStartPx, view)
                                }
                            }
                            if (mediaPicker != null) webChromeClient = FileChooserChromeClient(mediaPicker)
                            // The page posts {action, payload} JSON to window.BeadBridgeNative.postMessage;
                            // the app answers through the page's window.BeadBridge functions.
                            addJavascriptInterface(
                                ColumnPageBridge { message ->
                                    scope.launch {
                                        handleBridgeMessage(
                                            message = message,
                                            webView = this@apply,
                                            viewModel = viewModel,
                                            beadBrand = beadBrand.value,
                                            onNavigateBack = onNavigateBack,
                                            // The editor opens over the column page, which stays
                                            // for the next import; the revision is marked seen so
                                            // the home shell does not open the editor a second time.
                                            onNavigateEditor = {
                                                viewModel.syncRevision()
                                                EditorActivity.open(context, fromColumn = true)
                                            },
                                            // Without a picker the page gets null at once.
                                            onPickImage = { onPicked ->
                                                MediaPickerCallback(mediaPicker, 0).invoke { media: Any? ->
                                                    onPicked((media as ResolvedMedia?)?.let { readAsDataUrl(context, it.displayUri) })
                                                }
                                            },
                                        )
                                    }
                                },
                                "BeadBridgeNative",
                            )
                            loadDataWithBaseURL(basePath, loadedHtml, "text/html", "utf-8", null)
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(nestedScrollInterop),
                    update = { webView -> injectSafeAreaInsets(cutoutEndPx, cutoutStartPx, webView) },
                )
            }
        } else {
            // With no page and no failure nothing is drawn here; the spinner below covers that
            // state.
            if (failedMessage != null) ColumnPageFailedPlaceholder(failedMessage)
        }
        // Translucent spinner while the page is loading and has not failed
        if (isLoading.value && failedMessage == null) {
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
        if (isProcessing) {
            LoadingOverlay(
                status = statusText.ifBlank { "正在转为拼豆…" },
                progress = progress,
            )
        }
    }
}

/** The page's messages to the app; WebView calls postMessage on its own thread. */
class ColumnPageBridge(private val onMessage: (String) -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String) = onMessage(message)
}

/** A picked image as a data: URL for the page, or null when it cannot be read. */
fun readAsDataUrl(context: Context, uri: Uri): String? = runCatching {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
    val type = context.contentResolver.getType(uri) ?: "image/png"
    "data:$type;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
}.getOrNull()
