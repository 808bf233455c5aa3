/*
 * Holds a bitmap, a modifier and a size and, when invoked with a Composer, calls
 * BitmapContent.ImportBeforeAfterImageLayer again with them.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class BitmapComposable extends LambdaBase implements SuspendFunction2 {
    public final Bitmap image;
    public final Modifier modifier;
    public final float size;
    public final int changedBits;
    public final int defaultBits;

    public BitmapComposable(Bitmap bitmap, Modifier modifier, float size, int changedBits, int defaultBits) {
        super(2);
        this.image = bitmap;
        this.modifier = modifier;
        this.size = size;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The second argument is only unboxed. The stored changedBits, with bit 1 set, pass
        // through updateChangedFlags, while defaultBits pass unchanged.
        BitmapContent.ImportBeforeAfterImageLayer(this.image, this.modifier, this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return UnitValue.INSTANCE;
    }
}
