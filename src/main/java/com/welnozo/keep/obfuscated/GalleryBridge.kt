package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Answers a column page's renderPreview: the page's image redrawn in the colours of the chosen
 * bead brand (each pixel takes its nearest bead colour; transparent pixels stay transparent).
 */
class GalleryBridge {
    private var lastRenderResultId: String? = null
    private var returnPngData: String? = null

    fun handleRenderResult(requestId: String, bitmap: Bitmap, brand: BeadBrand) {
        val beads = BeadColorCatalog.loadBeads(brand)
        if (beads.isEmpty()) return
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Pixels of one colour map to one bead, so each colour is matched once.
        val matched = HashMap<Int, Int>()
        for (i in pixels.indices) {
            val argb = pixels[i]
            if ((argb ushr 24) < 128) {
                pixels[i] = 0
                continue
            }
            pixels[i] = matched.getOrPut(argb) { BeadMapper.nearest(argb, beads).argb() }
        }
        val rendered = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        val out = ByteArrayOutputStream()
        rendered.compress(Bitmap.CompressFormat.PNG, 100, out)
        returnPngData = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        lastRenderResultId = requestId
    }

    fun getLastRenderResultId(): String? = lastRenderResultId

    fun getReturnPngData(): String? = returnPngData
}
