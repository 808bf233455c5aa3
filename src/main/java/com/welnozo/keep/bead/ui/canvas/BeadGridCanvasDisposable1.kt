/*
 * Sets the redraw signal's current value to null when the effect is disposed, so the holder keeps
 * nothing from this effect.
 */
package com.welnozo.keep.bead.ui.canvas

import androidx.compose.runtime.DisposableEffectResult
import com.welnozo.keep.obfuscated.RedrawSignal

class BeadGridCanvasDisposable1(private val holder: RedrawSignal) : DisposableEffectResult {
    override fun dispose() {
        holder.current = null
    }
}
