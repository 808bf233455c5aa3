/*
 * Restart lambda for three composables that take the same (boolean, Modifier, Composer, int)
 * arguments. classId 0 calls beadFadeCluster, 1 calls renderBannerAdRow, and any other value calls
 * InspirationColumnTabHeader. Each branch reruns its composable with the captured showAds and
 * modifier and returns the unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class RecomposeActionWrapper extends LambdaBase implements SuspendFunction2 {
    /**
     * Fixed at construction and selects the branch in invoke. Values other than 0 and 1, negatives
     * included, take the default branch.
     */
    public final int classId;
    public final boolean $showAds;
    public final Modifier $modifier;
    public final int $$changed;

    public RecomposeActionWrapper(boolean showAds, Modifier modifier, int changed, int classId) {
        super(2);
        this.classId = classId;
        this.$showAds = showAds;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // OR-ing with 1 sets the lowest bit of the saved flags before updateChangedFlags
                // sees them. For example, 6 becomes 7, and 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z = this.$showAds;
                Modifier modifier = this.$modifier;
                HomeFeedWaterfallSectionKt.beadFadeCluster(z, modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z2 = this.$showAds;
                Modifier modifier2 = this.$modifier;
                PageCatalogKt.renderBannerAdRow(z2, modifier2, composer2, updateChangedFlags2);
                return UnitValue.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z3 = this.$showAds;
                Modifier modifier3 = this.$modifier;
                InspirationColumnTabScreens.InspirationColumnTabHeader(z3, modifier3, composer3, updateChangedFlags3);
                return UnitValue.INSTANCE;
        }
    }
}
