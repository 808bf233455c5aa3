/*
 * Shows a Compose alert dialog whose text and buttons are driven by two remembered flags, waiting
 * and failed. Pressing the confirm button sets waiting, clears any earlier failure and passes a
 * callback to AdDisplayGate. That callback clears waiting, then either calls onConfirm or sets
 * failed.
 */
package com.welnozo.keep.obfuscated

import android.app.Activity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight

/**
 * The reward gate of the detail page: [onConfirm] runs only after a reward ad has reported its
 * reward through AdDisplayGate. A refused or unfinished ad keeps the dialog open with a message.
 */
@Composable
fun ArtworkRewardDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The safe cast gives null when the context is not an Activity; the confirm button is then
    // disabled, which is what keeps the later activity!! from throwing.
    val activity = LocalContext.current as? Activity
    // While this is true, both buttons are disabled and outside taps are ignored, so the dialog
    // cannot be closed while an ad is running.
    var waitingForAd by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { if (!waitingForAd) onDismiss() },
        title = { Text("观看广告解锁", fontWeight = FontWeight.Bold, color = AppColors.textPrimary) },
        text = {
            Text(
                if (failed) "未获得奖励，请看完广告后重试" else "观看一段激励视频，即可保存本作品到相册并使用全屏预览",
                color = AppColors.textSecondary,
            )
        },
        confirmButton = {
            TextButton(
                enabled = !waitingForAd && activity != null,
                onClick = {
                    waitingForAd = true
                    failed = false
                    AdDisplayGate.showRewardAd(activity!!) { granted ->
                        waitingForAd = false
                        // The dialog does not hide itself on success; it stays shown until the
                        // caller stops composing it.
                        if (granted) onConfirm() else failed = true
                    }
                },
            ) { Text(if (waitingForAd) "广告加载中…" else "观看广告", color = AppColors.accent) }
        },
        dismissButton = {
            TextButton(enabled = !waitingForAd, onClick = onDismiss) { Text("取消", color = AppColors.textSecondary) }
        },
        containerColor = Color.White,
    )
}
