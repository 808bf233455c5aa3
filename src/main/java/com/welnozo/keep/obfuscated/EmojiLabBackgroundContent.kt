/*
 * Draws a full-size background with two faint glow orbs whose positions shift with drift, and bead
 * particles layered above them. Each orb fills a radial colour list fading to transparent.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 背景视觉效果：
 * - 两个柔和的渐变光球，位置随 [drift] 偏移（第二个光球按相反方向移动）
 * - 铺满整个区域的 FloatingBeadParticles
 */
@Composable
fun EmojiLabBackgroundContent(drift: Float, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize()) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Example: drift 20 moves this orb from (-50, -100) to (-30, -90) dp, because the
            // vertical shift is half the horizontal one.
            GradientOrb(
                Modifier
                    .size(400.dp)
                    .offset(x = (-50 + drift).dp, y = (-100 + 0.5f * drift).dp),
                listOf(AppColors.primaryGlow.copy(alpha = 0.3f), Color.Transparent),
                40.dp,
            )
            // Subtracting drift moves this orb the opposite way to the first one; drift 20 gives
            // an offset of (-220, -210) dp from the bottom-end corner.
            GradientOrb(
                Modifier
                    .size(360.dp)
                    .align(Alignment.BottomEnd)
                    .offset(x = (-200f - drift).dp, y = (-200f - 0.5f * drift).dp),
                listOf(AppColors.secondaryGlow.copy(alpha = 0.25f), Color.Transparent),
                50.dp,
            )

            // Declared last, so the particles are drawn above both orbs.
            FloatingBeadParticles(
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
