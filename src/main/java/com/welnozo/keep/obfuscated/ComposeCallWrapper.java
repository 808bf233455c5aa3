/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * Composer, so the Compose runtime can restart it. Each constructor fixes kind, which selects the
 * composable: 0 for LoadingIndicator on a Modifier, 1 for dockTabCellContent on a String, 2 for
 * caption on a CreativeColumn. target, longArg and the two flag ints are passed through. In each
 * case one flag int is OR-ed with 1 and run through updateChangedFlags, and which of the two it is
 * depends on kind.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeCallWrapper extends LambdaBase implements SuspendFunction2 {
    public final int kind;
    public final Object target;
    public final long longArg;
    public final int firstFlags;
    public final int secondFlags;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        int updateChangedFlags;
        switch (this.kind) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstFlags | 1);
                ArtworkLoadingIndicator.LoadingIndicator((Modifier) this.target, this.longArg, composer, updateChangedFlags, this.secondFlags);
                break;
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondFlags | 1);
                CanvasEditorChromeKt.dockTabCellContent((String) this.target, this.longArg, composer, this.firstFlags, updateChangedFlags);
                break;
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondFlags | 1);
                CreativeColumnComponents.caption((CreativeColumn) this.target, this.firstFlags, this.longArg, composer, updateChangedFlags);
        }
        // Always returns Unit once the chosen composable has run.
        return Unit.INSTANCE;
    }

    /**
     * Parameter order differs between constructors, and that order alone picks which kind is
     * built.
     */
    public ComposeCallWrapper(int firstFlags, String target, int secondFlags, long longArg) {
        super(2);
        this.kind = 1;
        this.firstFlags = firstFlags;
        this.target = target;
        this.longArg = longArg;
        this.secondFlags = secondFlags;
    }

    public ComposeCallWrapper(int firstFlags, int secondFlags, long longArg, Modifier modifier) {
        super(2);
        this.kind = 0;
        this.target = modifier;
        this.longArg = longArg;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    public ComposeCallWrapper(CreativeColumn creativeColumn, int firstFlags, long longArg, int secondFlags) {
        super(2);
        this.kind = 2;
        this.target = creativeColumn;
        this.firstFlags = firstFlags;
        this.longArg = longArg;
        this.secondFlags = secondFlags;
    }
}
