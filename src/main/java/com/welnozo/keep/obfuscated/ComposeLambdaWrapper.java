/*
 * Two-argument lambda that, when called with a Composer and an int, runs one of two composables
 * with the arguments captured at construction. The constructor used decides which one, since each
 * constructor sets kind. $item and $item$1 are untyped slots whose types depend on kind, and
 * invoke casts them back.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Lambda;

public final class ComposeLambdaWrapper extends Lambda implements Function2 {
    public final int $$changed;
    public final float $density;
    public final Object $item;
    public final Object $item$1;
    public final Modifier $modifier;
    public final int kind;

    /**
     * Kind 0: $item holds the Artwork and $item$1 holds the PatternStyle, and both go to
     * ArtworkPatternPreview in that order.
     */
    public ComposeLambdaWrapper(Artwork artwork, Modifier modifier, PatternStyle patternStyle, float f, int i) {
        super(2);
        this.kind = 0;
        this.$item = artwork;
        this.$modifier = modifier;
        this.$item$1 = patternStyle;
        this.$density = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ArtworkImageGrid.ArtworkPatternPreview((Artwork) $item, $modifier, (PatternStyle) $item$1, $density, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                IconCatalogKt.dingtalkFileTypeIcon((ImageRef) $item, $density, (ComposeNodeFactory) $item$1, $modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1: $item holds the ImageRef and $item$1 holds the ComposeNodeFactory. The float and the
     * modifier are passed to the icon composable in a different order than in kind 0.
     */
    public ComposeLambdaWrapper(ImageRef imageRef, float f, ComposeNodeFactory composeNodeFactory, Modifier modifier, int i) {
        super(2);
        this.kind = 1;
        this.$item = imageRef;
        this.$density = f;
        this.$item$1 = composeNodeFactory;
        this.$modifier = modifier;
        this.$$changed = i;
    }
}
