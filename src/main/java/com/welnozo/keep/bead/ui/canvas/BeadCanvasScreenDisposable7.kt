/*
 * Ends the sync session when the effect is disposed, but calls resetSession only while
 * runningState holds true; a false or null state leaves the manager untouched.
 */
package com.welnozo.keep.bead.ui.canvas

import androidx.compose.runtime.DisposableEffectResult
import com.welnozo.keep.obfuscated.WebSyncManager

class BeadCanvasScreenDisposable7(private val manager: WebSyncManager) : DisposableEffectResult {
    override fun dispose() {
        if (manager.runningState.value == true) manager.resetSession()
    }
}
