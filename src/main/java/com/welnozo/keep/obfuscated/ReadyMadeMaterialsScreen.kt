/*
 * Renders a browser of ready-made materials that the view model sorts into categories. The screen
 * asks the view model for the category list once, then shows a placeholder, a horizontal pager or
 * a single page, with a translucent spinner overlay drawn on top. Each category page reads the
 * view model's flows and starts its first load. It restores and records its scroll offset, lets
 * the pagination effects and the footer request more items, and lays the items out in two balanced
 * columns. The pager page and `requestedTabIndex` are kept in step in both directions, and the
 * shared per-category state lives in the view model.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

/**
 * Added to `bottomSpacing` in the trailing Spacer of every category page, so the last row sits
 * above the inset with extra room.
 */
internal val ReadyMadeBottomSpacer = 28.dp

/**
 * One category's scrolling grid. Every status it shows comes from the view model's state for
 * `category`, so several pages built from the same view model stay consistent.
 */
@Composable
internal fun ReadyMadeCategoryPage(
    category: String,
    isPagePresented: Boolean,
    contentTopPadding: Dp,
    bottomSpacing: Dp,
    hierarchyForReportActive: Boolean,
    loadingOverlayVisible: Boolean,
    actions: (String) -> Unit,
    viewModel: ReadyMadeMaterialsViewModel,
) {
    val error = viewModel.errorMessage.collectAsStateWithLifecycle()
    val initialLoadDone = viewModel.initialLoadDone.collectAsStateWithLifecycle()
    val categories = viewModel.categories.collectAsStateWithLifecycle()
    val loadingCategories = viewModel.loadingCategories.collectAsStateWithLifecycle()
    val requestedCategories = viewModel.requestedCategoriesFlow.collectAsStateWithLifecycle()
    val loadCounts = viewModel.loadCountsFlow.collectAsStateWithLifecycle()
    // A category with no entry yet gives an empty list, and that empty list selects the error,
    // placeholder or loading branches below.
    val items = viewModel.itemsByCategory[category].orEmpty()
    // No recorded count means 0; the scroll-triggered effect receives this value.
    val loaded = loadCounts.value[category] ?: 0
    val isCategoryLoading = loadingCategories.value.contains(category)
    val isCategoryRequested = requestedCategories.value.contains(category)
    val categoryCanLoadMore = viewModel.hasMore(category)
    // A single request state is shared by the load-more effect, the scroll trigger and the footer
    // viewport, so all three see the same pending request.
    val loadMoreRequestState = rememberPlazaPaginationLoadMoreState()

    // Keyed on category, so a pager slot reused for another category gets a fresh ScrollState that
    // starts at that category's cached offset, or at 0 when nothing is cached.
    val scrollState = remember(category) {
        ScrollState(viewModel.resultCache[category] ?: 0)
    }

    PlazaPaginationLoadMoreEffect(
        loadMoreRequestState = loadMoreRequestState,
        plazaType = category,
        isCategoryRequested = isCategoryRequested,
        categoryCanLoadMore = categoryCanLoadMore
    )

    // Enabled only on the page the pager is showing and while `hierarchyForReportActive` is true,
    // so neighbour pages composed off screen never ask for more items.
    PlazaScrollTriggeredLoadMoreEffect(
        scrollState = scrollState,
        enabled = isPagePresented && hierarchyForReportActive,
        categoryCanLoadMore = categoryCanLoadMore,
        isCategoryRequested = isCategoryRequested,
        loaded = loaded,
        loadMoreRequestState = loadMoreRequestState,
        onLoadMore = { viewModel.loadCategory(category, loadMore = true) },
        hierarchyPageMaxScrollDelta = 0.dp
    )

    PlazaPaginationScrollAnchorEffect(
        scrollState = scrollState,
        isCategoryRequested = isCategoryRequested,
        itemCount = items.size,
        hierarchyPageMaxScrollDelta = 0.dp
    )

    val context = LocalContext.current
    // One AssetStore per context, shared by every card on the page.
    val assetStore = remember(context) { AssetStore(context) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val gridSpacing = 12.dp
    val horizontalPadding = 18.dp
    // Two columns share the width left after both side paddings and one gap. For example, 360dp
    // gives (360 - 36 - 12) / 2 = 156dp. A 300dp screen gives 126dp, which the next line raises to
    // 130dp.
    val columnWidth = (screenWidth - horizontalPadding * 2 - gridSpacing) / 2
    val cardWidth = columnWidth.coerceAtLeast(130.dp)
    // The column split is recomputed only when the item list or the card width changes. Each card
    // is weighed by its height: the image at the card's aspect ratio plus the 34dp title.
    val columns = remember(items, cardWidth) {
        // Items are split into 2 buckets by the weight below; each bucket becomes one column of
        // the Row further down.
        BeadPaletteUtils.distributeToBuckets(
            2,
            { item: PixelItem ->
                val w = item.width
                // Example with a 156dp card: a 800×1200 image weighs 156 × 1200 / 800 + 34 = 268.
                // A null size or a width of 0 or less falls back to a 0.82 ratio, giving 127.92 +
                // 34 = 161.92. The `w > 0` check keeps the division from using a zero width.
                val h = item.height
                (if (w != null && h != null && w > 0) cardWidth.value * h / w else cardWidth.value * 0.82f) + 34f
            },
            items
        )
    }

    // Runs a fresh, non-paged load each time the page's category changes, including on first
    // composition.
    LaunchedEffect(category) {
        viewModel.loadCategory(category, loadMore = false)
    }

    // Restarts whenever any key changes. Offsets are recorded only while the page is shown and
    // active; once either turns false the collection is cancelled, and the cache keeps the last
    // offset seen while visible.
    LaunchedEffect(scrollState, isPagePresented, hierarchyForReportActive, category) {
        if (isPagePresented && hierarchyForReportActive) {
            // snapshotFlow emits whenever the scroll value changes, so every settled position
            // reaches `rememberScrollPosition`.
            snapshotFlow { scrollState.value }.collect { viewModel.rememberScrollPosition(category, it) }
        }
    }

    // The padding comes after `verticalScroll`, so the top padding is part of the scrolled content
    // rather than a fixed margin. The grid is a plain Column, so every card is composed, not only
    // the visible ones.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = contentTopPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Order decides which state wins. If no branch matches, for example no items, no load
        // running and the first load not done, only the bottom spacer is shown.
        when {
            // `errorMessage` is one flow for the whole view model, not per category. The error
            // card appears only on a page that has nothing to show and is not loading; a page with
            // items keeps its grid.
            error.value != null && items.isEmpty() && !isCategoryLoading -> {
                ReadyMadeErrorCard(
                    message = error.value.orEmpty(),
                    onRetry = ReadyMadeMaterialsAction(viewModel, 2),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp)
                )
            }

            // The empty-category text needs the first load to be done and the category list to be
            // known, so a page is not called empty before anything was fetched.
            initialLoadDone.value && items.isEmpty() && !isCategoryLoading && categories.value.isNotEmpty() -> {
                ReadyMadePlaceholder(
                    text = "当前分类暂无素材",
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp)
                )
            }

            // The inline spinner appears only when the full-screen overlay is hidden, so the two
            // spinners never show together.
            category.isNotEmpty() && items.isEmpty() && isCategoryLoading && !loadingOverlayVisible -> {
                ReadyMadeInlineLoading()
            }

            items.isNotEmpty() -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(gridSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    columns.forEach { columnItems ->
                        Column(
                            modifier = Modifier.width(cardWidth),
                            verticalArrangement = Arrangement.spacedBy(gridSpacing),
                            horizontalAlignment = Alignment.Start
                        ) {
                            columnItems.forEach { item ->
                                key(item.value.objectKey) {
                                    // Remembered on `actions` and `item`, so the card gets the
                                    // same onTap instance across recompositions until one of them
                                    // changes.
                                    val click = remember(actions, item) {
                                        { actions(item.value.objectKey) }
                                    }
                                    ReadyMadePlazaItemCard(
                                        item = item.value,
                                        cardWidth = cardWidth.value,
                                        oss = assetStore,
                                        live = hierarchyForReportActive,
                                        onTap = click
                                    )
                                }
                            }
                        }
                    }
                }
                // The footer shows loading while a request for this category is pending. Its
                // viewport modifier gets the same request state and load callback as the scroll
                // trigger, so either can start the next page.
                PlazaListPaginationFooter(
                    loadingMore = isCategoryRequested,
                    hasMore = categoryCanLoadMore,
                    modifier = plazaPaginationFooterViewport(
                        modifier = Modifier,
                        loadMoreRequestState = loadMoreRequestState,
                        enabled = isPagePresented && hierarchyForReportActive,
                        contentTopPadding = contentTopPadding,
                        bottomSpacing = bottomSpacing,
                        categoryCanLoadMore = categoryCanLoadMore,
                        isCategoryRequested = isCategoryRequested,
                        onLoadMore = { viewModel.loadCategory(category, loadMore = true) }
                    )
                )
            }
        }
        // Always present, even when no branch above drew anything.
        Spacer(modifier = Modifier.height(bottomSpacing + ReadyMadeBottomSpacer))
    }
}

/**
 * Centered message with a tappable retry label; only the label responds to taps.
 */
@Composable
internal fun ReadyMadeErrorCard(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(AppColors.cardBackground)
            .padding(horizontal = 20.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            color = AppColors.mutedText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Text(
            text = "重试",
            color = AppColors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.clickable { onRetry() }
        )
    }
}

/**
 * Spinner with a caption, placed 40dp below the top.
 */
@Composable
internal fun ReadyMadeInlineLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = AppColors.primary)
        Text(
            text = "加载中…",
            color = AppColors.mutedText,
            fontSize = 12.sp
        )
    }
}

/**
 * Chooses the layout from the configuration state, whether the first load is done and how many
 * categories there are, then draws the loading overlay above everything.
 */
@Composable
internal fun ReadyMadeMaterialsScreen(
    actions: (String) -> Unit,
    topContentPadding: Dp,
    bottomInset: Dp,
    requestedTabIndex: Int,
    onPagerTabIndexChange: (Int) -> Unit,
    hierarchyForReportActive: Boolean,
    modifier: Modifier,
    viewModel: ReadyMadeMaterialsViewModel
) {
    val categories = viewModel.categories.collectAsStateWithLifecycle()
    val loading = viewModel.loading.collectAsStateWithLifecycle()
    val initialLoadDone = viewModel.initialLoadDone.collectAsStateWithLifecycle()
    // Three cases: not configured, or configured with the first load done, follows `loading`;
    // configured with the first load still pending always shows the overlay.
    val showLoadingOverlay = if (!ConfigUtils.isConfigured() || initialLoadDone.value) {
        loading.value
    } else {
        true
    }

    // Keyed on Unit, so the category request runs once each time this screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadCategories() }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when {
            // Before the first load is done, an unconfigured service does not show this text; the
            // later branches decide instead.
            !ConfigUtils.isConfigured() && initialLoadDone.value -> {
                ReadyMadePlaceholder(
                    text = "素材服务未配置",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = topContentPadding)
                        .padding(horizontal = 20.dp)
                )
            }

            initialLoadDone.value && categories.value.isEmpty() -> {
                ReadyMadePlaceholder(
                    text = "暂无分类，请稍后再试",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = topContentPadding)
                        .padding(horizontal = 20.dp)
                )
            }

            // The pager is used only for two or more categories; one category is drawn directly in
            // the branch below.
            categories.value.size > 1 -> {
                // Clamps a stale or out-of-range request, e.g. 5 with three categories becomes 2,
                // and -1 becomes 0.
                val resolvedInitial = requestedTabIndex.coerceIn(0, categories.value.lastIndex)
                // The lambda reads `categories.value` each time it is called, so the pager follows
                // changes in the list size without a new state.
                val pageCount = remember(categories) {
                    { categories.value.size }
                }
                // `initialPage` only matters when the state is first created; later requests go
                // through the effect below.
                val pagerState = rememberPagerState(
                    initialPage = resolvedInitial,
                    pageCount = pageCount
                )

                // Restarts when the requested index or the category count changes, and jumps
                // without animation only when the pager is not already on the target.
                LaunchedEffect(requestedTabIndex, categories.value.size) {
                    val target = requestedTabIndex.coerceIn(0, categories.value.lastIndex)
                    if (pagerState.currentPage != target) {
                        pagerState.scrollToPage(target)
                    }
                }

                // The page is reported back only when it differs from `requestedTabIndex`. Without
                // this check, each programmatic scroll from the effect above would echo back
                // through the callback, and the pager's first page, composed before the saved
                // filter's index arrives, would replace that filter. `getOrNull` covers a page
                // index that is past the end after the category list shrinks.
                LaunchedEffect(pagerState.currentPage, categories.value) {
                    val page = pagerState.currentPage
                    if (page != requestedTabIndex) {
                        onPagerTabIndexChange(page)
                        categories.value.getOrNull(page)?.let { viewModel.onCategorySelected(it) }
                    }
                }

                // `beyondViewportPageCount = 1` composes the neighbouring pages too, so their
                // first loads start early. Their scroll recording and load-more stay off because
                // `isPagePresented` is false for them.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    beyondViewportPageCount = 1
                ) { page ->
                    ReadyMadeCategoryPage(
                        category = categories.value[page],
                        isPagePresented = pagerState.currentPage == page,
                        contentTopPadding = topContentPadding,
                        bottomSpacing = bottomInset,
                        hierarchyForReportActive = hierarchyForReportActive,
                        loadingOverlayVisible = showLoadingOverlay,
                        actions = actions,
                        viewModel = viewModel
                    )
                }
            }

            // No pager state or page-change callback is used, so `onPagerTabIndexChange` and
            // `onCategorySelected` never fire here.
            categories.value.size == 1 -> {
                ReadyMadeCategoryPage(
                    category = categories.value.first(),
                    isPagePresented = true,
                    contentTopPadding = topContentPadding,
                    bottomSpacing = bottomInset,
                    hierarchyForReportActive = hierarchyForReportActive,
                    loadingOverlayVisible = showLoadingOverlay,
                    actions = actions,
                    viewModel = viewModel
                )
            }
        }
        // Drawn after the content inside the same Box, so it sits above the pages and any inline
        // states.
        if (showLoadingOverlay) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.08f)),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White.copy(alpha = 0.92f))
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.primary)
                }
            }
        }
    }
}

/**
 * Centered muted text across the full width, used for the unconfigured, no-categories and
 * empty-category states.
 */
@Composable
internal fun ReadyMadePlaceholder(text: String, modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = AppColors.mutedText,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
