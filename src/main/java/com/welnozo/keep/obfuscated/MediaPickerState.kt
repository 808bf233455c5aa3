package com.welnozo.keep.obfuscated

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity

/**
 * Image picking for the column page: the activity the picker runs in, and the web page's pending
 * file chooser answer, which must be answered exactly once (a picked image or null).
 */
class MediaPickerState(val activity: FragmentActivity) {
    val context: Context get() = activity

    var valueCallback: ValueCallback<Array<Uri>>? = null
}
