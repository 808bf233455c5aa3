/*
 * Draws a toolbar icon on a Compose Canvas through a StatusIconDrawer built from the colour and
 * icon type.
 */
package com.welnozo.keep.bead.ui.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.welnozo.keep.obfuscated.AppColors
import com.welnozo.keep.obfuscated.StatusIconDrawer
import com.welnozo.keep.obfuscated.WebSyncIcon

/** A toolbar icon: StatusIconDrawer's frame and the glyph of [iconType], in [color]. */
@Composable
fun CanvasToolbarIcon(iconType: WebSyncIcon, color: Color = AppColors.textPrimary, modifier: Modifier) {
    // Keyed on both inputs, so the drawer is rebuilt only when the icon or the colour changes.
    val onDraw = remember(iconType, color) { StatusIconDrawer(color.value.toLong(), iconType) }
    Canvas(modifier, onDraw)
}
