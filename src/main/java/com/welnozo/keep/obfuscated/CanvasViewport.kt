package com.welnozo.keep.obfuscated

/**
 * Where the scaled grid sits in the canvas: its top-left corner, scaled size and inset, and the
 * unscaled cell area. The original image is placed from it.
 */
data class CanvasViewport(
    @JvmField val startX: Float,
    @JvmField val startY: Float,
    @JvmField val totalWidth: Float,
    @JvmField val totalHeight: Float,
    @JvmField val inset: Float,
    @JvmField val contentWidth: Float,
    @JvmField val contentHeight: Float,
)
