/*
 * Builds the body of the LAN sync bottom sheet from state holders passed in by the caller. The top
 * section shows a header fed by the syncing flag and progress, an error row shown only while
 * syncing, an optional status line and a footer tip. A thin divider follows, then a stop button
 * whose click and colour both follow the same syncing flag. Clipboard access goes through the
 * supplied Context, and dismissed is the only state this code writes.
 */
package com.welnozo.keep.obfuscated

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * WebLanSyncSheet 弹层内容：同步状态区域、分隔线与底部「停止同步」按钮。
 */
@Composable
fun ColumnScope.WebLanSyncSheetContent(
    modifier: Modifier,
    onClose: () -> Unit,
    syncing: State<Boolean>,
    progress: State<Int>,
    errorMessage: State<String?>,
    dismissed: MutableState<Boolean>,
    context: Context,
    statusText: State<String?>,
    onStop: WebSyncManager,
) {
    Column(modifier = modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        SheetHandle()
        Spacer(modifier = Modifier.height(4.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            SyncStatusHeader(syncing.value, onClose, progress.value)
            // The error row needs both syncing to be true and a non-null message, so after syncing
            // stops it is hidden even while errorMessage is still set.
            if (syncing.value) {
                if (errorMessage.value != null) {
                    val message = errorMessage.value!!
                    // Tapping the row copies the message to the clipboard as plain text and sets
                    // dismissed, which is passed back in as the row's second argument. If the
                    // clipboard service is null, nothing is copied but dismissed is still set.
                    SyncDetailRow(message, dismissed.value) {
                        val clipboard = context.getSystemService(ClipboardManager::class.java)
                        clipboard?.setPrimaryClip(ClipData.newPlainText(null, errorMessage.value))
                        dismissed.value = true
                    }
                }
            }
            // Null and empty status text both skip the status line.
            val status = statusText.value?.takeIf { it.isNotEmpty() }
            if (status != null) {
                SyncStatusText(status)
            }
            SyncFooterTip()
        }

        Spacer(modifier = Modifier.height(12.dp))
        // A half-dp line at 6% alpha of the title colour separates the content from the button.
        Box(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(AppColors.titleColor.copy(alpha = 0.06f)))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = syncing.value, onClick = WebSyncLambda(onStop, onClose))
                .padding(horizontal = 20.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "停止同步",
                color = if (syncing.value) Color(0xFFF54A45) else Color(0xFFC9CDD4),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
