package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A filled dot with a soft halo, marking a hint row. */
@Composable
fun StatusDot(color: Color, modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.16f)),
        contentAlignment = Alignment.Center,
    ) {
        // The core takes half the halo, so a 16dp dot has an 8dp centre.
        Box(
            Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color),
        )
    }
}

/**
 * The collaboration entry's badge: three beads of the players on a rounded green board, the
 * larger two overlapping like people standing together.
 */
@Composable
fun CollaborationForestBadge(size: Dp = 48.dp) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(15.dp))
            .background(
                Brush.linearGradient(
                    listOf(AppColors.secondary.copy(alpha = 0.22f), AppColors.secondaryVariant.copy(alpha = 0.14f)),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        val bead = size * 0.36f
        listOf(
            Triple(AppColors.primary, -bead * 0.55f, bead * 0.12f),
            Triple(AppColors.secondary, bead * 0.55f, bead * 0.12f),
            Triple(AppColors.secondaryVariant, 0.dp, -bead * 0.42f),
        ).forEach { (color, x, y) ->
            Box(
                Modifier
                    .offset(x = x, y = y)
                    .size(bead)
                    .clip(CircleShape)
                    .background(color)
                    .border(1.5.dp, Color.White.copy(alpha = 0.8f), CircleShape),
            )
        }
    }
}
