/*
 * Interface adding a Drawable getter to the ImageLoadCallbacks contract.
 */
package com.welnozo.keep.obfuscated

import android.graphics.drawable.Drawable

interface DrawableProvider : ImageLoadCallbacks {
  fun getDrawable(): Drawable
}
