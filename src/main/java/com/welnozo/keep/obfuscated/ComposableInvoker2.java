/*
 * Packs the arguments of one of several composable calls into a single two-argument lambda that
 * can be re-invoked with a Composer. The variant chosen at construction picks which composable
 * invoke calls and decides how primary, secondary, enabled and extra are cast, so the constructor
 * used must put each argument in the slot the matching case reads. Every case passes the stored
 * flags with the lowest bit set through updateChangedFlags and returns the unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel;
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

import java.util.List;

public final class ComposableInvoker2 extends LambdaBase implements SuspendFunction2 {
    /**
     * Selects the call made by invoke: 0 to 7 map to the explicit cases, and any other value
     * reaches the default case.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    /**
     * Boolean argument shared by every variant; only its position in each call differs.
     */
    public final boolean enabled;
    public final Object extra;
    /**
     * Changed flags saved at construction; the second argument passed to invoke is unboxed but not
     * used.
     */
    public final int changedFlags;

    /**
     * Generic form with secondary before the boolean; the caller supplies the variant.
     */
    public ComposableInvoker2(
            Object primary,
            Object secondary,
            boolean enabled,
            Object extra,
            int changedFlags,
            int variant
    ) {
        super(2);
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Same slots as the first constructor, with the boolean and secondary swapped in the parameter
     * list; the caller supplies the variant.
     */
    public ComposableInvoker2(
            Object primary,
            boolean enabled,
            Object secondary,
            Object extra,
            int changedFlags,
            int variant
    ) {
        super(2);
        this.variant = variant;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 1 and stores the callback in extra and the modifier in secondary, the slots
     * case 1 reads.
     */
    public ComposableInvoker2(
            BeadBrand brand,
            boolean enabled,
            Callback2 callback,
            Modifier modifier,
            int changedFlags
    ) {
        super(2);
        this.variant = 1;
        this.primary = brand;
        this.enabled = enabled;
        this.extra = callback;
        this.secondary = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 6, storing the node factory in primary, the action in secondary and the
     * modifier in extra, as case 6 reads them.
     */
    public ComposableInvoker2(
            boolean enabled,
            ComposeNodeFactory nodeFactory,
            BrandSelectAction brandSelectAction,
            Modifier modifier,
            int changedFlags
    ) {
        super(2);
        this.variant = 6;
        this.enabled = enabled;
        this.primary = nodeFactory;
        this.secondary = brandSelectAction;
        this.extra = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        switch (this.variant) {
            case 0: {
                // ORing in bit 0 before updateChangedFlags turns stored flags 6 into 7, for
                // example; every case does the same.
                ArtworkExportUi.ExportOptionRow((String) this.primary, (String) this.secondary, (boolean) this.enabled,
                        (Callback2) this.extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            case 1: {
                BeadBrandPicker.BrandSheet((BeadBrand) this.primary, (boolean) this.enabled,
                        (Callback2) this.extra, (Modifier) this.secondary, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            case 2: {
                BeadBrandPicker.BrandList((BeadBrand) this.primary, (boolean) this.enabled,
                        (ComposeNodeFactory) this.secondary, (SearchActions) this.extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            case 3: {
                // Here secondary is read as a List and extra as a Modifier, so variant 3 must be
                // built with the generic constructor in that order.
                CreativeColumnComponents.columnCoverFallback((CreativeColumn) this.primary, (List) this.secondary,
                        (boolean) this.enabled, (Modifier) this.extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            case 4: {
                EmojiLabScreenKt.EmojiLabScreen((EmojiLabParams) this.primary, (Artworks) this.secondary,
                        (boolean) this.enabled, (EmojiLabViewModel) this.extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            case 5: {
                HomeScreen.applyWaterfallPagination((HomeFeaturedPatternsViewModel) this.primary,
                        (LazyStaggeredGridState) this.secondary, (boolean) this.enabled,
                        (AutoTriggerState) this.extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            case 6: {
                ImportPreviewComponents.ImportPreviewNavBar((boolean) this.enabled,
                        (ComposeNodeFactory) this.primary, (BrandSelectAction) this.secondary, (Modifier) this.extra,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            case 7: {
                MyTabScreenKt.pegboardArtworkFrame((Artwork) this.primary, (boolean) this.enabled,
                        (DispatchLambda) this.secondary, (Modifier) this.extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
            default: {
                // Reached for any variant outside 0 to 7; the casts throw ClassCastException if
                // the slots hold other types.
                SaveFeedbackComponents.saveFeedbackScrimOverlay((ComposeNodeFactory) this.primary, (boolean) this.enabled,
                        (Modifier) this.secondary, (ComposableLambda) this.extra, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            }
        }
    }
}
