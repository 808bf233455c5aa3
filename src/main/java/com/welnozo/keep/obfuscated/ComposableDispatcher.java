/*
 * Re-invokes one of three composables with the captured flag, the content object and the current
 * Composer, choosing the target by variant. invoke takes the Composer and an int. It unboxes the
 * int and then discards it, and passes updated change flags instead of the stored ones.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableDispatcher extends LambdaBase implements SuspendFunction2 {
    public final int variant;
    public final boolean flag;
    public final ResultHolder2 content;
    public final int changedFlags;
    public ComposableDispatcher(boolean z, ResultHolder2 resultHolder2, int changedFlags, int variant) {
        super(2);
        this.variant = variant;
        this.flag = z;
        this.content = resultHolder2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.variant;
        boolean z = this.flag;
        ResultHolder2 resultHolder2 = this.content;
        int i3 = this.changedFlags;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Variant 0 calls dockUndoButton, 1 calls SearchCapsule, and any other value calls
        // PerlerArtTheme. The content object must have the type that branch casts to, or a
        // ClassCastException follows.
        switch (i2) {
            case 0:
                // Every branch ORs bit 0 into the stored flags before updateChangedFlags.
                final int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                CanvasEditorChromeKt.dockUndoButton(z, (CanvasUndoAction) resultHolder2, composer, iUpdateChangedFlags);
                return UnitValue.INSTANCE;
            case 1:
                final int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                CollaborationLobbyUi.SearchCapsule(z, (CollaborationToggleAction) resultHolder2, composer, iUpdateChangedFlags2);
                return UnitValue.INSTANCE;
            default:
                final int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                PerlerArtThemeKt.PerlerArtTheme(z, (ComposableLambda) resultHolder2, composer, iUpdateChangedFlags3);
                return UnitValue.INSTANCE;
        }
    }
}
