/*
 * Draws a card body with a spinning arc around a Wi-Fi icon above a fixed bold label. The angle
 * comes from a State that the caller supplies and animates. The arc and icon share a 44dp centred
 * box, and the label sits 12dp below them.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holding the State rather than a Float means reading rotation.value inside Content ties redraws
 * to this object's angle.
 */
class SearchingCardContent(
    private val rotation: State<Float>
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(44.dp),
                contentAlignment = Alignment.Center
            ) {
                // Rotation is applied before sizing and turns the whole 44dp canvas about its
                // centre. The arc sweeps 280 degrees, which leaves an 80-degree gap that makes the
                // turning visible.
                Canvas(modifier = Modifier.rotate(rotation.value).size(44.dp)) {
                    // The stroke width is converted from 2dp at draw time, so it stays the same
                    // physical thickness on any screen density.
                    drawArc(
                        color = AppColors.mutedTextColor,
                        startAngle = 0f,
                        sweepAngle = 280f,
                        useCenter = false,
                        style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
                    )
                }
                // The Box's centre alignment places this 18dp icon in the middle of the ring. A
                // null description keeps it out of accessibility output.
                Icon(
                    imageVector = Icons.Default.Wifi,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.wifiTint
                )
            }
            Text(
                text = "\u6b63\u5728\u641c\u7d22\u2026",
                color = AppColors.textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
