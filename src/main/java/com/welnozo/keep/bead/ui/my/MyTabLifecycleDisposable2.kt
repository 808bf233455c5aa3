/*
 * Removes the observer from the owner's lifecycle when the effect is disposed, so it receives no
 * further lifecycle events from that owner.
 */
package com.welnozo.keep.bead.ui.my

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.welnozo.keep.obfuscated.LifecycleDispatcher

class MyTabLifecycleDisposable2(
    private val owner: LifecycleOwner,
    private val observer: LifecycleDispatcher
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
