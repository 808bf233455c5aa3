/*
 * Keeps a tab's content composed once it has first been selected, and hides it with zero alpha and
 * a lower zIndex instead of removing it when another tab is chosen.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

@Composable
fun HomePhoneTabLayer(
    appState: AppState?,
    selection: AppState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Starts true only for HOME, so that tab composes before it is ever selected; a null appState
    // never equals the non-null selection, so it is never visited.
    var visited by remember(appState) { mutableStateOf(appState == AppState.HOME) }
    val isVisible = selection == appState
    LaunchedEffect(isVisible) {
        // Once shown, the tab stays composed
        if (isVisible) {
            visited = true
        }
    }
    if (!visited) return
    // The visible tab sits at zIndex 1, above hidden siblings at 0.
    val tabModifier = Modifier
        .fillMaxSize()
        .zIndex(if (isVisible) 1f else 0f)
        .graphicsLayer { alpha = if (isVisible) 1f else 0f }
        .then(if (!isVisible) Modifier.pointerInput(Unit) {} else Modifier)
    Box(
        modifier = tabModifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
