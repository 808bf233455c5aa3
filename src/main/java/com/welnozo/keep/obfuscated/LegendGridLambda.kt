/*
 * Lays out legend items in a grid whose column count depends on the width given by a
 * BoxWithConstraints. The count is recomputed only when maxWidth changes, because remember is
 * keyed on it alone. Items are then chunked into rows, and each cell gets an equal weight.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.floor

/**
 * 材料图例网格，根据实际可用宽度自适应列数（2 到 10 列）
 */
class LegendGridLambda(
    val spacing: Dp,
    val density: Density,
    val items: ArrayList<LegendItem>,
    val itemSize: Dp,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.maxWidth
        // Fits as many minimum-width cells plus gaps as the width allows. There is one gap fewer
        // than cells, so the gap is added to the width first. Example: width 1000px, gap 24px,
        // LegendCellMinWidth 160px gives floor(1024 / 184) = 5 columns. The result is clamped to
        // 2..10.
        val columns = remember(maxWidth) {
            val availableWidthPx = with(density) { maxWidth.toPx() }
            val gapPx = with(density) { spacing.toPx() }
            val itemPx = with(density) { LegendCellMinWidth.toPx() }
            // An unbounded width converts to infinity. That floors to Int.MAX_VALUE and is then
            // capped at 10. Zero or negative width falls back to 2.
            if (availableWidthPx > 0f) {
                floor((availableWidthPx + gapPx) / (itemPx + gapPx)).toInt().coerceIn(2, 10)
            } else {
                2
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Empty items produce no rows at all. Otherwise every row except possibly the last
            // holds exactly columns items.
            items.chunked(columns).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEach { item ->
                        MaterialLegendGridCell(
                            item = item,
                            itemSize = itemSize,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // Pads a short last row with empty weighted boxes so its cells keep the same
                    // width as full rows. Example: 7 items in 3 columns gives a last row of 1 item
                    // plus 2 boxes.
                    repeat(columns - row.size) {
                        Box(
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
