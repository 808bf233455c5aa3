package com.welnozo.keep.obfuscated

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * One cell of a stroke: grid position, 1-based palette index (0 or less erases) and, from peers
 * whose palette may differ, the colour itself. Serialized by StrokeCellDeltaSerializer.
 */
@Serializable(with = StrokeCellDeltaSerializer::class)
data class StrokeCell(
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val colorIndex: Int,
    @JvmField val color: CodableColor? = null,
) {
    /** Used by StrokeCellDeltaSerializer: x, y and colorIndex (bits 1, 2, 4) are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, x: Int, y: Int, colorIndex: Int, color: CodableColor?) : this(
        x.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, StrokeCellDeltaSerializer.descriptor) },
        y,
        colorIndex,
        if (seen and 8 == 0) null else color,
    )
}
