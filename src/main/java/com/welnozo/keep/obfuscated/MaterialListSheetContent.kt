/*
 * Builds the scrollable body of the material-list sheet. From top to bottom it shows a title row
 * with a close button, then two rows of stat tiles taken from the artwork grid, then a bordered
 * card header with the color count and brand description, and last the legend grid for the color
 * cells the caller passes in. The caller supplies the scroll state and the sheet's scroll
 * connection, and it handles closing through onClose.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnozo.keep.bead.ui.components.WarmSheetScrollConnection

@Composable
fun ColumnScope.MaterialListSheetContent(
    sheetModifier: Modifier,
    sheetConnection: WarmSheetScrollConnection,
    sheetScroll: ScrollState,
    onClose: () -> Unit,
    grid: Artwork,
    colorCells: List<LegendCell>
) {
    // ComposeFooters is applied before verticalScroll. The paddings come after verticalScroll, so
    // they pad the scrolled content itself, and the 28dp bottom padding becomes space at the end
    // of the scroll.
    Column(
        sheetModifier
            .ComposeFooters(sheetConnection)
            .verticalScroll(sheetScroll)
            .padding(horizontal = 16.dp)
            .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the title to the start and the close button to the end, whatever the
        // title's width.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("材料清单", color = ThemeColors.sheetTitle, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            // The close icon passes null as its content description, so accessibility relies on
            // the surrounding button alone.
            TextButton(onClick = onClose) { Icon(Icons.Default.Close, null, Modifier.size(20.dp)) }
        }
        // Each stat row holds two tiles spaced 12dp apart. Both are top-aligned, so tiles of
        // different heights line up at their tops.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // A 40 by 30 grid shows as "40×30". countBeads is called again on every recomposition
            // of this sheet.
            showMaterialStat("${grid.gridWidth}×${grid.gridHeight}", "网格尺寸")
            showMaterialStat(grid.countBeads().toString(), "总颗粒")
        }
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            showMaterialStat(grid.colorDistribution.size.toString(), "颜色数")
            showMaterialStat(grid.beadBrand.displayName(), "豆子品牌")
        }
        Spacer(Modifier.height(16.dp))
        // The card uses one 16dp shape for clip, background and border, so its corners match.
        // Padding comes last, so it insets only the card's contents.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .border(1.dp, ThemeColors.cardBorder, RoundedCornerShape(16.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("颜色明细", color = ThemeColors.cardTitle, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Column(horizontalAlignment = Alignment.End) {
                    Text("共 ${grid.colorDistribution.size} 种", color = ThemeColors.secondaryText, fontSize = 13.sp)
                    Text(grid.beadBrand.description(), color = ThemeColors.hintText, fontSize = 11.sp)
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // The legend sits below the card, not inside it. It is built from the caller's colorCells,
        // not from grid.
        MaterialLegendGrid(colorCells)
    }
}
