/*
 * Adapts a bitmap and a modifier into a two-argument Compose lambda. invoke takes the Composer,
 * sets the low bit of the stored int, runs it through updateChangedFlags and passes everything to
 * one of two image composables. Kind 0 goes to ComposeDialogs.BeadPreviewThumb, and any other kind
 * goes to BitmapContent.CachedBitmapImage.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ImageComposable extends ComposeLambda implements py {

    public final Bitmap bitmap;

    public final Modifier modifier;

    public final int fallbackY;
    public final int kind;

    public ImageComposable(Bitmap bitmap, Modifier modifier, int i, int i2) {
        // Arity 2 matches invoke's two arguments, the Composer and the changed int.
        super(2);
        this.kind = i2;
        this.bitmap = bitmap;
        this.modifier = modifier;
        this.fallbackY = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                Bitmap bitmap = this.bitmap;

                Modifier modifier = this.modifier;
                // For example, a stored value of 0 becomes 1, and a stored 4 becomes 5, before
                // updateChangedFlags sees it.
                int fallbackY = this.fallbackY | 1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(fallbackY);
                ComposeDialogs.BeadPreviewThumb(bitmap, modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            default:

                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.fallbackY | 1);

                Modifier modifier2 = this.modifier;
                Bitmap bitmap2 = this.bitmap;

                BitmapContent.CachedBitmapImage(bitmap2, modifier2, composer, updateChangedFlags2);
                return UnitValue.INSTANCE;
        }
    }
}
