/*
 * Shows one brand's colour catalogue in a modal sheet as an adaptive grid of swatches, and reports
 * the tapped colour to the caller. ColorCatalogSheet loads the brand's colours once, derives a
 * filtered list from the search text, and renders each entry through CatalogCell. The
 * nested-scroll connection is built from the same grid state that the grid uses.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 品牌颜色目录底部弹层。
 */
@Composable
fun ColorCatalogSheet(
    brand: BeadBrand,
    sourceTag: String,
    onColorSelected: (BrandColor) -> Unit,
    onDismiss: () -> Unit
) {
    // The query starts empty, so the filter below passes every colour through until the text
    // changes.
    var searchText by remember { mutableStateOf("") }
    val gridState = rememberLazyGridState()
    val scrollConnection = rememberWarmSheetScrollConnection(gridState)
    // Keyed on brand, so the catalogue is loaded again only when the brand changes, not on every
    // recomposition.
    val allColors = remember(brand) { BeadColorCatalog.loadBeads(brand) }
    // Recomputed only when the loaded list or the query changes. Matching is a case-insensitive
    // substring test on code or name after the query is trimmed; for example, the query " 12 "
    // becomes "12" and keeps a colour whose code is "A12".
    val filteredColors = remember(allColors, searchText) {
        val normalizedQuery = searchText.trim().lowercase()
        // A blank or whitespace-only query returns the full list itself rather than a filtered
        // copy.
        if (normalizedQuery.isEmpty()) {
            allColors
        } else {
            allColors.filter { item ->
                item.id.lowercase().contains(normalizedQuery) ||
                    item.name.lowercase().contains(normalizedQuery)
            }
        }
    }

    WarmModalSheet(
        onDismiss = onDismiss,
        containerColor = AppColors.sheetBackground,
        sheetSize = SheetSize.FULL
    ) {
        // Adaptive(72.dp) fits as many columns of at least 72dp as the width allows, so a grid
        // 360dp wide gets 5 columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(72.dp),
            modifier = Modifier.nestedScroll(scrollConnection),
            state = gridState
        ) {
            // The key is sourceTag joined to the colour code, so codes must be unique within the
            // loaded list, because a lazy grid rejects duplicate keys.
            items(filteredColors, key = { "${sourceTag}_${it.id}" }) { brandColor ->
                val isSelected = false
                // A tap only forwards the colour to onColorSelected; the sheet does not dismiss
                // itself here.
                CatalogCell(
                    color = brandColor,
                    selected = isSelected,
                    onClick = {
                        onColorSelected(brandColor)
                    }
                )
            }
        }
    }
}

/**
 * Renders one catalogue entry as a circular swatch above its code; the selected flag changes only
 * the swatch border.
 */
@Composable
fun CatalogCell(
    color: BrandColor,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clip comes before clickable so the ripple is bounded by the rounded corners, and padding
    // comes after it so the padded area is still tappable.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The swatch is filled from the colour's ARGB value. The border is applied after the
        // background so it sits on top: 2.5dp in the selection colour when selected, otherwise a
        // faint translucent white ring.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(Color(color.argb()))
                .border(
                    width = if (selected) 2.5.dp else 0.8.dp,
                    color = if (selected) AppColors.selectedBorder else Color.White.copy(alpha = 0.35f),
                    shape = CircleShape
                )
        )
        // The code label is held to one ellipsised line so that long codes cannot enlarge the
        // cell.
        Text(
            text = color.id,
            color = AppColors.text,
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.padding(top = 3.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
