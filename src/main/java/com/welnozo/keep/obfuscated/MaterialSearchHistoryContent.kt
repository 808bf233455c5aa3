/*
 * Draws a recent-search header with a clear button, then the past queries as removable chips that
 * wrap across lines. Each chip forwards its own query string to the select or remove callback.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The Row and the FlowRow are emitted side by side with no column around them, so how they stack
 * depends on the caller's layout.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MaterialSearchHistoryContent(
    onClearClick: () -> Unit,
    history: List<String>,
    onHistoryClick: (String) -> Unit,
    onRemove: (String) -> Unit
) {
    // weight(1f) makes the label take the width left over, which pushes the clear button to the
    // end of the row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = "最近搜索", modifier = Modifier.weight(1f), color = AppColors.primaryText.copy(alpha = 0.72f), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        TextButton(onClick = onClearClick) { Text(text = "清空", color = AppColors.danger, fontSize = 13.sp) }
    }
    // Chips that do not fit on one line wrap onto new rows, with 8 dp gaps both between chips and
    // between rows.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each callback captures its own query. An empty list leaves only the header, and
        // duplicate queries give duplicate chips.
        history.forEach { query ->
            MaterialSearchHistoryChip(text = query, onSelect = { onHistoryClick(query) }, onRemove = { onRemove(query) })
        }
    }
}
