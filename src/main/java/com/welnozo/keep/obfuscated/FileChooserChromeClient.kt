package com.welnozo.keep.obfuscated

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.welnozo.matisse.utils.MatisseHelper

class FileChooserChromeClient(
    private val owner: MediaPickerState
) : WebChromeClient() {
    override fun onShowFileChooser(
        view: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams?
    ): Boolean {
        val state = owner
        // WebView expects every chooser callback answered, so a pending one gets null before it is
        // replaced.
        state.filePathCallback?.onReceiveValue(null)
        state.filePathCallback = callback
        MatisseHelper.selectImage(
            context = state.context,
            maxCount = 1,
            callback = FunctionAdapter(MediaPickerCallback(state, 1), 2),
            onError = FunctionAdapter(CreateClientLambda(state, 5), 3)
        )
        // Returning true tells WebView the app handles the chooser and will answer the callback.
        return true
    }
}
