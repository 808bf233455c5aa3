/*
 * One-argument function that stores a chosen BeadBrand in a Compose MutableState. When built with
 * notify set, it also passes the brand to a brand callback and then runs a no-argument callback.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrandSelectionHandler extends Lambda<Unit> implements Function1<BeadBrand, Unit> {
    public final boolean $notify;
    public final Function1<BeadBrand, Unit> $onBrandSelected;
    public final Function0<Unit> $onSelected;
    public final MutableState $selectedBrand;

    public BrandSelectionHandler(MutableState mutableState, Function0<Unit> composeNodeFactory, Function1<BeadBrand, Unit> searchActions, boolean notify) {
        super(1);
        this.$notify = notify;
        this.$onBrandSelected = searchActions;
        this.$onSelected = composeNodeFactory;
        this.$selectedBrand = mutableState;
    }

    @Override
    public final Unit invoke(BeadBrand arg) {
        BeadBrand beadBrand = arg;
        Intrinsics.checkNotNullParameter(beadBrand, "brand");
        // The state is updated before either callback runs, and also when notify is false.
        this.$selectedBrand.setValue(beadBrand);
        if (this.$notify) {
            // The brand callback always runs before the no-argument callback.
            this.$onBrandSelected.invoke(beadBrand);
            this.$onSelected.invoke();
        }
        return Unit.INSTANCE;
    }
}
