/*
 * Renders the plaza list footer and drives its paging. A shared PlazaLoadMoreState flag is
 * disarmed by whichever trigger asks for the next page first: the scroll-distance effect or the
 * footer's positioned callback. PlazaPaginationLoadMoreEffect re-arms the flag once
 * isCategoryRequested turns false. The anchor effect clamps the scroll offset after the item count
 * or the request state changes. Both triggers and the re-arm effect must share one state instance,
 * taken from rememberPlazaPaginationLoadMoreState.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * 列表滚动到底部后的续页指示 / 全部加载完的兜底文案。
 */
@Composable
fun PlazaListPaginationFooter(
    loadingMore: Boolean,
    hasMore: Boolean,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            contentAlignment = Alignment.Center,
        ) {
            // loadingMore is checked first, so the spinner shows even when hasMore is already
            // false, and the end text appears only when idle.
            when {
                loadingMore -> {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                            color = AppColors.accent,
                        )
                        Text(
                            text = "加载中…",
                            modifier = Modifier.padding(start = 10.dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            color = AppColors.textSecondary,
                        )
                    }
                }
                !hasMore -> {
                    Text(
                        text = "没有更多了",
                        fontSize = 12.sp,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Center,
                    )
                }
                else -> {
                    // Idle with more pages to come, the 52dp box holds only a 1dp placeholder.
                    Spacer(modifier = Modifier.height(1.dp))
                }
            }
        }
    }
}

/**
 * Whether the plaza page may ask for its next page. A request disarms it; it is armed again once
 * that request has finished, so one scroll to the bottom asks once.
 */
class PlazaLoadMoreState {
    /**
     * Backed by Compose state so that snapshot readers see changes; it starts true so the first
     * approach to the bottom can request.
     */
    var armed by mutableStateOf(true)
}

/**
 * remember keeps one instance across recompositions, so a trigger's disarm lasts until the re-arm
 * effect runs.
 */
@Composable
fun rememberPlazaPaginationLoadMoreState(): PlazaLoadMoreState = remember { PlazaLoadMoreState() }

/** Re-arms the load-more state whenever the category's request has finished or the category changes. */
@Composable
fun PlazaPaginationLoadMoreEffect(
    loadMoreRequestState: PlazaLoadMoreState,
    plazaType: String,
    isCategoryRequested: Boolean,
    categoryCanLoadMore: Boolean,
) {
    // categoryCanLoadMore only restarts the effect and the body reads isCategoryRequested alone;
    // when a request finishes (true to false), armed becomes true, and nothing changes while one
    // runs.
    LaunchedEffect(plazaType, isCategoryRequested, categoryCanLoadMore) {
        if (!isCategoryRequested) loadMoreRequestState.armed = true
    }
}

/**
 * Asks for the next page when the page is scrolled to within [hierarchyPageMaxScrollDelta] (at
 * least 240dp) of its end, once per request.
 */
@Composable
fun PlazaScrollTriggeredLoadMoreEffect(
    scrollState: ScrollState,
    enabled: Boolean,
    categoryCanLoadMore: Boolean,
    isCategoryRequested: Boolean,
    loaded: Int,
    loadMoreRequestState: PlazaLoadMoreState,
    onLoadMore: () -> Unit,
    hierarchyPageMaxScrollDelta: Dp,
) {
    // The threshold is never below 240dp; for example, 100dp at density 2.0 becomes 480px, so with
    // maxValue 5000 and value 4600, a remaining 400 triggers.
    val thresholdPx = with(LocalDensity.current) { maxOf(hierarchyPageMaxScrollDelta, 240.dp).toPx() }
    // The long-running collector calls the newest onLoadMore without restarting when the lambda
    // changes.
    val latestOnLoadMore by rememberUpdatedState(onLoadMore)
    LaunchedEffect(scrollState, enabled, categoryCanLoadMore, isCategoryRequested, loaded) {
        // No collector runs while disabled, exhausted or mid-request, and any key change restarts
        // the effect and repeats this check.
        if (!enabled || !categoryCanLoadMore || isCategoryRequested) return@LaunchedEffect
        // The flow emits whenever value or maxValue changes, and disarming right away makes
        // repeated emissions near the end fire once per request.
        snapshotFlow { scrollState.maxValue - scrollState.value }.collect { remaining ->
            if (remaining <= thresholdPx && loadMoreRequestState.armed) {
                loadMoreRequestState.armed = false
                latestOnLoadMore()
            }
        }
    }
}

/** Keeps the offset inside the content when a page's item count changes under it. */
@Composable
fun PlazaPaginationScrollAnchorEffect(
    scrollState: ScrollState,
    isCategoryRequested: Boolean,
    itemCount: Int,
    hierarchyPageMaxScrollDelta: Dp,
) {
    LaunchedEffect(itemCount, isCategoryRequested) {
        // value can sit past a shrunken maxValue, so scrollTo pulls it back; for example, 3000
        // with a new maxValue of 2000 becomes 2000.
        if (scrollState.value > scrollState.maxValue) scrollState.scrollTo(scrollState.maxValue)
    }
}

/**
 * The footer's modifier: once the footer shows inside the window, above the bottom spacing, the
 * next page is asked for (a short page that never scrolls still loads on).
 */
fun plazaPaginationFooterViewport(
    modifier: Modifier,
    loadMoreRequestState: PlazaLoadMoreState,
    enabled: Boolean,
    contentTopPadding: Dp,
    bottomSpacing: Dp,
    categoryCanLoadMore: Boolean,
    isCategoryRequested: Boolean,
    onLoadMore: () -> Unit,
): Modifier = modifier.onGloballyPositioned { coordinates ->
    if (!enabled || !categoryCanLoadMore || isCategoryRequested || !loadMoreRequestState.armed) return@onGloballyPositioned
    // bounds is the footer's clipped rectangle in window pixels, and windowBottom is the root
    // layout's height.
    val bounds = coordinates.boundsInWindow()
    val windowBottom = coordinates.findRootCoordinates().size.height
    // A footer with visible height whose top lies above the root's bottom counts as shown; this
    // fires on placement without any scrolling, and the shared armed flag stops a second request
    // from the scroll effect.
    if (bounds.height > 0f && bounds.top < windowBottom) {
        loadMoreRequestState.armed = false
        onLoadMore()
    }
}
