/*
 * Handle to a popup: its view, visibility, ToastStyle config and show or hide calls.
 */
package com.welnozo.keep.obfuscated

import android.view.View

interface PopupHandle {
    val view: View?
    val isShowing: Boolean

    fun config(): ToastStyle?

    fun setConfig(config: ToastStyle?)

    fun show()

    fun dismiss()

    fun hide()

    fun cancel()
}
