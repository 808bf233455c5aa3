/*
 * Shows the home feed as a two-column staggered grid. It maps the view model's UI state to a list
 * state that changes only when the value changes. It decides from a gate whether a feed ad is
 * allowed and keeps at most one ad view for that decision. All grid items come from
 * HomeFeedGridContent, which receives the inputs, the ad view and the list state.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.ad.ExpressAdView
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun HomeLazyStaggeredFeed(
    state: LazyStaggeredGridState,
    brand: BeadBrand,
    storage: ArtworkStore,
    launchImport: LaunchImportPhotoAction,
    onCreateEmptyCanvas: () -> Unit,
    onShowArtworks: () -> Unit,
    viewModelAction: ViewModelActionLambda,
    onBrandClick: () -> Unit,
    heroExpanded: Boolean,
    statusBarTopPadding: Float,
    statusBarHeight: Float,
    waterfallSpacing: Float,
    oss: AssetStore,
    showAd: Boolean,
    waterfallColumns: Float,
    waterfallEnabled: Boolean,
    featuredEnabled: Boolean,
    columnCount: Int,
    autoTrigger: AutoTriggerState,
    featuredClickHandler: Artworks,
    model: HomeFeaturedPatternsViewModel,
    modifier: Modifier = Modifier
) {
    // Waterfall UI state derived from the view model
    val listStateValue by model.uiState.map { it.toListState() }.distinctUntilChanged()
        .collectAsStateWithLifecycle(initialValue = ListState(emptyList(), false, false))
    val ctx = LocalContext.current
    // The gate is checked on every recomposition, so a change there reaches the remember key and
    // the effects below.
    val allowAd = AdDisplayGate.canShowAd(ctx, AdFormat.FEED)
    // Keyed on allowAd only: the view is rebuilt when the gate flips, and it is null while ads are
    // not allowed.
    val feedAdView = remember(allowAd) {
        if (!allowAd) null else ExpressAdView(ctx, ExpressAdView.AdType.FEED).apply {
            setRetainContentOnDetach(true)
            setSdkVisible(showAd)
        }
    }
    DisposableEffect(feedAdView) { onDispose { } }
    // Runs once at first composition and again each time the gate result changes.
    LaunchedEffect(allowAd) { onFeedAdGateChanged(allowAd) }
    LaunchedEffect(showAd, feedAdView) { feedAdView?.setSdkVisible(showAd) }

    // User scrolling is off, so this grid moves only through the passed state. The bottom padding
    // adds the status bar height: 24 gives 44dp.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(
            start = GridPadding,
            end = GridPadding,
            bottom = 20.dp + statusBarHeight.dp
        ),
        verticalItemSpacing = 12.dp,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = false
    ) {
        HomeFeedGridContent(
            GridPadding,
            brand,
            storage,
            launchImport,
            onCreateEmptyCanvas,
            onShowArtworks,
            viewModelAction,
            onBrandClick,
            heroExpanded,
            statusBarTopPadding,
            statusBarHeight,
            featuredClickHandler,
            model,
            waterfallEnabled,
            allowAd,
            feedAdView,
            showAd,
            listStateValue,
            waterfallSpacing,
            oss,
            waterfallColumns,
            autoTrigger,
            columnCount,
            featuredEnabled
        )
    }
}

/**
 * Used for the grid's side padding and passed to the content, so both use the same inset.
 */
val GridPadding = 18.dp
