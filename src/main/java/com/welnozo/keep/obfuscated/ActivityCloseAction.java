/*
 * Runs one of several no-argument actions on a MaterialSearchActivity, chosen by the kind code
 * fixed at construction. Kinds 0 and 1 finish the activity and return UnitValue, kind 2 returns
 * appViewModel, and any other value returns readyMadeMaterialsViewModel.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.activity.MaterialSearchActivity;

public final class ActivityCloseAction extends LambdaBase implements ComposeNodeFactory {
    public final int kind;
    public final MaterialSearchActivity activity;

    public ActivityCloseAction(MaterialSearchActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MaterialSearchActivity activity = this.activity;
        // Kinds 0 and 1 behave the same, and negative or larger codes all fall to the default
        // branch.
        switch (kind) {
            case 0 -> {
                activity.finish();
                return UnitValue.INSTANCE;
            }
            case 1 -> {
                activity.finish();
                return UnitValue.INSTANCE;
            }
            case 2 -> {
                return ActivityViewModelsKt.appViewModel(activity);
            }
            default -> {
                return ActivityViewModelsKt.readyMadeMaterialsViewModel(activity);
            }
        }
    }
}
