package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One legend row of a project: a 1-based palette index with its colour, bead count and bead. */
@Serializable
@SerialName("com.welnozo.keep.bead.model.ColorLegendItem")
data class LegendItem(
    @JvmField val patternIndex: Int,
    @JvmField val color: @Serializable(with = CodableColorSerializer::class) CodableColor,
    @JvmField val count: Int,
    @JvmField val beadId: String,
    @JvmField val beadName: String,
) {
    // The background-remove sheet reads the palette index as id, the bead code as name and the
    // colour as hex (#RRGGBB); none is serialized.
    val id: Int get() = patternIndex
    val name: String get() = beadId
    val hex: String get() = "#%06X".format(color.argb() and 0xFFFFFF)
}
