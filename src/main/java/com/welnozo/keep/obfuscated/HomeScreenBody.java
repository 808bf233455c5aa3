/*
 * The home screen body placed inside BoxWithConstraints. It captures the grid state, click
 * callbacks, layout sizes and two State values. On each composition it derives a column width and
 * a top padding from the available space. It then forwards everything to
 * HomeWaterfallFeedKt.HomeLazyStaggeredFeed. The two State values are read inside invoke, so a
 * change to either recomposes this body.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Dp;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

public final class HomeScreenBody extends LambdaBase implements ThreeArgFunction {
    public final Artworks $artworks;
    public final AssetStore $assets;
    public final BeadBrand $brand;
    public final ArtworkStore $components;
    public final boolean $enable;
    public final HomeFeaturedPatternsViewModel $featuredViewModel;
    /**
     * Passed on as the top padding only when verticalPadding is positive.
     */
    public final float $galleryHeight;
    public final LazyStaggeredGridState $gridState;
    public final float $horizontalPadding;
    public final ComposeNodeFactory $onConvertClick;
    public final LaunchImportPhotoAction $onImportJsonClick;
    public final ComposeNodeFactory $onKeepGenClick;
    public final ComposeNodeFactory $onQuickSampleClick;
    public final boolean $showFooter;
    public final ViewModelActionLambda $onStartFromScratchClick;
    public final AutoTriggerState $onStartFromWebClick;
    public final boolean $usedGridSpacing;
    /**
     * Also forwarded unchanged. Its sign decides whether galleryHeight or 0dp is used as
     * appliedPadding.
     */
    public final float $verticalPadding;
    /**
     * Read on each composition and forwarded as a plain boolean.
     */
    public final State $featuredVisible;
    /**
     * Read on each composition and forwarded as a plain int count.
     */
    public final State $targetFeaturedCount$delegate;

    public HomeScreenBody(LazyStaggeredGridState gridState, BeadBrand brand, ArtworkStore components, LaunchImportPhotoAction onImportJsonClick, ComposeNodeFactory onKeepGenClick, ComposeNodeFactory onConvertClick, ViewModelActionLambda onStartFromScratchClick, ComposeNodeFactory onQuickSampleClick, boolean enable, float verticalPadding, float galleryHeight, AssetStore assets, boolean usedGridSpacing, float horizontalPadding, boolean showFooter, AutoTriggerState onStartFromWebClick, Artworks artworks, HomeFeaturedPatternsViewModel featuredViewModel, State featuredVisible, State targetFeaturedCount) {
        super(3);
        this.$gridState = gridState;
        this.$brand = brand;
        this.$components = components;
        this.$onImportJsonClick = onImportJsonClick;
        this.$onKeepGenClick = onKeepGenClick;
        this.$onConvertClick = onConvertClick;
        this.$onStartFromScratchClick = onStartFromScratchClick;
        this.$onQuickSampleClick = onQuickSampleClick;
        this.$enable = enable;
        this.$verticalPadding = verticalPadding;
        this.$galleryHeight = galleryHeight;
        this.$assets = assets;
        this.$usedGridSpacing = usedGridSpacing;
        this.$horizontalPadding = horizontalPadding;
        this.$showFooter = showFooter;
        this.$onStartFromWebClick = onStartFromWebClick;
        this.$artworks = artworks;
        this.$featuredViewModel = featuredViewModel;
        this.$featuredVisible = featuredVisible;
        this.$targetFeaturedCount$delegate = targetFeaturedCount;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object flagsObj) {
        BoxWithConstraintsScope BoxWithConstraints = (BoxWithConstraintsScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = ((Number) flagsObj).intValue();
        // The receiver scope must not be null; a null scope throws before anything is drawn.
        NullChecks.checkNotNullParameter(BoxWithConstraints, "$this$BoxWithConstraints");
        // If the caller did not report whether the scope changed, the composer is asked and the
        // answer is folded into the flags before the skip test below.
        if ((changedFlags & 14) == 0) {
            changedFlags |= composer.changed(BoxWithConstraints) ? 4 : 2;
        }
        // Skips the whole feed when nothing relevant changed and the composer allows skipping.
        if ((changedFlags & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1494163311, changedFlags, -1, "com.welnozo.keep.bead.ui.home.HomeScreen.<anonymous> (HomeScreen.kt:74)");
            }
            // GRID_PADDING is counted twice, once for each side of the grid.
            float gridPadding = Dp.constructor_impl(HomeWaterfallFeedKt.GRID_PADDING * 2);
            // Two columns share one gap, so the spacing of 12dp times 1 is subtracted once. The
            // column width below is then (maxWidth − padding − 12dp) / 2, combined with 130dp by
            // Comparables.coerce.
            float gridSpacing = Dp.constructor_impl(Dp.constructor_impl(12) * 1);
            // Column width: half of the remaining width, bounded against 130dp
            float columnWidth = ((Dp) Comparables.coerce(Dp.box_impl(Dp.constructor_impl(130)), Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(Dp.constructor_impl(BoxWithConstraints.getMaxWidth_D9Ej5fM() - gridPadding) - gridSpacing) / 2)))).unbox_impl();
            // Only a strictly positive verticalPadding uses galleryHeight. For example, 8dp passes
            // galleryHeight on, while 0dp or any negative value gives 0dp.
            float appliedPadding = Dp.compareTo_0680j_4_2(this.$verticalPadding, Dp.constructor_impl(0)) > 0 ? this.$galleryHeight : Dp.constructor_impl(0);
            // Reading the State values here subscribes this body to them, so it recomposes when
            // they change.
            boolean booleanValue = ((Boolean) this.$featuredVisible.getValue()).booleanValue();
            int intValue = ((Number) this.$targetFeaturedCount$delegate.getValue()).intValue();
            int stateFlags = LazyStaggeredGridState.$stable | 512;
            LazyStaggeredGridState lazyStaggeredGridState = this.$gridState;
            LaunchImportPhotoAction launchImportPhotoAction = this.$onImportJsonClick;
            ViewModelActionLambda viewModelActionLambda = this.$onStartFromScratchClick;
            AutoTriggerState autoTriggerState = this.$onStartFromWebClick;
            Artworks artworks = this.$artworks;
            HomeFeaturedPatternsViewModel homeFeaturedPatternsViewModel = this.$featuredViewModel;
            // appliedPadding, columnWidth and the two State values are the only values computed or
            // read here; every other argument is forwarded unchanged from the constructor.
            HomeWaterfallFeedKt.HomeLazyStaggeredFeed(lazyStaggeredGridState, this.$brand, this.$components, launchImportPhotoAction, this.$onKeepGenClick, this.$onConvertClick, viewModelActionLambda, this.$onQuickSampleClick, this.$enable, appliedPadding, this.$verticalPadding, columnWidth, this.$assets, this.$usedGridSpacing, this.$horizontalPadding, this.$showFooter, booleanValue, intValue, autoTriggerState, artworks, homeFeaturedPatternsViewModel, null, composer, stateFlags, 134242816, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
