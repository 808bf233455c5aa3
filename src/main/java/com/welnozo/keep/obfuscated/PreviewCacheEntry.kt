package com.welnozo.keep.obfuscated

import android.graphics.Bitmap

/** The last preview of one import mode, shown again when the user switches back to that mode. */
data class PreviewCacheEntry(
    val bitmap: Bitmap?,
    val width: Int,
    val height: Int,
    val frame: LightweightPreviewFrame?,
    val project: PixelArtProject? = null,
)
