/*
 * Lambda that calls CollaborationLobbyUi.LobbySurfaceCard again with the key, modifier, content
 * and flags captured at construction, passing on the composer it receives.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class ModifiedComposableContent extends Lambda implements SuspendFunction2 {
    public final ComposableLambda content;
    public final int groupFlags;
    public final long key;
    public final Modifier modifier;
    public final int changedFlags;

    public ModifiedComposableContent(long key, Modifier modifier, ComposableLambda content, int changedFlags, int groupFlags) {
        super(2);
        this.key = key;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.groupFlags = groupFlags;
    }

    @Override
    public final Object invoke(Object p1, Object i1) {
        Composer composer = (Composer) p1;
        ((Number) i1).intValue();
        // The incoming int argument is read but not used; the changed flags come from the stored
        // changedFlags with bit 1 forced on before updateChangedFlags.
        int changedFlag = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        long k = this.key;
        Modifier m = this.modifier;
        androidx.compose.runtime.internal.ComposableLambda c = this.content;
        int gFlags = this.groupFlags;

        CollaborationLobbyUi.LobbySurfaceCard(k, m, c, composer, changedFlag, gFlags);
        return Unit.INSTANCE;
    }
}
