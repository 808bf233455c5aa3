package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content of the collaboration lobby scaffold: draws [content] over the whole available size.
 */
class ScaffoldContentSlot(
    private val content: @Composable (Modifier) -> Unit
) {
    @Composable
    operator fun invoke() {
        // content must apply this modifier itself, or it won't fill the space.
        content(Modifier.fillMaxSize())
    }
}
