/*
 * A recomposition callback that redraws one of two composables with the arguments captured at
 * construction. The constructor taking a string and an image vector sets mode 0, which calls
 * CollaborationLobbyUi.HostPickButton. The bitmap constructor sets mode 1, which calls
 * BitmapContent.ImportPreviewLiveProjectView. In both branches invoke takes the Composer from its
 * first argument, converts the second with intValue, and forwards the stored fields along with
 * recomputed change flags.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageComposable2 extends LambdaBase implements TwoArgFunction {
    public final int mode;
    /**
     * source, visual and handler hold a string, a vector and an action in mode 0, and two bitmaps
     * and a Modifier in mode 1.
     */
    public final Object source;
    public final Object visual;
    /**
     * Passed through as-is: as the second argument to HostPickButton and as the third to
     * ImportPreviewLiveProjectView.
     */
    public final long packedValue;
    public final Object handler;
    public final int $$changed;

    public ImageComposable2(Bitmap bitmap, Bitmap bitmap2, long j, Modifier modifier, int i) {
        super(2);
        this.mode = 1;
        this.source = bitmap;
        this.visual = bitmap2;
        this.packedValue = j;
        this.handler = modifier;
        this.$$changed = i;
    }

    public ImageComposable2(String str, long j, ImageVector imageVector, ComposeNodeFactory action, int i) {
        super(2);
        this.mode = 0;
        this.source = str;
        this.packedValue = j;
        this.visual = imageVector;
        this.handler = action;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 0 of the saved flags marks this restart as forced, so the restarted
                // call recomposes even if its arguments look unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CollaborationLobbyUi.HostPickButton((String) this.source, this.packedValue, (ImageVector) this.visual, (ComposeNodeFactory) this.handler, composer, iUpdateChangedFlags);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BitmapContent.ImportPreviewLiveProjectView((Bitmap) this.source, (Bitmap) this.visual, this.packedValue, (Modifier) this.handler, composer2, iUpdateChangedFlags2);
                return UnitValue.INSTANCE;
        }
    }
}
