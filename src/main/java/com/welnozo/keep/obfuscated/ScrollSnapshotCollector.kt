/*
 * Watches a staggered grid's first visible item index as a snapshot flow and hands each changed
 * index to a ScrollSnapshotCollector built from the paging flags.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** While [enabled], forwards the distinct scroll positions of [gridState] to a [ScrollSnapshotCollector]. */
internal suspend fun collectScrollSnapshots(
    enabled: Boolean,
    gridState: LazyStaggeredGridState,
    threshold: Int,
    tracker: ScrollTracker,
    canLoadMore: Boolean,
    isLoading: Boolean,
    listener: ScrollListener,
) {
    if (!enabled) return
    // Repeated indices are dropped, and collect suspends until the calling coroutine is cancelled.
    snapshotFlow { gridState.firstVisibleItemIndex }
        .distinctUntilChanged()
        .collect(ScrollSnapshotCollector(threshold, tracker, enabled, canLoadMore, isLoading, listener))
}
