/*
 * Zero-argument callback bound to a ColumnPageActivity, with variant choosing what it does: 0 and
 * 1 both finish the activity and return the unit value, and any other number returns the
 * activity's app view model from ActivityViewModelsKt.appViewModel.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.activity.ColumnPageActivity;

public final class ColumnPageFinisher extends LambdaBase implements ComposeNodeFactory {
    public final int variant;
    public final ColumnPageActivity activity;

    public ColumnPageFinisher(final ColumnPageActivity activity, final int n) {
        super(0);
        this.variant = n;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int variant = this.variant;
        final ColumnPageActivity activity = this.activity;
        switch (variant) {
            case 0:
                activity.finish();
                return UnitValue.INSTANCE;
            case 1:
                activity.finish();
                return UnitValue.INSTANCE;
            default:
                return ActivityViewModelsKt.appViewModel(activity);
        }
    }
}
