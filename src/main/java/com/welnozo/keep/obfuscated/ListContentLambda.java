/*
 * Compose restart lambda that calls MaterialLegendGrid again with the items, modifier, spacings
 * and change flags captured at construction, using the composer passed as the first argument.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

public final class ListContentLambda extends LambdaBase implements SuspendFunction2 {
    public final int changed;
    public final float horizontalSpacing;
    public final ArrayList items;
    public final Modifier modifier;
    public final float verticalSpacing;

    public ListContentLambda(ArrayList arrayList, Modifier modifier, float f, float f2, int i) {
        // Arity 2 matches invoke's composer and int parameters.
        super(2);
        this.items = arrayList;
        this.modifier = modifier;
        this.horizontalSpacing = f;
        this.verticalSpacing = f2;
        this.changed = i;
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        ArrayList arrayList = this.items;
        Modifier modifier = this.modifier;
        float f = this.horizontalSpacing;
        float f2 = this.verticalSpacing;
        // ORing in 1 sets the low change bit, which Compose reads as forcing the restarted call to
        // run; updateChangedFlags then adapts the captured flags for the new call.
        int iChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MaterialLegendGridViewKt.MaterialLegendGrid(arrayList, modifier, f, f2, composer, iChanged);
        return UnitValue.INSTANCE;
    }
}
