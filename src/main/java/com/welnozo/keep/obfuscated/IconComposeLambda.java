/*
 * Stores the arguments of one MySupportActionCard call so that invoke can repeat the call with a
 * supplied Composer and then return UnitValue.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

public final class IconComposeLambda extends LambdaBase implements SuspendFunction2 {
    public final ImageVector icon;
    public final List primaryPaths;
    public final List secondaryPaths;
    /**
     * Both tints are long values that are passed through to the card exactly as captured, with no
     * conversion here.
     */
    public final long primaryTint;
    public final long secondaryTint;
    public final ComposeNodeFactory style;
    public final Modifier modifier;
    /**
     * Changed-flag bits from the original call; each replay passes them with bit 0 set.
     */
    public final int changedFlags;

    public IconComposeLambda(ImageVector icon, List primaryPaths, List secondaryPaths, long primaryTint, long secondaryTint, ComposeNodeFactory style, Modifier modifier, int changedFlags) {
        super(2);
        this.icon = icon;
        this.primaryPaths = primaryPaths;
        this.secondaryPaths = secondaryPaths;
        this.primaryTint = primaryTint;
        this.secondaryTint = secondaryTint;
        this.style = style;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Arguments go back in constructor order; the flags are changedFlags | 1 run through
        // updateChangedFlags, so a captured 0 becomes 1 before the update.
        MyTabUiComponents.MySupportActionCard(this.icon, this.primaryPaths, this.secondaryPaths, this.primaryTint, this.secondaryTint, this.style, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return UnitValue.INSTANCE;
    }
}
