/*
 * Two-argument composable callback that draws an icon with a content description through one of
 * two composables. The constructor that runs decides kind: the one taking the description first
 * sets kind 1 and draws footerChip. The one taking the icon first sets kind 0 and draws TipRow. On
 * invocation the first argument is cast to Composer, and the stored flags are passed through
 * updateChangedFlags.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconLambda extends LambdaBase implements SuspendFunction2 {
    public final int kind;
    public final ImageVector icon;
    public final String contentDescription;
    /**
     * These are changed-flags from the creating call, and bit 0 is forced on before each use.
     */
    public final int flags;

    public IconLambda(
            String contentDescription,
            ImageVector icon,
            int flags) {
        super(2);
        kind = 1;
        this.contentDescription = contentDescription;
        this.icon = icon;
        this.flags = flags;
    }

    public IconLambda(
            ImageVector icon,
            String contentDescription,
            int flags
    ) {
        super(2);
        kind = 0;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArgument, final Object changedArgument) {
        final int kind = this.kind;
        final Composer composer = (Composer)composerArgument;
        ((Number)changedArgument).intValue();
        switch (kind) {
            case 0: {
                // For example, stored flags of 6 become 7 before they go to updateChangedFlags.
                ComposeDialogs.TipRow(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.icon, this.contentDescription);
                return UnitValue.INSTANCE;
            }
            default: {
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                final String contentDescription = this.contentDescription;
                CollaborationActions.footerChip(changedFlags, composer, this.icon, contentDescription);
                return UnitValue.INSTANCE;
            }
        }
    }
}
