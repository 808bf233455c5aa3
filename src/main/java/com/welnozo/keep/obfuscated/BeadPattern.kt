package com.welnozo.keep.obfuscated

import android.graphics.Bitmap

/** A rendered realistic preview and the number of beads it shows. */
class BeadPattern(@JvmField val bitmap: Bitmap, @JvmField val beadCount: Int)
