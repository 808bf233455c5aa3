package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun HomeScreen(
    brand: BridgeBrand,
    storage: AccountBindingStore,
    headerConfig: HeaderConfig?,
    onCreateEmptyCanvas: () -> Unit,
    onShowArtworks: () -> Unit,
    onItemClick: NavigationLambda?,
    onPatternClick: PatternClickListener?,
    onShowMyDesign: MyDesignAction?,
    onBrandClick: () -> Unit,
    tilePopulation: Boolean,
    batchPlacementFanout: Float,
    style: Modifier,
    enableChipPagination: Boolean,
    onScrollProgress: ((Float) -> Unit)?,
    paletteHost: HomeFeaturedPatternsViewModel = viewModel(),
) {
    // The top padding adds the status bar height so the first row starts below the bar. The bottom
    // adds listSpacing on top of the usual 24dp.
    val phoneChromeHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    val palettepager = rememberLazyStaggeredGridState()

    val context = LocalContext.current;

    // Rebuilt only when the context changes.
    val iconBase = remember(context) {
        IconBase(context)
    }
    val listSpacing = 120.dp
    val paletteShelf = rememberPlazaPaginationLoadMoreState()
    // These effects collect the loading and page flows themselves, separately from the collections
    // below.
    HomeWaterfallPaginationEffects(paletteHost, palettepager, enableChipPagination, paletteShelf)

    HomeScrollProgressReporter(palettepager, onScrollProgress)

    val isPaletteLoading = paletteHost.loadingFlow.collectAsStateWithLifecycle()
    val shelfRepaintPass = paletteHost.pageVersionFlow.collectAsStateWithLifecycle()
    // Pages are only shown when the service is configured and at least one page key exists.
    // Otherwise the empty header replaces both the pages and the footer.
    val hasFeaturedPages =
        VerifyServiceScrub.isConfigured() && paletteHost.pageKeys()
            .isNotEmpty()

    BoxWithConstraints(modifier = style.fillMaxSize()) {
        LazyVerticalStaggeredGrid(
            columns = LazyStaggeredGridCells.Fixed(2),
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
            // The fixed key keeps the header's state across changes to the items below it.
            item(
                key = "test-home-profile-header",
                span = StaggeredGridItemSpan.FullLine,
                contentType = "header"
            ) {
                FlashlightChassisPanel(
                    onCreateEmptyCanvas = onCreateEmptyCanvas,
                    onShowArtworks = onShowArtworks,
                    onShowMyDesign = onShowMyDesign,
                    onBrandClick = onBrandClick,
                    headerConfig = headerConfig,
                    // The header is always shown in full; tilePopulation is not consulted.
                    isCompactHeader = false,
                    moonHaloRadius = batchPlacementFanout,
                    storage = storage,
                    billingFlavor = brand,
                    strandEscapeWarpState = enableChipPagination,
                    reserveScrollbarGutter = shelfRepaintPass.value > 0,
                )
            }

            if (!hasFeaturedPages) {
                item(
                    span = StaggeredGridItemSpan.FullLine,
                    key = "home-waterfall-empty"
                ) {
                    PlazaEmptyHeader(
                        iconBase = iconBase,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            } else {
                // The page version value doubles as the page count. Pages use Long keys (their
                // index), which cannot clash with the String keys of the header, empty and footer
                // items.
                items(
                    count = shelfRepaintPass.value,
                    key = { it.toLong() },
                    contentType = { "pegboard" }
                ) { pageIndex ->
                    val paletteTracings = paletteHost.ensureLoadedForPage(pageIndex)

                    PlazaPageItems(
                        pageIndex,
                        paletteTracings,
                        onPatternClick,
                        iconBase
                    )
                }
                item(
                    span = StaggeredGridItemSpan.FullLine,
                    key = "global-footer"
                ) {
                    WelderStatusFooter(
                        paletteHost,
                        paletteShelf,
                        iconBase,
                        isPaletteLoading.value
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
    // Collection restarts when the state or the callback instance changes. A new lambda on every
    // recomposition therefore restarts it each time.
    LaunchedEffect(state, onScrollProgress) {
        // Re-evaluated whenever the grid's layout info changes. distinctUntilChanged passes on
        // only changed values, so the callback isn't called repeatedly with the same progress.
        snapshotFlow {
            val totalCount = state.layoutInfo.totalItemsCount
            val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Progress is the share of items up to the last visible one. For example, if the last
            // visible index is 9 of 20 items, progress is 10/20 = 0.5. With no items the result is
            // 0, and with none visible the index -1 also gives 0.
            if (totalCount > 0) (lastVisibleIndex + 1).toFloat() / totalCount else 0f
        }
            .distinctUntilChanged()
            .collect { progress ->
                onScrollProgress?.invoke(progress)
            }
    }
}

@Composable
fun HomeWaterfallPaginationEffects(
    viewModel: HomeFeaturedPatternsViewModel,
    state: LazyStaggeredGridState,
    enableChipPagination: Boolean,
    shelfInstance: AutoTriggerState
) {
    val isPaletteLoading = viewModel.loadingFlow.collectAsStateWithLifecycle()
    val shelfRepaintPass = viewModel.pageVersionFlow.collectAsStateWithLifecycle()

    // Both effects share shelfInstance. hasMore() is re-read on every recomposition.
    PlazaPaginationLoadMoreEffect(
        paginationState = shelfInstance,
        scopeKey = "home-waterfall",
        loading = isPaletteLoading.value,
        hasMore = viewModel.hasMore()
    )

    PlazaLazyStaggeredScrollTriggeredLoadMoreEffect(
        listState = state,
        enabled = enableChipPagination,
        hasMore = viewModel.hasMore(),
        loading = isPaletteLoading.value,
        triggerVersion = shelfRepaintPass.value,
        paginationState = shelfInstance,
        loadMore = viewModel::loadMoreWaterfallItems
    )
}
