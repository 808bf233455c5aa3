/*
 * Nested-scroll connection that, after the child has scrolled, claims all leftover vertical delta
 * while the given scroll state can still move that way, so ancestors receive none of it. Returning
 * Offset.Zero passes the remainder up unchanged. Horizontal leftover is never claimed, because
 * every branch returns an x of 0.
 */
package com.welnozo.keep.bead.ui.components

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class WarmModalSheetScrollConnection(private val scrollState: ScrollableState) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return when {
            available.y == 0f -> Offset.Zero
            // Example: leftover (5, 12) with canScrollBackward true returns (0, 12), consuming the
            // vertical part. If the state is already at its start, the result is zero and the
            // parent gets the 12.
            available.y > 0f && scrollState.canScrollBackward -> Offset(0f, available.y)
            available.y < 0f && scrollState.canScrollForward -> Offset(0f, available.y)
            else -> Offset.Zero
        }
    }
}
