/*
 * Re-invokes one of twelve fixed-size composables, picked by selector, when Compose calls this
 * two-argument lambda with a Composer. The constructor captures size, changed flags and selector.
 * invoke passes the same size to the chosen function with the captured flags adjusted. It returns
 * the unit instance, so the lambda can act as a restart body that redraws the same icon or
 * preview.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentRestartLambda extends LambdaBase implements SuspendFunction2 {
    /**
     * Picks the composable: 0 and 1 go to ImportPreviewComponents, 2 through 9 to HomeTabIconsKt,
     * and 10 to the emoji lab badge.
     */
    public final int selector;
    public final float size;
    /**
     * Flags captured at construction; each call sets bit 0 on them before updateChangedFlags, so 6
     * becomes 7 and 7 stays 7.
     */
    public final int changedFlags;

    public ContentRestartLambda(float size, int changedFlags, int selector) {
        super(2);
        this.selector = selector;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        switch(selector) {
            case 0 :
                    ImportPreviewComponents.previewIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 1 :
                    ImportPreviewComponents.previewBackground(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 2 :
                    HomeTabIconsKt.homeTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 3 :
                    HomeTabIconsKt.createTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 4 :
                    HomeTabIconsKt.galleryTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 5 :
                    HomeTabIconsKt.paletteTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 6 :
                    HomeTabIconsKt.toolsTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 7 :
                    HomeTabIconsKt.profileTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 8 :
                    HomeTabIconsKt.settingsTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 9 :
                    HomeTabIconsKt.moreTabIcon(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            case 10 :
                    EmojiLabComponentsKt.emojiLabTabIconBadge(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
            // Catch-all, so out-of-range selectors such as 11 or -1 still draw emojiLabFusionGrid
            // rather than failing.
            default :
                    EmojiLabComponentsKt.emojiLabFusionGrid(size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return UnitValue.INSTANCE;
        }
    }
}
