/*
 * Restart lambda that draws the page catalog hub again with the arguments it captured, passing
 * them and the composer it receives to InspirationColumnHubContent.renderHubContent.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel;

public final class PageCatalogComposable extends LambdaBase implements SuspendFunction2 {
    public final NavigationLambda pageList;
    public final float itemWidth;
    public final float itemHeight;
    public final boolean showHeader;
    public final Modifier modifier;
    public final ColumnPageCatalogViewModel viewModel;
    public final int changedFlags;

    public PageCatalogComposable(
            NavigationLambda pageList,
            float itemWidth,
            float itemHeight,
            boolean showHeader,
            Modifier modifier,
            ColumnPageCatalogViewModel viewModel,
            int changedFlags) {
        super(2);
        this.pageList = pageList;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.showHeader = showHeader;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // ORing in 1 sets the lowest bit, which Compose restart lambdas use to force the body to
        // run. updateChangedFlags then adapts the captured flags for this recomposition, so the
        // caller's current flags are not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationLambda pageList = this.pageList;
        float itemHeight = this.itemHeight;
        boolean showHeader = this.showHeader;
        InspirationColumnHubContent.renderHubContent(pageList, this.itemWidth, itemHeight, showHeader, this.modifier, this.viewModel, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
