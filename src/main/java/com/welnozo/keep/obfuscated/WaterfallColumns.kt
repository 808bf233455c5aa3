/*
 * Splits image references into two or three columns, sending each item to the shortest column by
 * estimated card height. It then draws each column as a stack of optional labels and cards. The
 * split is remembered, so it is rebuilt only when the items, column count or width change.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.max

/** Lays out [items] as a waterfall: each item goes to the column that is currently the shortest. */
@Composable
internal fun BoxWithConstraintsScope.CommunitySearchWaterfallContent(
    items: List<ImageRef>,
    onItemClick: (ImageRef) -> Unit,
) {
    val columnCount = if (maxWidth >= ThreeColumnMinWidth) 3 else 2
    val spacing = 12.dp
    val totalSpacing = spacing * (columnCount - 1)
    // For example, a 300dp width with two columns gives (300 - 12) / 2 = 144dp.
    val columnWidth = maxOf(130.dp, (maxWidth - totalSpacing) / columnCount)
    val columns = remember(items, columnCount, columnWidth) {
        val count = max(1, columnCount)
        val buckets = List(count) { ArrayList<IndexedItem>() }
        val heights = FloatArray(count)
        items.forEachIndexed { index, item ->
            val target = (0 until count).minByOrNull { heights[it] } ?: 0
            buckets[target].add(IndexedItem(index, item))
            val width = item.width
            // Estimated card height: image scaled to the column width plus the caption area.
            val cardHeight = (if (width <= 0) 0.82f * columnWidth.value else item.height * columnWidth.value / width) + 34f
            // The added 12 matches the 12dp spacing between cards.
            heights[target] = cardHeight + 12f + heights[target]
        }
        buckets
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        for (column in columns) {
            Column(
                modifier = Modifier.width(columnWidth),
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                for (entry in column) {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        if (entry.item.label.isNotBlank()) {
                            SectionLabel(entry.item.label, LabelDecoration)
                        }
                        // While onItemClick and entry are unchanged, remember returns the same
                        // lambda, so recomposition does not pass CommunityCard a new callback.
                        val onClick = remember(onItemClick, entry) { { onItemClick(entry.item) } }
                        CommunityCard(entry.item, columnWidth, onClick, null)
                    }
                }
            }
        }
    }
}
