/*
 * Lays out artworks as a grid of equal-width cells, built from Rows inside a Column rather than a
 * lazy grid, so every item composes at once. It reads the artwork list and the editing flag from
 * Compose state. A tap either stores the tapped artwork in highlighted while editing, or passes
 * its id to onItemClick otherwise.
 */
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

/**
 * All four values are passed in by the caller; writing highlighted here is how a tap in edit mode
 * reaches that caller.
 */
internal class WorksGridContent(
    private val rows: State<List<Artwork>>,
    private val selected: MutableState<Boolean>,
    private val onItemClick: ArtworkActions,
    private val highlighted: MutableState<Artwork?>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Three columns from 600dp (tablet width) up, otherwise two.
        val columns = if (scope.maxWidth >= 600.dp) 3 else 2
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // chunked splits the list into rows of columns items; for example, five artworks in
            // two columns give rows of 2, 2 and 1.
            rows.value.chunked(columns).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    rowItems.forEach { pattern ->
                        // While editing, a tap asks to delete the work; otherwise it opens it.
                        PegboardArtworkFrame(
                            artwork = pattern,
                            isEditing = selected.value,
                            onRequestDelete = {
                                if (selected.value) highlighted.value = pattern else onItemClick(pattern.id)
                            },
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Pads a short last row with weighted spacers so its cells keep the width of
                    // full rows; in the five-artwork example the last row gets one spacer.
                    repeat(columns - rowItems.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
