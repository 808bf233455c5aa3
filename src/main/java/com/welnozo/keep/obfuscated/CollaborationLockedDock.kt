/*
 * Renders the read-only notice card a guest sees after the host closes the room, with a back
 * button and a rejoin button side by side. The single rejoining flag drives every changing part.
 * It swaps the body text to the trimmed status message, disables both buttons, dims the rejoin
 * button and adds a spinner with a "connecting" label. onBack and onRejoin can therefore only fire
 * while no rejoin is in progress.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 房主关房后客人只读时的说明条。 */
@Composable
fun CollaborationLockedDockBanner(
    statusMessage: String,
    rejoining: Boolean,
    onBack: () -> Unit,
    onRejoin: () -> Unit,
    modifier: Modifier,
) {
    // Trimming makes a whitespace-only status count as empty, so it falls back to the default hint
    // instead of showing a blank line.
    val msg = statusMessage.trim()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.surface.copy(alpha = 0.96f))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text("\uD83C\uDF19", fontSize = 26.sp)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("房主已结束房间", fontWeight = FontWeight.Bold, fontSize = 15.sp, color = AppColors.textPrimary)
                Text(
                    text = if (rejoining && msg.isNotEmpty()) {
                        msg
                    } else {
                        "画布仅供查看。房主重新开房后可加入，或返回大厅选择其他房间。"
                    },
                    fontSize = 12.sp,
                    color = AppColors.textSecondary,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.sp,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                "返回大厅",
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.textPrimary.copy(alpha = 0.06f))
                    .clickable(enabled = !rejoining, onClick = onBack)
                    .padding(vertical = 11.dp),
                textAlign = TextAlign.Center,
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.accent.copy(alpha = if (rejoining) 0.72f else 1f))
                    .clickable(enabled = !rejoining, onClick = onRejoin)
                    .padding(vertical = 11.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The spinner is 14dp with an 8dp gap before the label and appears only while
                // rejoining. The label text switches on the same flag.
                if (rejoining) {
                    CircularProgressIndicator(
                        color = Color.White,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(14.dp),
                        strokeWidth = 2.dp,
                    )
                }
                Text(
                    if (rejoining) "连接中…" else "重新加入",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
