/*
 * Single-method callback interface: implementers receive a RectF through onBoundsChanged.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.RectF;

public interface BoundsListener {
    void onBoundsChanged(RectF rectF);
}
