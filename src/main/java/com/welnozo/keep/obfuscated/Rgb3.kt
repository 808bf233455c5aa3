package com.welnozo.keep.obfuscated

import kotlin.math.roundToInt

/** A colour as three channels in 0..1, for the realistic preview's pixel passes. */
data class Rgb3(@JvmField val red: Float, @JvmField val green: Float, @JvmField val blue: Float) {
    /** Every channel multiplied by [factor], held in 0..1. */
    fun scale(factor: Float): Rgb3 =
        Rgb3((red * factor).coerceIn(0f, 1f), (green * factor).coerceIn(0f, 1f), (blue * factor).coerceIn(0f, 1f))

    /** Moves [amount] (0..1) of the way toward [target]. */
    fun mix(target: Rgb3, amount: Float): Rgb3 {
        val t = amount.coerceIn(0f, 1f)
        return Rgb3(red + (target.red - red) * t, green + (target.green - green) * t, blue + (target.blue - blue) * t)
    }

    fun toArgb(): Int = android.graphics.Color.rgb(channel(red), channel(green), channel(blue))

    private fun channel(value: Float) = (value * 255f).roundToInt().coerceIn(0, 255)

    companion object {
        /** Pixels no bead covers: the preview frame's paper colour #FDFBF7. */
        @JvmField val EMPTY_RGB = Rgb3(0xFD / 255f, 0xFB / 255f, 0xF7 / 255f)

        /** The milky white that ironed wax and pressed plastic pull colours toward. */
        @JvmField val MIX_TARGET = Rgb3(1f, 1f, 1f)
    }
}
