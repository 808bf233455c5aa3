/*
 * Turns off the view's keep-screen-on flag when the effect is disposed, so the display can sleep
 * again.
 */
package com.welnozo.keep.bead.ui.canvas

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class BeadCanvasScreenDisposable6(private val view: View) : DisposableEffectResult {
    override fun dispose() {
        if (view.keepScreenOn) {
            view.keepScreenOn = false
        }
    }
}
