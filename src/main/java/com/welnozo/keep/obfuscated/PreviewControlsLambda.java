/*
 * Draws one of three SliderRow controls for the import preview, chosen by kind. Each reads the
 * captured State for its current value and writes back through ImportPreviewViewModel. Every row
 * also receives a Spacing, a number, a float, a flag, a formatter and three callbacks, one of
 * which always calls interruptPreview. Kind 0 rounds the value, kind 1 passes it as a double wired
 * to setSizeMultiplierLive and setSizeMultiplier, and any other kind truncates it to an int.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

public final class PreviewControlsLambda extends LambdaBase implements TwoArgFunction {
    public final int kind;
    /**
     * The same State feeds all three rows; the branch decides whether its value is rounded, used
     * as a double or truncated.
     */
    public final State $currentScale$delegate;
    public final ImportPreviewViewModel $viewModel;

    public PreviewControlsLambda(ImportPreviewViewModel viewModel, State currentScale, int kind) {
        super(2);
        this.kind = kind;
        this.$viewModel = viewModel;
        this.$currentScale$delegate = currentScale;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changedFlags = ((Number) flagsObj).intValue();
                // Each branch uses the usual Compose skip check before drawing its row.
                if ((changedFlags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(830785706, changedFlags, -1, "com.welnozo.keep.bead.ui.importpreview.BeadPatternControls.<anonymous>.<anonymous>.<anonymous> (ImportPreviewScreen.kt:333)");
                    }
                    // Math.rint rounds to the nearest whole value, with ties to even. For example,
                    // 3.6 gives 4.0, 2.5 gives 2.0 and 3.5 gives 4.0.
                    SliderRowKt.SliderRow(Math.rint(((Number) this.$currentScale$delegate.getValue()).floatValue()), new Spacing(1.0d, 12.0d), 1.0d, 6.0f, false, UiLambda.DoubleToStringFormatter, new ViewModelLambda(this.$viewModel, 2), new ReceiverInvoker(0, this.$viewModel, ImportPreviewViewModel.class, "interruptPreview", "interruptPreview()V", 0, 10), new ViewModelLambda(this.$viewModel, 3), null, composer, 224640);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                Composer composer2 = (Composer) composerObj;
                int changedFlags2 = ((Number) flagsObj).intValue();
                if ((changedFlags2 & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1088785319, changedFlags2, -1, "com.welnozo.keep.bead.ui.importpreview.ImageConvertControls.<anonymous>.<anonymous> (ImportPreviewScreen.kt:372)");
                    }
                    // The double is passed unrounded, so a value such as 1.25 reaches the slider
                    // as 1.25. The first and last callbacks call setSizeMultiplierLive and
                    // setSizeMultiplier on the view model.
                    SliderRowKt.SliderRow(((Number) this.$currentScale$delegate.getValue()).doubleValue(), new Spacing(0.5d, 6.0d), 0.05d, 6.0f, true, UiLambda.ScaleFormatter, new CollaborationFunctionRef(1, this.$viewModel, ImportPreviewViewModel.class, "setSizeMultiplierLive", "setSizeMultiplierLive(D)V", 0, 2), new ReceiverInvoker(0, this.$viewModel, ImportPreviewViewModel.class, "interruptPreview", "interruptPreview()V", 0, 13), new CollaborationFunctionRef(1, this.$viewModel, ImportPreviewViewModel.class, "setSizeMultiplier", "setSizeMultiplier(D)V", 0, 3), null, composer2, 224640);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                Composer composer3 = (Composer) composerObj;
                int changedFlags3 = ((Number) flagsObj).intValue();
                if ((changedFlags3 & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1766311614, changedFlags3, -1, "com.welnozo.keep.bead.ui.importpreview.ImageConvertControls.<anonymous>.<anonymous> (ImportPreviewScreen.kt:386)");
                    }
                    // intValue truncates toward zero, so 64.9 becomes 64 before it is widened back
                    // to a double for SliderRow.
                    SliderRowKt.SliderRow(((Number) this.$currentScale$delegate.getValue()).intValue(), new Spacing(8.0d, 128.0d), 1.0d, 7.0f, false, UiLambda.RawDoubleFormatter, new ViewModelLambda(this.$viewModel, 4), new ReceiverInvoker(0, this.$viewModel, ImportPreviewViewModel.class, "interruptPreview", "interruptPreview()V", 0, 14), new ViewModelLambda(this.$viewModel, 5), null, composer3, 224640);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
