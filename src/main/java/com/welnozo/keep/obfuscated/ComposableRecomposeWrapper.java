/*
 * Two-argument Compose callback that draws again one of a fixed set of composables that take only
 * a modifier; it receives a Composer and an int that it ignores. Each instance captures a
 * Modifier, a flags value and a variant index. invoke switches on the index, sets bit 0 of the
 * flags, passes them through RecomposeScopeImplKt.updateChangedFlags and calls the chosen
 * composable with the same modifier and composer. Every branch returns the unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableRecomposeWrapper extends LambdaBase implements Function2 {
    /**
     * Selects which composable to call: 0 to 10 each have their own branch, and any other value
     * goes to ReadyMadeInlineLoading.
     */
    public final int variant;
    public final Modifier modifier;
    /**
     * Flags captured at construction and reused each time invoke runs.
     */
    public final int flags;

    /**
     * The second parameter becomes flags and the third becomes variant.
     */
    public ComposableRecomposeWrapper(final Modifier modifier, final int n, final int n2) {
        super(2);
        this.variant = n2;
        this.modifier = modifier;
        this.flags = n;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final int variant = this.variant;
        final Modifier modifier = this.modifier;
        final int flags = this.flags;
        final Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0: {
                // Sets bit 0 of the captured flags before updateChangedFlags adjusts them, as
                // every branch does; for example, flags 6 becomes 7 before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ArtworkDetailScreenKt.ProGalleryEntryBadge(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CanvasEditorChromeKt.dockTransparentSwatch(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BoxPlaceholder.Content(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 3: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LobbyBackgroundKt.LobbyBackground(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 4: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                EmojiLabComponents.FloatingBeadParticles(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 5: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeAnimatedBackdropKt.HomeAnimatedBackdrop(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 6: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeFeedWaterfallSectionKt.beadConnectorLine(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 7: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeFeedWaterfallSectionKt.homeFeedBeadDivider(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 8: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeFeedWaterfallSectionKt.homeFeedWaterfallLoading(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 9: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeBackdropKt.HomeBackdrop(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 10: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MyTabUiComponents.MyPegHoleDivider(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            // Ids outside 0 to 10 all end up here rather than failing.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ReadyMadeMaterialsScreenKt.ReadyMadeInlineLoading(modifier, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
