/*
 * Single-method functional interface for anything that paints onto an Android Canvas.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Canvas

fun interface CanvasDrawable {
    fun draw(canvas: Canvas)
}
