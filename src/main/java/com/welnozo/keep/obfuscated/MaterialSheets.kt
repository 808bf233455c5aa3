/*
 * Builds Compose UI for a project's material list. showMaterialListSheet derives the color list
 * from the project, creates one scroll state plus a sheet scroll connection from it, and hands
 * them all to MaterialListSheetContent inside a WarmModalSheet that shares the same dismiss
 * callback. showMaterialStat is a row-scoped card showing a bold label above a smaller secondary
 * value, meant to sit beside other stats in a Row.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object MaterialSheets {

    @Composable
    fun showMaterialListSheet(
        project: PixelArtProject,
        onDismiss: () -> Unit
    ) {
        val materialList = project.buildColorList()
        val scrollState = rememberScrollState()
        // The connection is built from the same scroll state that the content receives, so both
        // observe a single scroll position.
        val sheetScrollConnection = rememberWarmSheetScrollConnection(scrollState)

        WarmModalSheet(
            onDismiss = onDismiss,
            content = {
                MaterialListSheetContent(
                    sheetScrollConnection = sheetScrollConnection,
                    scrollState = scrollState,
                    onDismiss = onDismiss,
                    project = project,
                    materialList = materialList
                )
            }
        )
    }

    @Composable
    fun RowScope.showMaterialStat(
        label: String,
        value: String
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .border(1.dp, AppColors.outline, RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = value,
                color = AppColors.textSecondary,
                fontSize = 11.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}
