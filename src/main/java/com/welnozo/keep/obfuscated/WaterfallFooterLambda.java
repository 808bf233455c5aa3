/*
 * Composable item lambda for a lazy staggered grid that shows a pagination footer. Compose calls
 * invoke with the item scope, the Composer and change flags. The body reads the view model's
 * loading state, builds a modifier that can ask the view model for more items, and passes both to
 * the footer. Footer visibility, padding and width settings are fixed when the lambda is built.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

public final class WaterfallFooterLambda extends ComposeLambda implements TriFunction {
    /**
     * These values are captured at construction and read on every invocation, so changing them
     * needs a new lambda instance.
     */
    public final boolean footerVisible;
    public final HomeFeaturedPatternsViewModel viewModel;
    public final SelectCallback selectCallback;
    public final boolean fillWidth;
    public final float startPadding;
    public final float endPadding;

    public WaterfallFooterLambda(boolean footerVisible2, HomeFeaturedPatternsViewModel viewModel2, SelectCallback selectCallback2, boolean fillWidth2, float startPadding2, float endPadding2, int arity) {
        super(3);
        footerVisible = footerVisible2;
        viewModel = viewModel2;
        selectCallback = selectCallback2;
        fillWidth = fillWidth2;
        startPadding = startPadding2;
        endPadding = endPadding2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyStaggeredGridItemScope item = (LazyStaggeredGridItemScope) obj;
        Composer $composer = (Composer) obj2;
        int $changed = ((Number) obj3).intValue();

        DF.i(item, "$this$item");
        // When the flag test matches and the composer allows skipping, the earlier output is kept
        // and the body does not run again.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace start and end run only while tracing is active, and they must stay paired
            // around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(684205201, $changed, -1, "com.welnozo.keep.bead.ui.home.homeFeedWaterfallSection.<anonymous> (HomeLazyStaggeredFeed.kt:272)");
            }
            HomeFeaturedPatternsViewModel model = viewModel;
            boolean loadingMore = model.isLoadingMore();
            Modifier.Companion companion = Modifier.Companion;
            boolean loadingMoreForTrigger = model.isLoadingMore();
            // Names the view model's loadMoreWaterfallItems method so the trigger modifier can
            // request the next page.
            ReceiverInvoker loadMore = new ReceiverInvoker(0, model, HomeFeaturedPatternsViewModel.class, "loadMoreWaterfallItems", "loadMoreWaterfallItems()V", 0, 7);
            SelectCallback callback = selectCallback;
            float end = endPadding;
            Modifier modifier = BeadProjectUtil.loadMoreTriggerModifier(companion, callback, fillWidth, startPadding, end, loadingMoreForTrigger, footerVisible, loadMore, $composer, 70);
            PlazaListPaginationFooterKt.PlazaListPaginationFooter(footerVisible, loadingMore, modifier, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // invoke must return an Object, so the shared unit instance stands in for no result.
        return UnitValue.INSTANCE;
    }

}
