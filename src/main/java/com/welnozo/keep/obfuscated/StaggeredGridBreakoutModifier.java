/*
 * Composed modifier that converts a width in dp to whole pixels using the current density, then
 * applies a layout modifier built from OffsetLayoutMeasure with that pixel count. Replace groups
 * and remembered state keep the measure object across recompositions until the pixel value
 * changes.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

/* compiled from: HomeStaggeredGridLayout.kt */
public final class StaggeredGridBreakoutModifier extends LambdaBase implements TriFunction {
    public final float widthDp;

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedFlags) {
        Modifier modifier = (Modifier) receiver;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedFlags).intValue();
        RuntimeChecks.checkNotNullParameter(modifier, "$this$composed");
        // The group opened here closes just before the return. Start and end calls must pair on
        // every path, or the composer's group stack breaks.
        composer.startReplaceGroup(1678054295);
        // Trace events are recorded only while a composition trace is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1678054295, intValue, -1, "com.welnozo.keep.bead.ui.home.staggeredGridFullWidthBreakout.<anonymous> (HomeStaggeredGridLayout.kt:15)");
        }
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        float f = this.widthDp;
        // For example, 16 dp at density 2.0 rounds to 32 px. A density change therefore also
        // changes this value.
        int roundToPx = density.roundToPx_0680j_4(f);
        composer.startReplaceGroup(1990746632);
        boolean changed = composer.changed(roundToPx);
        Object rememberedValue = composer.rememberedValue();
        // The remembered measure is reused unless the pixel value changed or nothing was stored
        // yet, which keeps the layout lambda stable between recompositions.
        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
            rememberedValue = new OffsetLayoutMeasure(roundToPx);
            composer.updateRememberedValue(rememberedValue);
        }
        TriFunction offsetLayoutMeasure = (TriFunction) rememberedValue;
        composer.endReplaceGroup();
        Modifier layoutModifier = LayoutModifierKt.layout(modifier, offsetLayoutMeasure);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return layoutModifier;
    }

    public StaggeredGridBreakoutModifier(float f) {
        super(3);
        this.widthDp = f;
    }
}
