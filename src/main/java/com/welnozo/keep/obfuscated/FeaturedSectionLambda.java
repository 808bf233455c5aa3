/*
 * Content lambda for a BoxWithConstraints that sizes the featured area and draws either an error
 * card or the bento grid of slot previews. The width comes from $wMin when set, otherwise from the
 * box's max width. The height is derived from it with bentoGridHeight, and both are applied as a
 * fixed size modifier on either branch. Which branch runs depends only on $debugAllowSlotFallback,
 * and each branch sits in its own replace group with a distinct key.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

import java.util.List;

public final class FeaturedSectionLambda extends LambdaBase implements Function3 {
    public final boolean $debugAllowSlotFallback;
    /**
     * Passed unchanged to the grid; the error branch does not use it.
     */
    public final Artworks $openArtwork;
    /**
     * Read through State for errorMessage in one branch and slotPreviews in the other.
     */
    public final State $uiState$delegate;
    /**
     * Only passed to bentoGridHeight, together with the chosen width.
     */
    public final Dp $wMax;
    /**
     * May be null; when it is, the box's own max width is used instead.
     */
    public final Dp $wMin;
    /**
     * Only used to build the error card's CreateClientLambda.
     */
    public final HomeFeaturedPatternsViewModel $featuredViewModel;

    public FeaturedSectionLambda(Dp wMin, Dp wMax, boolean debugAllowSlotFallback, Artworks openArtwork, State uiState, HomeFeaturedPatternsViewModel featuredViewModel) {
        this.$wMin = wMin;
        this.$wMax = wMax;
        this.$debugAllowSlotFallback = debugAllowSlotFallback;
        this.$openArtwork = openArtwork;
        this.$uiState$delegate = uiState;
        this.$featuredViewModel = featuredViewModel;
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        String errorMessage;
        BoxWithConstraintsScope $this$BoxWithConstraints = (BoxWithConstraintsScope)scopeArg;
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
        // The bits under mask 14 hold the scope's change state. When they are unset, 4 is recorded
        // if the composer reports the scope changed, otherwise 2.
        if((changed & 14) == 0) {
            changed |= (composer.changed($this$BoxWithConstraints) ? 4 : 2);
        }
        // The body runs unless the masked flags equal 18 while the composer is skipping. In that
        // case skipToGroupEnd keeps the previous output.
        if((changed & 0x5B) != 18 || !composer.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(757712228, changed, -1, "com.welnozo.keep.bead.ui.home.HomeFeaturedSection.<anonymous>.<anonymous> (HomeFeaturedSection.kt:139)");
            }
            // Example: with $wMin null and a 360dp-wide box, width is 360. That value feeds both
            // the width modifier and bentoGridHeight.
            float width = this.$wMin == null ? $this$BoxWithConstraints.getMaxWidth_D9Ej5fM() : this.$wMin.unbox_impl();
            float height = HomeFeaturedSectionKt.bentoGridHeight(width, this.$wMax);
            if(this.$debugAllowSlotFallback) {
                composer.startReplaceGroup(1990443602);
                errorMessage = ((FeaturedUiState)this.$uiState$delegate.getValue()).errorMessage;
                // A null message is replaced by a fixed Chinese text, so the card is never given
                // null.
                if(errorMessage == null) {
                    errorMessage = "加载失败，请稍后重试";
                }
                // The card gets a CreateClientLambda over the featured view model with argument
                // 13, plus the same width and height modifier as the grid.
                HomeFeaturedSectionKt.featuredErrorCard(errorMessage, new CreateClientLambda(this.$featuredViewModel, 13), SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, width), height), composer, 0);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(1990764049);
                State state = this.$uiState$delegate;
                // Slot previews are read from the current ui state on every run of this branch.
                List slotPreviews = ((FeaturedUiState)state.getValue()).slotPreviews;
                Modifier modifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, width), height);
                HomeFeaturedSectionKt.homeFeaturedBentoGrid(slotPreviews, this.$openArtwork, width, modifier, false, composer, 8, 16);
                composer.endReplaceGroup();
            }
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
