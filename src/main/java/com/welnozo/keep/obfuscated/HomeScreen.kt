/*
 * Builds the home feed as one two-column staggered grid: a full-width header, the featured
 * section, an ad-and-divider row, then either an empty or loading header or the paged waterfall
 * with a footer. HomeFeaturedPatternsViewModel is the shared source: its loading, page-version and
 * list-state flows are collected as lifecycle-aware state, and the same grid state is handed to
 * two effects. HomeWaterfallPaginationEffects watches how near the grid's end is and asks the view
 * model for more items. HomeScrollProgressReporter turns the visible range into a fraction for the
 * caller. Page items call ensureLoadedForPage as they compose, so each page's data is requested
 * when the grid lays that page out.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Most parameters feed only the header; the view model defaults to the one viewModel() returns for
 * the current ViewModelStoreOwner.
 */
@Composable
fun HomeScreen(
    brand: BeadBrand,
    storage: ArtworkStorage,
    headerConfig: (() -> Unit)?,
    onCreateEmptyCanvas: () -> Unit,
    onShowArtworks: () -> Unit,
    onItemClick: (() -> Unit)?,
    onPatternClick: ((String) -> Unit)?,
    onShowMyDesign: (() -> Unit)?,
    onBrandClick: () -> Unit,
    tilePopulation: Boolean,
    batchPlacementFanout: Float,
    style: Modifier,
    enableChipPagination: Boolean,
    onScrollProgress: ((Float) -> Unit)?,
    paletteHost: HomeFeaturedPatternsViewModel = viewModel(),
) {
    // Status bar height, added to the grid's top padding so the first row starts below the bar.
    val phoneChromeHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    val palettepager = rememberLazyStaggeredGridState()

    // Extra bottom space: with the 24dp base the grid ends with 144dp of padding, so the last
    // items can scroll that far above the bottom edge.
    val listSpacing = 120.dp
    // Both effects read the same palettepager that the grid below writes its layout info into.
    HomeWaterfallPaginationEffects(paletteHost, palettepager, enableChipPagination)

    HomeScrollProgressReporter(palettepager, onScrollProgress)

    val isPaletteLoading = paletteHost.loadingFlow.collectAsStateWithLifecycle()
    // Its value is used as the number of waterfall page items, so a change in it changes how many
    // page rows the grid holds.
    val shelfRepaintPass = paletteHost.pageVersionFlow.collectAsStateWithLifecycle()
    val featuredListState = paletteHost.listStateFlow.collectAsStateWithLifecycle()
    // Recomputed each time HomeScreen recomposes; when the config check is false, the empty header
    // is shown even if page keys exist.
    val hasFeaturedPages =
        ConfigUtils.isConfigured() && paletteHost.pageKeys()
            .isNotEmpty()

    BoxWithConstraints(modifier = style.fillMaxSize()) {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            state = palettepager,
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                top = 24.dp + phoneChromeHeight,
                bottom = 24.dp + listSpacing
            ),
            verticalItemSpacing = 12.dp,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            item(
                key = "test-home-profile-header",
                span = StaggeredGridItemSpan.FullLine,
                contentType = "header"
            ) {
                // The header is always shown in full; tilePopulation is not consulted. The
                // collaboration entry opens the LAN room screen.
                HomeHeroSection(
                    brand = brand,
                    storage = storage,
                    onImportPhoto = headerConfig,
                    onCreateEmptyCanvas = onCreateEmptyCanvas,
                    onShowArtworks = onShowArtworks,
                    collaboration = onItemClick,
                    onBrandClick = onBrandClick,
                    hideHint = false,
                )
            }

            // The first eight featured patterns fill the bento grid; the rest page in below it.
            item(
                key = "home-featured",
                span = StaggeredGridItemSpan.FullLine,
                contentType = "featured"
            ) {
                HomeFeaturedSection(
                    artworks = { objectKey -> onPatternClick?.invoke(objectKey) },
                    modifier = Modifier.fillMaxWidth(),
                    model = paletteHost,
                    topPadding = 10.dp,
                    minWidth = null,
                    maxWidth = null,
                )
            }

            // A feed ad (when the ad gate allows one) and the bead divider sit between the featured
            // grid and the waterfall. The ad shows only while the feed is the visible tab.
            item(
                key = "home-feed-ad-and-divider",
                span = StaggeredGridItemSpan.FullLine,
                contentType = "ad"
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    AppAdFeedUI(count = 1, modifier = Modifier.fillMaxWidth(), enabled = enableChipPagination)
                    homeFeedBeadDivider(Modifier.fillMaxWidth())
                }
            }

            if (!hasFeaturedPages) {
                item(
                    span = StaggeredGridItemSpan.FullLine,
                    key = "home-waterfall-empty"
                ) {
                    // Shows loading when either the view model's loading flow or the list state
                    // says so; the message comes from the list state.
                    PlazaEmptyHeader(
                        loading = isPaletteLoading.value || featuredListState.value.isLoading,
                        message = featuredListState.value.errorMessage,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            } else {
                // Page keys are the index as a Long, so they cannot clash with the String keys of
                // the fixed rows.
                items(
                    count = shelfRepaintPass.value,
                    key = { it.toLong() },
                    contentType = { "pegboard" }
                ) { pageIndex ->
                    val paletteTracings = paletteHost.ensureLoadedForPage(pageIndex)

                    // paletteTracings comes from ensureLoadedForPage, called as this page item
                    // composes, so a page's data is requested when the grid lays that page out.
                    PlazaPageItems(
                        pageIndex,
                        paletteTracings,
                        onPatternClick,
                    )
                }
                item(
                    span = StaggeredGridItemSpan.FullLine,
                    key = "global-footer"
                ) {
                    // hasMore is read straight from the view model each time the footer composes.
                    PlazaListPaginationFooter(
                        loadingMore = isPaletteLoading.value,
                        hasMore = paletteHost.hasMore(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Composable
fun HomeScrollProgressReporter(
    state: LazyStaggeredGridState,
    onScrollProgress: ((Float) -> Unit)?,
) {
    // Keyed on both arguments, so a new grid state or a new callback restarts the collection.
    LaunchedEffect(state, onScrollProgress) {
        // The block re-runs when layout info changes; distinctUntilChanged keeps the callback from
        // firing again for an equal fraction.
        snapshotFlow {
            val totalCount = state.layoutInfo.totalItemsCount
            val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Example: last visible index 4 of 10 items gives 5 / 10 = 0.5; an empty grid reports
            // 0 rather than dividing by zero.
            if (totalCount > 0) (lastVisibleIndex + 1).toFloat() / totalCount else 0f
        }
            .distinctUntilChanged()
            .collect { progress ->
                onScrollProgress?.invoke(progress)
            }
    }
}

/**
 * Requests the next waterfall page when the grid nears its end, skipping the request while a load
 * is running or when the view model reports no more items.
 */
@Composable
fun HomeWaterfallPaginationEffects(
    viewModel: HomeFeaturedPatternsViewModel,
    state: LazyStaggeredGridState,
    enableChipPagination: Boolean,
) {
    // Collected here too so the effect below can use them as restart keys and read the loading
    // flag inside collect.
    val isPaletteLoading = viewModel.loadingFlow.collectAsStateWithLifecycle()
    val shelfRepaintPass = viewModel.pageVersionFlow.collectAsStateWithLifecycle()

    // Restarted by every new page and every end of a load, so a list still short of the screen
    // keeps asking for the next page. Pagination runs only while the feed is the visible tab.
    LaunchedEffect(state, enableChipPagination, shelfRepaintPass.value, isPaletteLoading.value) {
        // When pagination is off the effect simply ends; since the flag is a key, turning it back
        // on relaunches the effect.
        if (!enableChipPagination) return@LaunchedEffect
        // Near the end means the last visible item is within 2 of the last item (the footer).
        snapshotFlow {
            // Example: with 10 items (header, featured, ad, six pages, footer) the flag turns true
            // once index 7 is visible; with zero items -1 >= -3 is also true.
            val info = state.layoutInfo
            (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 3
        }
            .distinctUntilChanged()
            .collect { nearEnd ->
                if (nearEnd && viewModel.hasMore() && !isPaletteLoading.value) viewModel.loadMoreWaterfallItems()
            }
    }
}
