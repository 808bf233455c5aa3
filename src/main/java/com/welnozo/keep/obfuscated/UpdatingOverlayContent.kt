/*
 * Draws a dimming scrim over a BoxWithConstraints, with a white spinner and a short label whose
 * horizontal position follows progress. It is invoked inside the constraints scope, which supplies
 * maxWidth.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class UpdatingOverlayContent(val progress: Float) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) = with(scope) {
        // Clamping keeps the spinner and label inside the screen even when progress is 0 or 1.
        val ratio = progress.coerceIn(0.08f, 0.92f)
        val barWidth = maxWidth * ratio
        val remainingWidth = maxWidth - barWidth
        // The net shift works out to barWidth / 2. With maxWidth 400 dp and progress 0.5, barWidth
        // is 200, barOffset is 100 + 200 = 300, and the offset is 300 - 200 = 100 dp right of
        // centre. Progress 0 clamps to 0.08, giving a 16 dp shift.
        val barOffset = remainingWidth / 2f + barWidth
        // The scrim is declared before the column, so the column draws on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.28f)),
        )
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(x = barOffset - maxWidth / 2f),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(42.dp),
                color = Color.White,
                strokeWidth = 2.5.dp,
            )
            Text(
                text = "\u66f4\u65b0\u4e2d",
                color = Color.White.copy(alpha = 0.95f),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
