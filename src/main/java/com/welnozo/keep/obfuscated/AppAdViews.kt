/*
 * Composables that embed ExpressAdView ads through AndroidView: a single banner, or a run of feed
 * ads. Each first asks AdDisplayGate whether the current context may show that format. The enabled
 * flag goes to setSdkVisible both when a view is created and on every recomposition.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.welnozo.ad.ExpressAdView

@Composable
fun AppAdBannerUI(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // When the gate refuses, the function returns before composing anything, so no view is
    // created.
    if (!AdDisplayGate.canShowAd(context, AdFormat.BANNER)) {
        return
    }
    // The view loads its ad itself once attached and visible; enabled shows or hides it.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { activity ->
            ExpressAdView(activity, ExpressAdView.AdType.BANNER).apply { setSdkVisible(enabled) }
        },
        update = { adView -> adView.setSdkVisible(enabled) },
    )
}

@Composable
fun AppAdFeedUI(
    count: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val context = LocalContext.current
    if (!AdDisplayGate.canShowAd(context, AdFormat.FEED)) {
        return
    }
    // A count below one still gives one ad: count 0 or -2 makes one view, while count 3 makes
    // three.
    repeat(count.coerceAtLeast(1)) { index ->
        key("app_ad_feed_$index") {
            // The index key keeps each slot's view across recompositions. The factory runs only
            // for a new slot, and update then passes the current enabled value to the existing
            // view.
            AndroidView(
                modifier = modifier.fillMaxWidth(),
                factory = { activity ->
                    ExpressAdView(activity, ExpressAdView.AdType.FEED).apply { setSdkVisible(enabled) }
                },
                update = { adView -> adView.setSdkVisible(enabled) },
            )
        }
    }
}
