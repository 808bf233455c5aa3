package com.welnozo.keep.obfuscated

/**
 * A "replace every bead of one colour" edit (the replaceAllOp message): beads matching
 * [sourceColorIndex] (or, when that is 0, exactly [sourceColor]) take [colorIndex] / [targetColor].
 */
data class StrokeUpdate(
    @JvmField val revision: Long,
    @JvmField val sourceColor: CodableColor,
    @JvmField val targetColor: CodableColor,
    @JvmField val colorIndex: Int,
    @JvmField val opId: String,
    @JvmField val authorPeerId: String,
    @JvmField val sourceColorIndex: Int = 0,
)
