/*
 * Draws a box that fills all available space with a top-to-bottom gradient through three lobby
 * colours.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

@Composable
fun LobbyBackground(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its padding or size limits shape the area that
    // fillMaxSize then fills. With no start or end set, verticalGradient spreads the colours
    // evenly over the full height.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        AppColors.Lobby.BG_GRADIENT_START,
                        AppColors.Lobby.BG_GRADIENT_MID,
                        AppColors.Lobby.BG_GRADIENT_END
                    )
                )
            )
    )
}
