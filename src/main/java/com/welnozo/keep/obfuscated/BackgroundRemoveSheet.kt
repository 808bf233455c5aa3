/*
 * Builds the body of a background-removal bottom sheet: a header with a close button, a middle
 * section of colour, summary, action, mode and tolerance controls, and a full-width divider above
 * a pill-shaped confirm button. The sheet holds no state of its own. Every value comes from the
 * parameters, and every user action goes straight back out through the matching callback. The
 * `enabled` flag alone sets the confirm button's shadow, gradient and clickability. `removeCount`
 * and `selectedIndex` choose its label.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * This is an extension on `ColumnScope`, so it can only be called from inside a `Column` content
 * block. It draws its own nested `Column`.
 */
@Composable
fun ColumnScope.BackgroundRemoveSheetContent(
    onDismiss: () -> Unit,
    colorList: ArrayList<LegendItem>,
    selectedIndex: Int,
    onRemoveAll: (Int) -> Unit,
    onRemoveSelected: (Boolean) -> Unit,
    canvasState: LegendItem?,
    removeCount: Int,
    totalCount: Int,
    toolState: BeadCanvasAction,
    toolCallback: () -> Unit,
    pickerState: FillDirection,
    pickerCallback: (FillDirection) -> Unit,
    dotSize: Int,
    onDotSizeChange: (Int) -> Unit,
    enabled: Boolean,
    interactionSource: BeadCanvasApplyAction,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The horizontal padding is applied before the top and bottom padding, so the header gets
        // 16dp at the sides, 14dp above and 8dp below.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 14.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = "背景去除",
                color = AppColors.titleColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The weighted spacer takes all the leftover width, which pushes the close button to
            // the right edge of the header whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            // The close button is a 28dp circle with an 11dp icon. The clip comes before the
            // background and the click, so both the fill and the click area follow the circle.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(AppColors.closeButtonColor)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier.size(11.dp),
                    tint = AppColors.closeIconColor,
                )
            }
        }

        // This section has 16dp side padding, unlike the divider below. `spacedBy(12.dp)` puts
        // 12dp between each pair of the five child sections.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on both callbacks, so the dispatcher is rebuilt only when either lambda
            // instance changes. A fresh lambda passed on each recomposition rebuilds it every
            // time. A colour chosen from the list ends picking on the canvas.
            val callbackDispatcher = remember(onRemoveAll, onRemoveSelected) {
                { item: LegendItem ->
                    onRemoveAll(item.id)
                    onRemoveSelected(false)
                }
            }
            UsedColorsSection(
                colorList = colorList,
                selectedColorId = selectedIndex,
                onColorSelect = callbackDispatcher,
            )

            // `selectedIndex` is passed here as `pickedCount`, the same value that
            // `UsedColorsSection` receives as `selectedColorId`.
            SelectionSummaryRow(
                selected = canvasState,
                pickedCount = selectedIndex,
                removeCount = removeCount,
                totalCount = totalCount,
            )

            QuickActionsRow(
                onAutoRecognize = toolState,
                onBeginCanvasPick = toolCallback,
            )

            ModeSection(
                mode = pickerState,
                onModeChange = pickerCallback,
            )

            ToleranceSection(
                tolerance = dotSize,
                onToleranceChange = onDotSizeChange,
            )
        }

        // This column has no horizontal padding, so the divider inside it spans the sheet's full
        // width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The divider is a 0.5dp-tall box filled with the divider colour at 60% alpha.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .height(0.5.dp)
                    .background(AppColors.dividerColor.copy(alpha = 0.6f)),
            )

            // `RoundedCornerShape(50)` means 50% corners, which turns the button into a pill
            // whatever its height.
            val buttonShape = RoundedCornerShape(50)
            // The shadow elevation drops to 0dp when the button is disabled, so a disabled button
            // casts no shadow.
            val buttonElevation = if (enabled) 8.dp else 0.dp
            val buttonBrush = if (enabled) {
                Brush.horizontalGradient(listOf(AppColors.accentStart, AppColors.accentEnd))
            } else {
                // The disabled brush is a "gradient" between two identical stops. It gives a flat
                // fill while keeping `buttonBrush` a `Brush` in both branches.
                Brush.horizontalGradient(listOf(Color(0xFFC4B8A8), Color(0xFFC4B8A8)))
            }
            // The order of modifiers matters. The shadow comes before the clip so it is drawn
            // outside the pill. The background and click come after the clip so they stay inside
            // it. The final vertical padding sits inside the clickable area, so it enlarges the
            // tap target.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp, bottom = 16.dp)
                    .shadow(
                        elevation = buttonElevation,
                        shape = buttonShape,
                        ambientColor = AppColors.accentStart.copy(alpha = 0.28f),
                        spotColor = AppColors.accentStart.copy(alpha = 0.28f),
                    )
                    .clip(RoundedCornerShape(50))
                    .background(buttonBrush)
                    .clickable(
                        enabled = enabled,
                        onClick = interactionSource,
                    )
                    .padding(vertical = 13.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = when {
                        // The first branch that matches wins. For example, `removeCount` 0 with
                        // `selectedIndex` 3 gives the second label, and both 0 (or `selectedIndex`
                        // negative) gives the third.
                        removeCount > 0 -> ComposeMemo.formatLabel(removeCount, "清除 ", " 颗背景")
                        selectedIndex > 0 -> "清除背景"
                        else -> "请先选择背景色"
                    },
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
