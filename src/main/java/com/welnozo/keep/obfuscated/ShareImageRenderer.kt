package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.graphics.drawable.toBitmap

/**
 * The header and footer of the shared image card that ShareImageCoroutine lays out with
 * AppUtils.computeLayoutSizes: the app's icon and name with the artwork's title above the image,
 * a divider below it. Sizes follow the same scale (1..2 by card width, 1200 wide for 1).
 */
object ShareImageRenderer {
    private fun scaleOf(canvasWidth: Float) = (canvasWidth / 1200f).coerceIn(1f, 2f)

    /** The app's launcher icon as a bitmap, or null when it can't be read. */
    @JvmStatic
    fun loadLogo(context: Context): Bitmap? =
        runCatching { context.packageManager.getApplicationIcon(context.packageName).toBitmap(96, 96) }.getOrNull()

    @JvmStatic
    fun drawHeader(canvas: Canvas, project: PixelArtProject, appName: String, canvasWidth: Float, logo: Bitmap?) {
        val scale = scaleOf(canvasWidth)
        val padding = minOf(scale * 40f, 72f)
        val block = minOf(scale * 52f, 96f)
        var textLeft = padding
        if (logo != null) {
            canvas.drawBitmap(logo, null, RectF(padding, padding, padding + block, padding + block), Paint(Paint.FILTER_BITMAP_FLAG))
            textLeft += block + minOf(scale * 12f, 18f)
        }
        val title = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0x3D, 0x40, 0x5B)
            textSize = minOf(scale * 32f, 56f)
            typeface = Typeface.DEFAULT_BOLD
        }
        val subtitle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0x81, 0xB2, 0x9A)
            textSize = minOf(scale * 16f, 28f)
        }
        canvas.drawText(project.name, textLeft, padding + title.textSize, title)
        canvas.drawText(appName, textLeft, padding + title.textSize * 1.08f + subtitle.textSize + 8f, subtitle)
    }

    @JvmStatic
    fun drawFooter(canvas: Canvas, canvasWidth: Float, top: Float, left: Float) {
        val scale = scaleOf(canvasWidth)
        val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0xE8, 0xE4, 0xDF)
            strokeWidth = scale * 1.5f
        }
        canvas.drawLine(left, top, canvasWidth - left, top, line)
    }
}
