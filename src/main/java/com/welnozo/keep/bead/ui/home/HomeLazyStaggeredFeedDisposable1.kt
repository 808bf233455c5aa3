/*
 * When the effect is disposed, turns off content retention on detach for the ad view and then
 * calls cleanup; a null view makes this a no-op.
 */
package com.welnozo.keep.bead.ui.home

import androidx.compose.runtime.DisposableEffectResult
import com.welnozo.ad.ExpressAdView

class HomeLazyStaggeredFeedDisposable1(private val adView: ExpressAdView?) : DisposableEffectResult {
    override fun dispose() {
        adView?.apply {
            setRetainContentOnDetach(false)
            cleanup()
        }
    }
}
