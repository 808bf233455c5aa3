package com.welnozo.keep.obfuscated

import androidx.compose.foundation.shape.RoundedCornerShape

/** Shapes shared by the home cards: the fully rounded pill of tags, chips and badges. */
object BentoCardShapes {
    val pillShape = RoundedCornerShape(50)
}
