package com.welnozo.keep.obfuscated

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import com.welnozo.matisse.utils.MatisseHelper

/**
 * Image picking for the column page: the activity the picker runs in, and the web page's pending
 * file chooser answer, which must be answered exactly once (a picked image or null).
 */
class MediaPickerState(val activity: FragmentActivity) {
    val context: Context get() = activity

    var valueCallback: ValueCallback<Array<Uri>>? = null

    /** Picks one image; onPicked gets its uri, or null when picking fails. */
    fun pickImage(onPicked: (Uri?) -> Unit) {
        MatisseHelper.selectImage(
            activity = activity,
            maxCount = 1,
            onResolved = { media -> onPicked(media.displayUri) },
            onError = { onPicked(null) },
        )
    }

    /** Answers the pending file chooser and forgets it, so it is never answered twice. */
    fun answerFileChooser(uri: Uri?) {
        valueCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        valueCallback = null
    }
}
