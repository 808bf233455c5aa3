/*
 * Builds the file-result and cancel callbacks from the view model, context and back handler, then
 * passes them with the current WebView to handleBridgeMessage.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.welnozo.keep.bead.viewmodel.AppViewModel

suspend fun WebViewLoadEffect(
    requestKey: String,
    webViewState: MutableState<WebView?>,
    viewModel: AppViewModel,
    settings: BridgeBrand,
    bridge: NavigateBackCallback,
    context: Context,
    handler: ActivityBackHandler
) {
    // The state is read once, so a null WebView is passed on as is.
    val webView = webViewState.value
    val fileResultCallback = ClickHandler2(viewModel, context)
    val cancelCallback = FileChooserCallback(handler, 0)

    handleBridgeMessage(
        requestKey,
        webView,
        viewModel,
        settings,
        bridge,
        fileResultCallback,
        cancelCallback
    )
}
