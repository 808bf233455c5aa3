/*
 * Answers WebView file-chooser requests with one image picked through MatisseHelper. The shared
 * MediaPickerState keeps the pending callback. Any earlier one is answered with null before the
 * new one replaces it, so no request is left hanging. The picked image's display URI reaches the
 * chooser through MediaPickerCallback.
 */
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
        state.valueCallback?.onReceiveValue(null)
        state.valueCallback = callback
        MatisseHelper.selectImage(
            activity = state.activity,
            maxCount = 1,
            onResolved = { media -> MediaPickerCallback(state, 1).invoke(media.displayUri) },
            // A failed pick answers the chooser with null and forgets it, as a picked one does.
            onError = {
                state.valueCallback?.onReceiveValue(null)
                state.valueCallback = null
            }
        )
        // Returning true tells WebView that this client took the request and will answer the
        // callback itself.
        return true
    }
}
