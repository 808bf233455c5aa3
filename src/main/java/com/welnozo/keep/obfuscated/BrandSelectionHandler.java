package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

/**
 * Brand click handler. It always stores the brand in state. Callbacks fire only when notify is
 * set: the brand callback first, then the no-argument one.
 */
public final class BrandSelectionHandler extends LambdaBase implements Callback2 {
    public final boolean $notify;
    public final SearchActions $onBrandSelected;
    public final ComposeNodeFactory $onSelected;
    public final MutableState $selectedBrand;

    public BrandSelectionHandler(MutableState mutableState, ComposeNodeFactory composeNodeFactory, SearchActions searchActions, boolean notify) {
        super(1);
        this.$notify = notify;
        this.$onBrandSelected = searchActions;
        this.$onSelected = composeNodeFactory;
        this.$selectedBrand = mutableState;
    }

    @Override
    public final Object invoke(Object arg) {
        BeadBrand beadBrand = (BeadBrand) arg;
        DF.i(beadBrand, "brand");
        RoundedCornerShape cardShape = BeadBrandPicker.cardShape;
        this.$selectedBrand.setValue(beadBrand);
        // With notify false, only the state changes and neither callback runs.
        if (this.$notify) {
            this.$onBrandSelected.invoke(beadBrand);
            this.$onSelected.invoke();
        }
        return UnitValue.INSTANCE;
    }
}
