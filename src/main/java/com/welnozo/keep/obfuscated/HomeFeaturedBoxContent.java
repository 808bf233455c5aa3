/*
 * Content lambda for a BoxWithConstraints in the home featured section. It takes the grid width
 * from the fixed width if one is given, otherwise from the box's maximum width. bentoGridHeight
 * then derives the height from that width and the padding. homeFeaturedBentoGrid is drawn at
 * exactly that size with the slot previews read from sizeState. When the change flags show nothing
 * changed and the composer can skip, the whole body is skipped.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class HomeFeaturedBoxContent extends LambdaBase implements Function3 {
    public final Dp $padding;
    public final Dp $width;
    public final State $sizeState;

    public HomeFeaturedBoxContent(Dp width, Dp padding, State sizeState) {
        // Arity 3 matches the scope, composer and flags arguments.
        super(3);
        this.$width = width;
        this.$padding = padding;
        this.$sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(boxWithConstraintsScope, "$this$BoxWithConstraints");
        // If the caller gave no flag for the scope (mask 14), it is checked now: 4 marks it
        // changed, 2 unchanged.
        if ((changed & 14) == 0) {
            changed |= composer.changed(boxWithConstraintsScope) ? 4 : 2;
        }
        // The body is skipped only when the masked flags equal 18 and the composer allows
        // skipping, e.g. flags 18 give 18 & 91 = 18.
        if ((changed & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd are each guarded by the same check, so they stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1593810623, changed, -1, "com.welnozo.keep.bead.ui.home.HomeFeaturedSection.<anonymous>.<anonymous> (HomeFeaturedSection.kt:118)");
            }
            // Example: with no fixed width, a 360 dp box gives 320 dp; a 30 dp box clamps to 0
            // instead of going negative.
            Dp dp = this.$width;
            // Without a fixed width the grid takes the box width less 40 dp.
            float gridWidth = dp != null ? dp.unbox_impl()
                    : Dp.constructor_impl(Math.max(0.0f, boxWithConstraintsScope.getMaxWidth_D9Ej5fM() - 40.0f));
            float gridHeight = HomeFeaturedSectionKt.bentoGridHeight(gridWidth, this.$padding);
            // The modifier fixes both width and height, so the grid occupies exactly the computed
            // area.
            HomeFeaturedSectionKt.homeFeaturedBentoGrid(((FeaturedSectionUiState) this.$sizeState.getValue()).slotPreviews, ScopeAction.stringSink, gridWidth,
                    SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, gridWidth), gridHeight), false, composer, 24632, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
