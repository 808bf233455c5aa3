/*
 * Draws the start button label as white bold text on a pill-shaped horizontal gradient. The single
 * flag switches between a raised, opaque look and a flat look at 45% alpha.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 导入预览导航栏中 TextButton 的"开始制作"按钮内容。
 * [primary] 为 true 时带阴影与不透明渐变，否则渐变半透明且无阴影。
 */
@Composable
fun RowScope.ImportPreviewStartButton(
    primary: Boolean,
) {
    val hasArtwork = primary
    // An elevation of 0.dp makes the shadow call draw nothing, so the non-primary button has no
    // shadow.
    val shadowElevation = if (hasArtwork) 6.dp else 0.dp
    val shadowColor = ThemeColors.primary.copy(alpha = 0.28f)
    // The Int constructor takes a percentage, and 50 percent corners turn any size into a full
    // pill.
    val shape = RoundedCornerShape(50)
    val primaryBlue = ThemeColors.primary
    // The order matters. Shadow comes before background so the shadow sits behind the fill.
    // Padding comes last, so the 14 by 7 dp space lies inside the pill, around the text.
    val shadowModifier =
        Modifier
            .shadow(
                elevation = shadowElevation,
                shape = shape,
                spotColor = shadowColor,
            ).background(
                brush =
                    if (hasArtwork) {
                        Brush.horizontalGradient(listOf(primaryBlue, ThemeColors.secondary))
                    } else {
                        Brush.horizontalGradient(
                            listOf(
                                primaryBlue.copy(alpha = 0.45f),
                                ThemeColors.secondary.copy(alpha = 0.45f),
                            ),
                        )
                    },
                shape = RoundedCornerShape(50),
            ).padding(horizontal = 14.dp, vertical = 7.dp)

    val fontSize = 14.sp
    val fontWeight = FontWeight.Bold
    // The whole pill comes from this modifier on the Text itself, so the text size decides how big
    // the button is.
    Text(
        text = "\u5f00\u59cb\u5236\u4f5c",
        modifier = shadowModifier,
        color = Color.White,
        fontSize = fontSize,
        fontWeight = fontWeight,
    )
}
