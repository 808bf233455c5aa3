/*
 * Defines a shared translucent white: plain white at 68 percent opacity.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Color

val softWhite = Color.White.copy(alpha = 0.68f)
