/*
 * Two load callbacks, each a no-op by default and taking a nullable drawable.
 */
package com.welnozo.keep.obfuscated

import android.graphics.drawable.Drawable

interface ImageLoadCallbacks {
    fun onPrepareLoad(drawable: Drawable?) {
    }

    fun onLoadCleared(drawable: Drawable?) {
    }
}
