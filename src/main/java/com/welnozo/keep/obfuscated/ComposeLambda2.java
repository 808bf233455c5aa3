/*
 * Callable that runs one of two composables, selected by kind, with arguments it captured earlier.
 * When invoked with a Composer and an int, it rebuilds the changed flags from the saved value and
 * calls the chosen composable with the fields cast to that composable's parameter types. Kind 0
 * renders HomeFeaturedSectionKt.bentoCircleCell, and any other kind renders
 * ReadyMadePlazaItemCardKt.readyMadePlazaItemCard.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeLambda2 extends LambdaBase implements SuspendFunction2 {
    public final Object content;
    public final float elevation;
    public final int kind;
    public final boolean enabled;
    public final Object modifier;
    public final int changed;
    public final Object shape;

    /**
     * The parameter order differs from the field order: obj2 becomes shape, obj3 becomes modifier,
     * i holds the changed bitmask and i2 selects the branch.
     */
    public ComposeLambda2(Object obj, float f, Object obj2, boolean z, Object obj3, int i, int i2) {
        super(2);
        this.kind = i2;
        this.content = obj;
        this.elevation = f;
        this.shape = obj2;
        this.enabled = z;
        this.modifier = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                // The second argument is unboxed only so that its cast is checked; its value is
                // ignored in favour of the saved changed flags.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is ORed into the captured flags before updateChangedFlags, so the call
                // receives flags derived from the original call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object obj3 = this.shape;
                HomeFeaturedSectionKt.bentoCircleCell((HomePatternPreview) this.content, this.elevation, (BentoCellClickAction) obj3, this.enabled, (Modifier) this.modifier, composer, iUpdateChangedFlags);
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // In this branch shape is passed as an AssetStore and modifier as a
                // ComposeNodeFactory, so the field names do not describe what they hold here.
                ReadyMadePlazaItemCardKt.readyMadePlazaItemCard((ObjectRequest) this.content, this.elevation, (AssetStore) this.shape, this.enabled, (ComposeNodeFactory) this.modifier, composer2, iUpdateChangedFlags3);
                return unitValue;
        }
    }
}
