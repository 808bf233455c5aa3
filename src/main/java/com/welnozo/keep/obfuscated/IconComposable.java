/*
 * Compose lambda that calls PrimaryButton again with the values captured at construction whenever
 * its recompose scope runs it.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconComposable extends LambdaBase implements SuspendFunction2 {
    public final String title;
    public final long tint;
    public final boolean enabled;
    public final boolean selected;
    public final ImageVector icon;
    public final ArtworkEditCallback onClick;
    public final int changed;

    /**
     * changed holds the caller's change flags; every other argument is forwarded to PrimaryButton
     * as it was captured.
     */
    public IconComposable(String str, long j, boolean z, boolean z2, ImageVector imageVector, ArtworkEditCallback artworkEditCallback, int i) {
        super(2);
        this.title = str;
        this.tint = j;
        this.enabled = z;
        this.selected = z2;
        this.icon = imageVector;
        this.onClick = artworkEditCallback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The captured flags are passed with bit 1 set, after going through updateChangedFlags.
        CollaborationLobbyUi.PrimaryButton(this.title, this.tint, this.enabled, this.selected, this.icon, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
