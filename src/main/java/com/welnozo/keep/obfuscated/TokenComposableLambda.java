/*
 * Recomposes HomeTabIconsKt.InspirationColumnBar with the spacing, text size and end spacing
 * stored at construction.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TokenComposableLambda extends LambdaBase implements SuspendFunction2 {
    public final float smallSpacing;
    public final long textSize;
    public final float endSpacing;
    public final int changed;
    public final float spacing;
    public final float innerSpacing;

    public TokenComposableLambda(float f, float f2, float f3, long textSize, float f5, int i) {
        super(2);
        this.spacing = f;
        this.innerSpacing = f2;
        this.smallSpacing = f3;
        this.textSize = textSize;
        this.endSpacing = f5;
        this.changed = i;
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed as a Number and then ignored; a non-Number value would
        // throw a ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets bit 1 in changed before updateChangedFlags and passes the result as the flags
        // argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.spacing;
        float f2 = this.innerSpacing;
        // The call order is spacing, innerSpacing, smallSpacing, textSize, endSpacing, matching
        // the constructor order.
        HomeTabIconsKt.InspirationColumnBar(f, f2, this.smallSpacing, this.textSize, this.endSpacing, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
