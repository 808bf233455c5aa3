package com.welnozo.keep.obfuscated

import android.graphics.Color
import kotlin.math.abs
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A palette colour as four 0..1 channels, the form projects store it in (CodableColorSerializer
 * writes red, green, blue and, unless it is 1, alpha).
 */
data class CodableColor(
    @JvmField val red: Float,
    @JvmField val green: Float,
    @JvmField val blue: Float,
    @JvmField val alpha: Float = 1f,
) {
    /**
     * Used by CodableColorSerializer: bits 1, 2 and 4 of [seen] (red, green, blue) are required;
     * without bit 8 alpha is 1.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, red: Float, green: Float, blue: Float, alpha: Float) : this(
        red.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, CodableColorSerializer.descriptor) },
        green,
        blue,
        if (seen and 8 == 0) 1f else alpha,
    )

    fun argb(): Int =
        (channel(alpha) shl 24) or (channel(red) shl 16) or (channel(green) shl 8) or channel(blue)

    fun toArgb(): Int = argb()

    fun getColor(): Int = argb()

    private fun channel(value: Float): Int = (value.coerceIn(0f, 1f) * 255f + 0.5f).toInt()

    companion object {
        fun serializer(): KSerializer<CodableColor> = CodableColorSerializer.INSTANCE

        /** 0x80FF0000 gives red 1, green 0, blue 0 and alpha 128/255. */
        fun fromArgb(argb: Int): CodableColor = CodableColor(
            ((argb shr 16) and 0xFF) / 255f,
            ((argb shr 8) and 0xFF) / 255f,
            (argb and 0xFF) / 255f,
            ((argb ushr 24) and 0xFF) / 255f,
        )

        /**
         * Channels are compared as 0..1 fractions with strict less-than. Alpha always uses its own
         * 0.06 limit, whatever tolerance is passed.
         */
        @JvmStatic
        fun colorsClose(tolerance: Float, first: Int, second: Int): Boolean =
            abs(Color.red(first) / 255f - Color.red(second) / 255f) < tolerance &&
                abs(Color.green(first) / 255f - Color.green(second) / 255f) < tolerance &&
                abs(Color.blue(first) / 255f - Color.blue(second) / 255f) < tolerance &&
                abs(Color.alpha(first) / 255f - Color.alpha(second) / 255f) < 0.06f

        /** Bead colours carry no alpha, so alpha is 1. */
        fun fromBead(bead: BrandColor): CodableColor =
            CodableColor(bead.rgb.r / 255f, bead.rgb.g / 255f, bead.rgb.blue / 255f, 1f)
    }
}
