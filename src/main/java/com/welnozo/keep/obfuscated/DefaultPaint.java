/*
 * Holds one shared Paint with anti-aliasing and bitmap filtering.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Paint;

public abstract class DefaultPaint {

   // 3 = ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG
   public static final Paint defaultPaint = new Paint(3);
}
