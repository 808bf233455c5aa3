package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class WorksGridContent(
    private val rows: State<List<Artwork>>,
    private val selected: MutableState<Boolean>,
    private val onItemClick: NavigationLambda,
    private val highlighted: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Three columns at or above tabletWidth, otherwise two.
        val columns = if (scope.maxWidth >= LayoutDimens.tabletWidth) 3 else 2
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ListUtils.chunked(rows.value, columns).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    rowItems.forEach { pattern ->
                        pegboardArtworkFrame(
                            pattern = pattern,
                            commentFusionEnabled = selected.value,
                            onItemClick = DispatchLambda(
                                pattern,
                                onItemClick,
                                selected,
                                highlighted
                            ),
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Pads a short last row with weighted spacers so the items keep the column
                    // width. For example, 5 items in 3 columns leaves a last row of 2 items plus 1
                    // spacer.
                    repeat(columns - rowItems.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
