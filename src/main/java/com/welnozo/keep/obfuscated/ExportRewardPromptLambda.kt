/*
 * Composes the body of a reward prompt: a PROMPT-status feedback icon, a title, an explanatory
 * line and two actions. The class keeps no state and holds only the two callbacks. invoke emits
 * its children straight into whatever layout scope the caller composes it in, so how the icon,
 * title and text stack and centre comes from that parent. Only the action Column sets its own
 * arrangement. onClick goes to the gradient button and onTextButtonClick to the cancel button.
 * Neither callback is wrapped, so dismissing or starting playback is up to the caller.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ExportRewardPromptLambda(
    val onClick: () -> Unit,
    val onTextButtonClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        SaveFeedbackIcon(kind = ResultStatus.PROMPT)
        // Fixed 20dp gap between the icon and the title, since the parent's arrangement is not
        // known here.
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "保存到相册",
            color = ThemeColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Centred text only wraps visibly when the parent gives it a bounded width. The 20sp line
        // height keeps wrapped lines evenly spaced.
        Text(
            text = "完整观看一段视频后即可保存到相册。",
            modifier = Modifier.padding(top = 8.dp),
            color = ThemeColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        // Both actions fill the width, so Alignment.Start has no visible effect. The 10dp spacing
        // separates the two buttons.
        Column(
            modifier = Modifier.padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // clip comes before background so the gradient follows the 14dp rounded corners.
            // clickable comes after clip so the press ripple is cut to the same shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(ThemeColors.gradientStart, ThemeColors.gradientEnd)
                        )
                    )
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                // White text is drawn over the gradient from ThemeColors.gradientStart to
                // gradientEnd.
                Text(
                    text = "开始观看",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The secondary action closes the prompt without a video.
            TextButton(onClick = onTextButtonClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = "取消", color = ThemeColors.textSecondary, fontSize = 15.sp)
            }
        }
    }
}
