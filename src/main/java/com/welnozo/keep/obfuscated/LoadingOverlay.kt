/*
 * Draws a full-size layer with a fixed 300dp card in the center, holding a spinner, a fixed title,
 * the caller's status text and a horizontal bar whose filled width follows progress. Both inputs
 * are cleaned once at the top: an empty status falls back to a built-in waiting message, and
 * progress is clamped to 0..1 so the bar never overflows or goes negative. The caller owns both
 * values, and the overlay recomposes as they change.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LoadingOverlay(
    status: String,
    progress: Double,
    modifier: Modifier = Modifier
) {
    // Recomputed only when status changes; an empty status shows the built-in waiting text instead
    // of leaving the fixed-height line blank.
    val safeStatus = remember(status) { status.ifEmpty { "请稍候…" } }
    // Clamped so the fill stays within the track: 1.4 becomes 1.0 (the full 228dp), -0.2 becomes 0
    // (no fill), and 0.5 gives 114dp.
    val safeProgress = progress.coerceIn(0.0, 1.0).toFloat()

    // Also used as the card's horizontal padding, so 300 - 2 * 26 leaves 248dp for content, which
    // is enough for the 228dp track.
    val cornerRadius = 26.dp
    val cardShape = RoundedCornerShape(cornerRadius)
    val lightAccent = Color(0xFFF2CC8F)

    // Created without keys, so the gradient is built once and kept across recompositions.
    val highlightBorderBrush = remember {
        Brush.linearGradient(
            colors = listOf(
                Color.White.copy(alpha = 0.95f),
                lightAccent.copy(alpha = 0.90f),
                AppColors.Primary.copy(alpha = 0.92f),
                Color.White.copy(alpha = 0.55f),
                AppColors.SecondaryAccent.copy(alpha = 0.55f)
            )
        )
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier.fillMaxSize())

        // Both shadows come before clip so they fall outside the rounded shape; a tinted shadow
        // and a dark shadow are stacked, then two translucent backgrounds and the gradient border
        // are drawn.
        Column(
            modifier = Modifier
                .width(300.dp)
                .shadow(
                    16.dp,
                    cardShape,
                    ambientColor = AppColors.Primary.copy(alpha = 0.22f),
                    spotColor = AppColors.Primary.copy(alpha = 0.22f)
                )
                .shadow(
                    12.dp,
                    cardShape,
                    ambientColor = Color.Black.copy(alpha = 0.08f),
                    spotColor = Color.Black.copy(alpha = 0.08f)
                )
                .clip(cardShape)
                .background(Color(0xFFF5F4F0).copy(alpha = 0.94f))
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color.White.copy(alpha = 0.55f),
                            Color.White.copy(alpha = 0.20f)
                        )
                    )
                )
                .border(1.15.dp, highlightBorderBrush, cardShape)
                .padding(horizontal = cornerRadius, vertical = 34.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // It has no progress argument, so it spins indefinitely; only the bar below shows
            // progress.
            CircularProgressIndicator(
                modifier = Modifier.size(44.dp),
                color = AppColors.Primary,
                strokeWidth = 3.dp
            )

            Spacer(modifier = Modifier.height(22.dp))

            Text(
                text = "正在处理",
                color = Color(0xFF2D2D2D),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 固定高度：文案行数变化时布局保持不变
            Text(
                text = safeStatus,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                color = Color(0xFF5C5C5C),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 底部细进度条
            val trackHeight = 6.dp
            val trackWidth = 228.dp
            // The container is 4dp taller than the 6dp bars and aligns them to center-start, so
            // the fill is vertically centered and grows from the left over the gray track.
            Box(
                modifier = Modifier
                    .width(trackWidth)
                    .height(trackHeight + 4.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(trackHeight)
                        .clip(RoundedCornerShape(50))
                        .background(Color.Black.copy(alpha = 0.08f))
                )
                // The width is the track width times the clamped fraction, and the 50 percent
                // corners keep both ends rounded at any width.
                Box(
                    modifier = Modifier
                        .width(trackWidth * safeProgress)
                        .height(trackHeight)
                        .clip(RoundedCornerShape(50))
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(lightAccent, AppColors.Primary)
                            )
                        )
                        .shadow(
                            4.dp,
                            RoundedCornerShape(50),
                            ambientColor = AppColors.Primary.copy(alpha = 0.35f),
                            spotColor = AppColors.Primary.copy(alpha = 0.35f)
                        )
                )
            }
        }
    }
}
