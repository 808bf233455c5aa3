/*
 * Fills a lazy staggered grid with the home feed, acting as a function applied to the grid scope.
 * Items are emitted in a fixed order: an optional status-bar spacer, the hero, the featured
 * section and the ad-and-divider block, all spanning the full line. When the waterfall is enabled,
 * either a loading placeholder or the waterfall items follow, with an optional footer. Every input
 * is captured at construction, so showing different content requires a new instance.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welnozo.ad.ExpressAdView
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel

class HomeFeedGridContent(
  /** Horizontal padding that full-width items break out of. */
  private val breakoutContentPadding: Float,
  private val heroBeads: BeadBrand,
  private val selectedBeadNumbers: ArtworkStore,
  private val selectedBeadMeta: LaunchImportPhotoAction,
  private val onHeroClick: () -> Unit,
  private val onHeroLongClick: () -> Unit,
  private val featuredState: ViewModelActionLambda,
  private val onFeaturedClick: () -> Unit,
  private val heroExpanded: Boolean,
  private val statusBarTopPadding: Float,
  private val statusBarHeight: Float,
  private val featuredPatterns: FeaturedClickHandler,
  private val featuredViewModel: HomeFeaturedPatternsViewModel,
  private val waterfallEnabled: Boolean,
  private val homeFeedAd: Boolean,
  private val nativeAdView: ExpressAdView?,
  private val showFeedDivider: Boolean,
  private val waterfallState: ListState,
  private val contentHorizontalPadding: Float,
  private val callbacks: CallbackSet,
  private val footerReachedTopExtra: Float,
  private val navigateToLogin: SelectCallback,
  private val columns: Int,
  private val isLoggedIn: Boolean
) : (LazyStaggeredGridScope) -> Unit {

  override fun invoke(scope: LazyStaggeredGridScope) {
    // This modifier is built once per call and shared by every full-line item, so all of them
    // break out of the same padding.
    val fullWidthModifier = Modifier
      .fillMaxWidth()
      .staggeredGridFullWidthBreakout(breakoutContentPadding)
    // The check uses statusBarHeight, while the spacer itself is sized by statusBarTopPadding.
    if (Dp(statusBarHeight) > 0.dp) {
      scope.item(
        key = "status-bar-spacer",
        span = StaggeredGridItemSpan.FullLine
      ) {
        Spacer(
          modifier = fullWidthModifier
            .height(Dp(statusBarTopPadding))
        )
      }
    }
    // Keys must stay unique within the grid, because Compose lazy layouts reject duplicate keys;
    // stable keys also keep each item's state across recompositions.
    scope.item(key = "hero", span = StaggeredGridItemSpan.FullLine) {
      HeroContent(
        heroBeads,
        selectedBeadNumbers,
        selectedBeadMeta,
        onHeroClick,
        onHeroLongClick,
        featuredState,
        onFeaturedClick,
        heroExpanded,
        fullWidthModifier
      )
    }
    scope.item(key = "featured", span = StaggeredGridItemSpan.FullLine) {
      MultiSectionContent(
        featuredPatterns,
        fullWidthModifier,
        1,
        featuredViewModel
      )
    }
    scope.item(
      key = "home-feed-ad-and-divider",
      span = StaggeredGridItemSpan.FullLine
    ) {
      FeedAdContent(
        fullWidthModifier,
        homeFeedAd,
        nativeAdView,
        showFeedDivider,
        waterfallEnabled
      )
    }
    if (waterfallEnabled) {
      val loading = waterfallState
      // The placeholder appears only when nothing has loaded yet and a load is running. Once items
      // exist they render even while loading continues. An empty list that is not loading emits
      // nothing after the ad item.
      if (loading.items.isEmpty() && loading.loading) {
        scope.item(
          key = "waterfall-loading",
          span = StaggeredGridItemSpan.FullLine
        ) {
          WaterfallLoadingContent()
        }
      } else {
        val items = loading.items
        if (items.isNotEmpty()) {
          // Each waterfall entry becomes one item, and count follows items.size.
          scope.items(
            count = items.size,
            key = ConstantScorer(items),
            contentType = ConstantScorer(items, 8)
          ) { idx ->
            StaggeredGridItemsContent(
              items,
              contentHorizontalPadding,
              callbacks,
              showFeedDivider,
              featuredPatterns
            ).invoke(this, idx, currentComposer, 0)
          }
          // The footer can appear only after a non-empty item list, and only when hasFooter is
          // set.
          if (loading.hasFooter) {
            scope.item(
              key = "waterfall-footer",
              span = StaggeredGridItemSpan.FullLine
            ) {
              WaterfallFooterContent(
                isLoggedIn,
                featuredViewModel,
                navigateToLogin,
                showFeedDivider,
                footerReachedTopExtra,
                statusBarHeight,
                columns
              )
            }
          }
        }
      }
    }
  }
}
