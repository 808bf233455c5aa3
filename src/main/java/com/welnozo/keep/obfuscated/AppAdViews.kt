package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AppAdBannerUI(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // If the gate refuses, the function returns before any load or view is created.
    if (!AdDisplayGate.canShowAd(context, AdFormat.BANNER)) {
        return
    }
    // Keyed on enabled, so the ad loads again whenever enabled changes.
    LaunchedEffect(enabled) {
        RemoteAdService.loadBannerAd(enabled)
    }
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { activity ->
            RemoteAdService.createBannerView(activity, enabled = enabled)
        },
        update = { adView ->
            RemoteAdService.updateAdView(adView, enabled, AdFormat.BANNER)
        },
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
    LaunchedEffect(enabled) {
        RemoteAdService.loadFeedAd(enabled)
    }
    // A count of zero or below still shows one view. The per-index key keeps each view tied to its
    // slot.
    repeat(count.coerceAtLeast(1)) { index ->
        key("app_ad_feed_$index") {
            AndroidView(
                modifier = modifier.fillMaxWidth(),
                factory = { activity ->
                    RemoteAdService.createFeedView(activity, enabled = enabled)
                },
                update = { adView ->
                    RemoteAdService.updateAdView(adView, enabled, AdFormat.FEED)
                },
            )
        }
    }
}
