/*
 * Builds the body of an export sheet where the user picks which parts go into the saved image,
 * then exports or confirms. Each of the four choices lives in a MutableState<Boolean> owned by the
 * caller. Each option row shows the current value of its state and gets a remembered StateAction
 * that holds that state and a fixed row index. The export button's click handler receives the same
 * four state objects together with the exporter.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welnozo.keep.bead.ui.components.WarmSheetScrollConnection

/**
 * Every field comes from the caller, so the toggle states last as long as the caller keeps them,
 * not only while this content is composed.
 */
internal class ArtworkExportOptionsSheetContent(
    private val scrollConnection: WarmSheetScrollConnection,
    private val scrollState: ScrollState,
    private val showPatternLabels: MutableState<Boolean>,
    private val showChessboardBackground: MutableState<Boolean>,
    private val showReferenceGrid: MutableState<Boolean>,
    private val showMaterialList: MutableState<Boolean>,
    private val exporter: ExportArtwork,
    private val onConfirm: () -> Unit,
) {
    /**
     * As an operator invoke, an instance is called like a composable function. sheetModifier is
     * the base that the scroll handling and bottom padding are chained onto.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        sheetModifier: Modifier,
    ) {
        // The scroll connection comes before verticalScroll, so it sits outside the scrollable
        // column in the modifier chain. The 24dp bottom padding follows verticalScroll, so it
        // belongs to the scrolled content.
        Column(
            modifier = sheetModifier
                .nestedScrollWithConnection(scrollConnection)
                .verticalScroll(scrollState)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SheetHeader()
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "导出到相册",
                    color = AppColors.f,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "选择要写入图片的内容，效果与作品预览一致",
                    modifier = Modifier.padding(top = 6.dp, bottom = 16.dp),
                    color = AppColors.n,
                    fontSize = 14.sp
                )
                Text(
                    text = "拼豆图案",
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = AppColors.n,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // None of these remember calls has a key, so each StateAction is built on first
                // composition and reused afterwards. The second argument numbers the rows 0 to 3
                // in the order they appear.
                ExportOptionRow(
                    "图案标号",
                    "格内显示 A1、B2 等颜色标号",
                    showPatternLabels.value,
                    remember { StateAction(showPatternLabels, 0) })
                ExportOptionRow(
                    "棋盘格底",
                    "透明区域显示对齐的灰白棋盘",
                    showChessboardBackground.value,
                    remember { StateAction(showChessboardBackground, 1) })
                ExportOptionRow(
                    "参考网格",
                    "等分细线与主段参考线",
                    showReferenceGrid.value,
                    remember { StateAction(showReferenceGrid, 2) })
                Text(
                    text = "附加内容",
                    modifier = Modifier.padding(top = 16.dp, bottom = 10.dp),
                    color = AppColors.n,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                ExportOptionRow(
                    "材料清单",
                    "在图案下方附上颜色与用量",
                    showMaterialList.value,
                    remember { StateAction(showMaterialList, 3) })
            }
            Spacer(modifier = Modifier.height(16.dp))
            // A 1dp-tall, full-width box filled with AppColors.p divides the options from the
            // buttons. It is inset 20dp like the content above.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(1.dp)
                    .background(color = AppColors.p)
            )
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // clip comes before background, so the gradient is drawn inside the 14dp rounded
                // shape. In the other order the gradient would fill square corners.
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(AppColors.a, AppColors.b)
                            )
                        ),
                    onClick = remember(exporter) {
                        // The handler is remembered with exporter as its key, so a new one is made
                        // only when a different exporter is passed. It gets the state objects
                        // rather than their values.
                        CompareDragHandler(
                            exporter,
                            showPatternLabels,
                            showChessboardBackground,
                            showReferenceGrid,
                            showMaterialList
                        )
                    },
                    content = PreviewLambdas.firstLambda
                )
                // The second, plain button calls onConfirm directly, with no gradient or fixed
                // height.
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onConfirm,
                    content = PreviewLambdas.secondLambda
                )

            }
        }
    }
}
