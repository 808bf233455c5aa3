/*
 * One restartable composable callback class serves three call sites. Each constructor stores a
 * fixed $r8$classId of 0, 1 or 2, together with a Modifier, a float, a dependency object and the
 * change flags. invoke switches on that id and calls BorderModifiers.border, emojiLabOrbButton or
 * MaterialLegendGridCell with the captured values and the given Composer.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ComposeDispatchLambda extends LambdaBase implements Function2 {
    public final int $$changed;
    /**
     * Holds a List for id 0, a ViewModelActionLambda for id 1 or a LegendItem for id 2. invoke
     * casts it back according to the id, so the id and the stored type must stay matched.
     */
    public final Object $deps;
    public final Modifier $modifier;
    public final int $r8$classId;
    public final float $strokePx;

    /**
     * The parameter named dispatchScreenLambda is the Modifier that is stored in $modifier.
     */
    public ComposeDispatchLambda(Modifier dispatchScreenLambda, List list, float f, int i) {
        super(2);
        this.$r8$classId = 0;
        this.$modifier = dispatchScreenLambda;
        this.$deps = list;
        this.$strokePx = f;
        this.$$changed = i;
    }

    public ComposeDispatchLambda(float f, ViewModelActionLambda viewModelActionLambda, Modifier modifier, int i) {
        super(2);
        this.$r8$classId = 1;
        this.$strokePx = f;
        this.$deps = viewModelActionLambda;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    public ComposeDispatchLambda(LegendItem legendItem, float f, Modifier modifier, int i) {
        super(2);
        this.$r8$classId = 2;
        this.$deps = legendItem;
        this.$strokePx = f;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Every branch sets the lowest bit of the captured flags and passes them through
                // updateChangedFlags before calling its target.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                List list = (List) this.$deps;
                float f = this.$strokePx;
                BorderModifiers.border(this.$modifier, list, f, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ViewModelActionLambda viewModelActionLambda = (ViewModelActionLambda) this.$deps;
                Modifier modifier = this.$modifier;
                EmojiLabComponentsKt.emojiLabOrbButton(this.$strokePx, viewModelActionLambda, modifier, composer, updateChangedFlags2);
                return UnitValue.INSTANCE;
            // Any id other than 0 or 1 lands on the legend cell; the constructors only ever set
            // that remaining id to 2.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier2 = this.$modifier;
                MaterialLegendGridViewKt.MaterialLegendGridCell((LegendItem) this.$deps, this.$strokePx, modifier2, composer, updateChangedFlags3);
                return UnitValue.INSTANCE;
        }
    }
}
