package com.welnozo.keep.obfuscated

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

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
        state.answerFileChooser(null)
        state.valueCallback = callback
        state.pickImage { uri -> state.answerFileChooser(uri) }
        // Returning true tells WebView the app handles the chooser and will answer the callback.
        return true
    }
}
