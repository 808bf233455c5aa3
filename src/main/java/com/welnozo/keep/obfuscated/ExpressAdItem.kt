/*
 * Draws one staggered-grid feed cell as a top-aligned column with an optional ad view and an
 * optional divider. The ad appears only when hasHeadline is true and censorModel is not null. The
 * divider appears only when dualArtworkEnabled is true, and it sits closer to the top when there
 * is no headline.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welnozo.ad.ExpressAdView

@Composable
fun LazyStaggeredGridItemScope.ExpressAdItem(
    modifier: Modifier,
    hasHeadline: Boolean,
    censorModel: ExpressAdView?,
    highEconomicsMode: Boolean,
    dualArtworkEnabled: Boolean
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (hasHeadline && censorModel != null) {
            // The factory returns the caller's existing view instead of building a new one, and
            // onRelease does nothing, so the view's lifetime stays with its owner. The update
            // lambda is remembered for each highEconomicsMode value and copies that flag into
            // isActivated on every update.
            AndroidView(
                factory = {
                    censorModel
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 0.dp)
                    .padding(top = 2.dp, bottom = 2.dp),
                onRelease = { },
                update = remember(highEconomicsMode) {
                    { view: ExpressAdView -> view.isActivated = highEconomicsMode }
                }
            )
        }
        if (dualArtworkEnabled) {
            // The top gap is 18.dp whenever hasHeadline is true, even if censorModel was null and
            // no ad was shown, and 6.dp otherwise.
            homeFeedBeadDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 0.dp)
                    .padding(top = if (hasHeadline) 18.dp else 6.dp, bottom = 0.dp)
            )
        }
    }
}
