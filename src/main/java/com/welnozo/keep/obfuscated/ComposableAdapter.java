/*
 * Two-argument restart lambda that re-invokes one of two composables with the captured title,
 * modifier and change flags. classId 0 calls HomeSectionTitleRow; any other value calls
 * ReadyMadePlaceholder. The Composer comes from the first argument.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableAdapter extends LambdaBase implements SuspendFunction2 {
    // Selects which composable this lambda re-invokes.
    public final int classId;
    public final String $title;
    public final Modifier $modifier;
    public final int $$changed;

    public ComposableAdapter(String title, Modifier modifier, int changed, int classId) {
        // Arity 2 matches invoke's composer and int arguments.
        super(2);
        this.classId = classId;
        this.$title = title;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (classId) {
            case 0:
                // ORs bit 1 into the captured flags and passes the result through
                // updateChangedFlags before re-invoking the row.
                HomeSectionTitleRowKt.HomeSectionTitleRow(this.$title, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitValue.INSTANCE;
            default:
                ReadyMadeMaterialsScreenKt.ReadyMadePlaceholder(this.$title, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return UnitValue.INSTANCE;
        }
    }
}
