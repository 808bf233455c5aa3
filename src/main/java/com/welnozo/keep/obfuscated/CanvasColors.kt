package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Color

// The bead canvas's own colours, from the app palette.
internal val CanvasAccentColor: Color = AppColors.accent
internal val CanvasAccentTextColor: Color = AppColors.accentDeep
internal val CanvasOutlineColor: Color = AppColors.accent
internal val CanvasHintTextColor: Color = AppColors.textSecondary
