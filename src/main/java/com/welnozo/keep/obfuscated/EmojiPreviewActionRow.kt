/*
 * Renders a full-width, pill-shaped action button whose look and clickability depend on one
 * processing flag. The class keeps the flag and the click callback, and its Content extension on
 * AnimatedVisibilityScope builds a gradient-filled Row. The Row holds a leading loader or icon, a
 * spacer and a one-line label. While processing, the shadow drops to zero, the gradient switches
 * to accent tones, clicks are disabled and the label text changes.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vnverr.fjfjaassew.R

internal class EmojiPreviewActionRow(
    private val isProcessing: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Processing fades the accent colour into itself at 0.8 alpha; the idle state runs from
        // primary into a fixed colour literal.
        val buttonBrush = if (isProcessing) {
            Brush.horizontalGradient(listOf(AppColors.accent, AppColors.accent.copy(alpha = 0.8f)))
        } else {
            Brush.horizontalGradient(listOf(AppColors.primary, Color(0xFFFF7F6B)))
        }
        // Order matters here: shadow comes before clip so the shadow is drawn outside the clipped
        // circle, and clickable comes after clip so the ripple stays inside the pill shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .shadow(
                    elevation = if (isProcessing) 0.dp else 12.dp,
                    shape = CircleShape,
                    ambientColor = AppColors.primary.copy(alpha = 0.4f),
                )
                .clip(CircleShape)
                .background(buttonBrush)
                .clickable(enabled = !isProcessing, onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading slot shows a 16 dp MorphingLoader while processing and a white 14 dp
            // grid icon otherwise; the 8 dp spacer after it appears in both states.
            if (isProcessing) {
                MorphingLoader(modifier = Modifier.size(16.dp))
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_emoji_lab_grid),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White,
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // maxLines = 1 keeps either label on a single line inside the fixed 54 dp row height.
            Text(
                text = if (isProcessing) "处理中…" else "用这张图开始拼豆",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}
