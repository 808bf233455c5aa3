/*
 * Holds the arguments for one call of BeadUsageContent.render so that the call can be made again
 * later. When invoked with a Composer and an int, it forwards every stored value unchanged. It
 * passes both changed-flag words through RecomposeScopeImplKt.updateChangedFlags, with the low bit
 * of the first word forced on, and returns the Unit value. This follows the usual shape of a
 * Compose recompose lambda, where the int argument is not needed.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class BeadUsageComposable extends LambdaBase implements SuspendFunction2 {
    public final ComposeNodeFactory onCancel;
    public final int changedFlags;
    public final LaunchImportPhotoAction callbacks;
    public final ComposeNodeFactory onChange;
    public final ViewModelActionLambda onConfirm;
    public final ViewModelActionLambda onPick;
    public final ComposeNodeFactory onSelect;
    public final boolean enabled;
    public final int flags;
    public final Modifier modifier;
    public final NavigationLambda filters;
    public final Artworks options;
    public final BeadBrand paletteState;
    public final ArtworkStore colorSource;
    public final ComposeNodeFactory onDismiss;

    /**
     * Arguments are not stored in field order: viewModelActionLambda is stored as onPick and
     * viewModelActionLambda2 as onConfirm.
     */
    public BeadUsageComposable(BeadBrand beadBrand, ArtworkStore artworkStore, LaunchImportPhotoAction launchImportPhotoAction, ComposeNodeFactory onSelect, ComposeNodeFactory onChange, NavigationLambda filters, Artworks options, ViewModelActionLambda viewModelActionLambda, ComposeNodeFactory onDismiss, ViewModelActionLambda viewModelActionLambda2, ComposeNodeFactory onCancel, Modifier modifier, boolean z, int i, int i2) {
        super(2);
        this.paletteState = beadBrand;
        this.colorSource = artworkStore;
        this.callbacks = launchImportPhotoAction;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.filters = filters;
        this.options = options;
        this.onPick = viewModelActionLambda;
        this.onDismiss = onDismiss;
        this.onConfirm = viewModelActionLambda2;
        this.onCancel = onCancel;
        this.modifier = modifier;
        this.enabled = z;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing 1 into flags sets the low bit of the first changed word before updateChangedFlags
        // adjusts it; changedFlags is passed through updateChangedFlags unchanged.
        BeadUsageContent.render(this.paletteState, this.colorSource, this.callbacks, this.onSelect, this.onChange, this.filters, this.options, this.onPick, this.onDismiss, this.onConfirm, this.onCancel, this.modifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags));
        return UnitValue.INSTANCE;
    }
}
