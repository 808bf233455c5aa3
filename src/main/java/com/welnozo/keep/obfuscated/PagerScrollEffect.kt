/*
 * Animates the pager to the target index clamped into the list's bounds, and skips the animation
 * when already there; an empty list makes coerceIn throw.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

suspend fun ReadyMadePagerScrollEffect(
    targetScrollIndex: Int,
    pagerState: PagerState,
    paddedItems: State<List<*>>
) {
    val target = targetScrollIndex.coerceIn(0, paddedItems.value.lastIndex)
    if (pagerState.currentPage != target) {
        pagerState.animateScrollToPage(target)
    }
}
