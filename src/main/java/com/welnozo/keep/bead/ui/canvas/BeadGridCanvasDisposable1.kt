package com.welnozo.keep.bead.ui.canvas

import androidx.compose.runtime.DisposableEffectResult
import com.welnozo.keep.obfuscated.Navigation

class BeadGridCanvasDisposable1(private val holder: Navigation) : DisposableEffectResult {
    override fun dispose() {
        // Drops the held reference once the effect leaves composition.
        holder.current = null
    }
}
