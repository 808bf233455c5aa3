/*
 * Builds the scrolling bottom-sheet form for a new empty canvas: a header row with two text
 * buttons around a title, a hint line, then a bordered white card holding the aspect block, a
 * divider and the size block. The aspect selection, grid column and row counts and zoom are held
 * in state objects passed in by the caller. The callbacks built here write back into those same
 * objects, so the blocks redraw from them on the next recomposition. Those callbacks are
 * remembered without keys, so each stays bound to the state object it saw first, even if a
 * different one is passed in later.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 底部面板内容：新建空画布表单。
 */
@Composable
internal fun ColumnScope.EmptyCanvasSheetContent(
    sheetModifier: Modifier,
    scrollConnection: NestedScrollConnection,
    scrollState: androidx.compose.foundation.ScrollState,
    onCreateClick: () -> Unit,
    canvasRepository: CallbackWrapper,
    gridSpacing: Double,
    cellSize: Double,
    workName: String,
    gridSpec: tQ<Int, Int>,
    colorCount: Int,
    cellCount: Int,
    selectionState: androidx.compose.runtime.MutableState<AspectSelection>,
    gridColumnsState: androidx.compose.runtime.MutableIntState,
    gridRowsState: androidx.compose.runtime.MutableIntState,
    zoomState: androidx.compose.runtime.MutableDoubleState
) {
    // The sheet modifier is chained with the nested-scroll connection before verticalScroll. The
    // 28.dp bottom padding comes after the scroll, so it is part of the scrolled content rather
    // than a fixed margin.
    Column(
        modifier = sheetModifier
            .nestedScrollWithConnection(scrollConnection)
            .verticalScroll(scrollState, reverseScrolling = false)
            .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This button calls onCreateClick directly. Its label comes from a prebuilt composable
            // lambda.
            TextButton(onClick = onCreateClick, content = ComposableLambdas3.composableLambda1)
            Text(
                text = "新建空画布",
                color = ThemeColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Keyed on all four captured values, so a new action object is made only when one of
            // them changes. Otherwise the button keeps the same onClick instance across
            // recompositions.
            val createAction = remember(
                canvasRepository, gridSpacing, cellSize, onCreateClick
            ) { CreateCanvasAction(canvasRepository, gridSpacing, cellSize, onCreateClick) }
            TextButton(onClick = createAction, content = ComposableLambdas3.composableLambda2)
        }

        // Settings
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "设定网格与色号后即可开始绘制，参数仅作用于本作品。",
                color = ThemeColors.textSecondary,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )

            // Grid Settings
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .border(1.dp, DividerColor, RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Aspect Block
                AspectBlock(
                    selectedAspect = selectionState.value,
                    pictureName = workName,
                    scalePercent = gridSpacing,
                    columns = gridColumnsState.intValue,
                    rows = gridRowsState.intValue,
                    onSelect = remember { ActionSheetState(selectionState, 14) },
                    onSetTab = remember { TabClickHandler(selectionState, gridColumnsState, gridRowsState) },
                    onSetColumns = remember { IntStateAction(gridColumnsState, 3) },
                    onSetRows = remember { IntStateAction(gridRowsState, 4) },
                    onSetCategory = remember { CategoryClickAction(11, gridColumnsState, gridRowsState) },
                    onSetValue = remember { ColumnPageItem(gridColumnsState, gridRowsState, 3, selectionState) }
                )
                // A 1.dp divider between the aspect and size blocks, inset 16.dp from the start
                // edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .height(1.dp)
                        .background(DividerColor)
                )

                // Counts of 10000 or more switch to one decimal of 万. For example, 12345 gives
                // 1.2345 and shows "1.2万颗", while 9999 shows "9999颗". String.format uses the
                // default locale, so the decimal separator follows the device.
                val aggregateText = if (cellCount >= 10000) {
                    String.format("%.1f万颗", cellCount / 10000.0)
                } else {
                    "${cellCount}颗"
                }
                // Rebuilt on every composition from the passed-in values. For example, a=30, b=40,
                // colorCount=24 and cellCount=1200 give "30×40 · 24 格 · 1200颗".
                val settingsText = "${gridSpec.a}×${gridSpec.b} · $colorCount 格 · $aggregateText"
                SizeBlock(
                    settingsText = settingsText,
                    scalePercent = cellSize,
                    onZoomChange = remember { LambdaDispatcher(zoomState, 7) }
                )
            }
        }
    }
}
