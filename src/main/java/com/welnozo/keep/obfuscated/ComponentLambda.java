/*
 * Re-runs one HomeFeaturedSectionKt.bentoSmallCell call during recomposition. It stores that
 * call's pattern, size, selection, click handler, enabled flag and changed-flags, then replays
 * them with the new Composer.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComponentLambda extends LambdaBase implements TwoArgFunction {
    public final LambdaBase onClick;
    public final boolean $selected;
    public final HomePatternPreview $pattern;
    public final float $baseSize;
    public final boolean $enabled;
    /**
     * The saved changed-flags of the first call. invoke ORs in 1 and passes the result through
     * updateChangedFlags before re-calling the cell.
     */
    public final int $$dirty;

    public ComponentLambda(HomePatternPreview pattern, float baseSize, boolean selected, ComposeNodeFactory onClick, boolean enabled, int dirty) {
        super(2);
        this.$pattern = pattern;
        this.$baseSize = baseSize;
        this.$selected = selected;
        // Stored as LambdaBase and cast back to ComposeNodeFactory in invoke, so the handler
        // passed in must be both types.
        this.onClick = (LambdaBase) onClick;
        this.$enabled = enabled;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Number) flagsObj).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        HomeFeaturedSectionKt.bentoSmallCell(this.$pattern, this.$baseSize, this.$selected, (ComposeNodeFactory) this.onClick, this.$enabled, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
