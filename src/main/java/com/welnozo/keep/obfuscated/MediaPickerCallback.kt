package com.welnozo.keep.obfuscated

import android.net.Uri
import com.welnozo.matisse.utils.MatisseHelper

// Mode 0 opens the image picker for a result callback; any other mode hands a picked uri to the pending file chooser callback.
class MediaPickerCallback(val pickerState: MediaPickerState?, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = p1 as (Any?) -> Unit
                // Without a picker state the callback gets null at once, so the caller is never
                // left waiting.
                pickerState?.let { picker ->
                    MatisseHelper.selectImage(
                        picker.activity,
                        1,
                        { result -> onResult(result) },
                        onError = { onResult(null) }
                    )
                    Unit
                } ?: onResult(null)
                return Unit
            }
            else -> {
                // Other modes require a Uri argument and a non-null picker state, or the cast or
                // the !! throws.
                val uri = p1 as Uri
                val picker = pickerState!!
                picker.valueCallback?.onReceiveValue(arrayOf(uri))
                // Cleared after delivery so the same chooser callback is not answered twice.
                picker.valueCallback = null
                return Unit
            }
        }
    }
}
