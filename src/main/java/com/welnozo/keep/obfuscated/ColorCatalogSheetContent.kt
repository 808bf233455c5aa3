/*
 * Shows a bead color catalog as sheet content: a header with a centered title and a close button,
 * a single-line search field bound to queryState, then either an empty-state message or a
 * six-column grid of swatches. The grid shows items exactly as passed in, and typing only writes
 * the new text into queryState, so any filtering happens wherever items is built. Tapping a swatch
 * reports sourceTag and the bead name through onColorSelected before calling onClose.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * colorNameSource only supplies the title text, while sourceTag prefixes grid keys and is passed
 * back on selection.
 */
@Composable
fun ColumnScope.ColorCatalogSheetContent(
    sheetModifier: Modifier,
    items: List<BeadBrand>,
    scrollConnection: NestedScrollConnection,
    gridState: LazyGridState,
    onClose: () -> Unit,
    colorNameSource: BeadBrand,
    queryState: MutableState<String>,
    sourceTag: String,
    onColorSelected: BeadSelectLambda,
) = Column(sheetModifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // The title is centered in the full-width Box and the button sits at its end, so the button
    // does not shift the title off center.
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd)) {
            Icon(Icons.Default.Close, contentDescription = "关闭", tint = AppColors.primary, modifier = Modifier.size(28.dp))
        }
        Text(text = "${colorNameSource.displayName()} 色卡", modifier = Modifier.align(Alignment.Center).padding(vertical = 12.dp), color = AppColors.primaryText, fontWeight = FontWeight.Bold)
    }

    val query = queryState.value
    OutlinedTextField(value = query, onValueChange = { queryState.value = it }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), placeholder = { Text("搜索色号") }, singleLine = true, shape = RoundedCornerShape(12.dp))

    // An empty list shows only a centered message, so no grid or nested scroll connection exists
    // in that state.
    if (items.isEmpty()) {
        Text("未找到匹配色号", modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 32.dp), color = AppColors.secondaryText, fontSize = 14.sp, textAlign = TextAlign.Center)
    } else {
        // weight(1f) works because this runs in a ColumnScope, and it makes the grid fill the
        // height left under the header and search field and scroll within it.
        LazyVerticalGrid(modifier = Modifier.weight(1f).fillMaxWidth().nestedScrollWithConnection(scrollConnection).padding(bottom = 24.dp), state = gridState, columns = GridCells.Fixed(6), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keys join sourceTag and the bead name, so names must be unique within one list
            // because lazy layouts reject duplicate keys. The swatch color ORs the rgb Int with
            // -0x1000000 to force the alpha byte to 0xFF: 0xFF8800 becomes 0xFFFF8800, a fully
            // opaque color whatever the top byte held.
            items(items, key = { "${sourceTag}_${it.name}" }) { bead ->
                Box(modifier = Modifier.aspectRatio(1f).clip(RoundedCornerShape(12.dp)).background(Color(bead.rgb.toInt() or -0x1000000)).clickable { onColorSelected(sourceTag, bead.name); onClose() }) {
                    // The name sits on a translucent black chip in the bottom-end corner, so the
                    // white text stays readable on light swatches.
                    Box(modifier = Modifier.align(Alignment.BottomEnd).padding(2.dp).background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(4.dp)).padding(horizontal = 2.dp, vertical = 0.dp)) {
                        Text(text = bead.name.uppercase(), color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center, maxLines = 1)
                    }
                }
            }
        }
    }
}
