/*
 * Holds the arguments of one MaterialTabHeader call so that invoke can replay the call later with
 * whichever Composer it is given.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ComposeCallLambda extends LambdaBase implements SuspendFunction2 {
    public final boolean isEnabled;
    public final int count;
    public final List items;
    public final String title;
    public final ColumnPageItem state;
    public final ClickHandler2 callback;
    public final Modifier modifier;
    /**
     * Changed-flag bits captured from the original call; invoke sets bit 0 on them before each
     * replay.
     */
    public final int changedFlags;

    public ComposeCallLambda(boolean isEnabled, int count, List items, String title, ColumnPageItem state, ClickHandler2 callback, Modifier modifier, int changedFlags) {
        super(2);
        this.isEnabled = isEnabled;
        this.count = count;
        this.items = items;
        this.title = title;
        this.state = state;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Every captured field is passed back unchanged; only the flags differ, as changedFlags |
        // 1 run through updateChangedFlags, so a captured 6 becomes 7 before the update.
        MaterialTabKt.MaterialTabHeader(this.isEnabled, this.count, this.items, this.title, this.state, this.callback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return UnitValue.INSTANCE;
    }
}
