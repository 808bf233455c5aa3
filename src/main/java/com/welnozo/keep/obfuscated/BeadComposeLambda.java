/*
 * Composable content lambda taking a Composer and change flags, with variant choosing one of three
 * bodies. Variant 0 draws a TextButton whose click runs ActionCallback2. Variant 1 draws the
 * import-preview drag control wired to ImportPreviewModel callbacks. Any other value shows either
 * the bead-pattern preview or a bitmap, depending on an ImportMode state. Each body is skipped
 * when Compose reports nothing changed and is wrapped in trace calls only while tracing is on. The
 * target, viewModel and previewState fields hold different kinds of values per variant and are
 * cast where used.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class BeadComposeLambda extends LambdaBase implements SuspendFunction2 {
    /**
     * Selects the body in invoke, and so decides what target, viewModel and previewState must
     * hold.
     */
    public final int variant;
    public final Object target;
    public final Object viewModel;
    public final State previewState;

    public BeadComposeLambda(final Object target, final Object viewModel, final State previewState, final int variant) {
        super(2);
        this.variant = variant;
        this.target = target;
        this.viewModel = viewModel;
        this.previewState = previewState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final Composer composer = (Composer)o;
                int changed = ((Number)o2).intValue();
                // The body runs unless the masked change bits equal 2 while the composer is
                // skipping. Changed 2 gives 2 & 0xB = 2 and may skip; changed 3 gives 3 and always
                // runs.
                if ((changed & 0xB) != 0x2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1180199013, changed, -1, "com.welnozo.keep.bead.ui.canvas.BeadCanvasScreen.<anonymous> (BeadCanvasScreen.kt:1531)");
                    }
                    final MutableState previewState = (MutableState)this.previewState;
                    final CoroutineHost host = (CoroutineHost)this.target;
                    final AppViewModel viewModel = (AppViewModel)this.viewModel;
                    // The click callback receives the coroutine host, the view model, the code 2
                    // and the mutable preview state, and the button content is a shared default
                    // lambda.
                    ButtonKt.TextButton(new ActionCallback2(host, viewModel, 2, previewState), null, false, null, null, null, null, null, null, (Lambda3)ComposableDefaults.defaultLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                int changed2 = ((Number)o2).intValue();
                if ((changed2 & 0xB) != 0x2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(736922675, changed2, -1, "com.welnozo.keep.bead.ui.importpreview.BeadPatternControls.<anonymous>.<anonymous>.<anonymous> (ImportPreviewScreen.kt:320)");
                    }
                    // The control value is the preview-state float rounded with rint and held at
                    // least 1: 2.6 gives 3.0, 2.5 gives 2.0 because ties round to even, and 0.4
                    // gives 1.0. The spacing pairs 1 with the second element of the triple in
                    // target.
                    ImportPreviewComponents.ImportPreviewDragControl(Math.max(1.0, Math.rint(((Number)this.previewState.getValue()).floatValue())), new Spacing(Float.valueOf(1.0f).floatValue(), ((Number)((TripleValue)this.target).second).floatValue()), 1.0, 6.0f, false, UiLambda.defaultLambda, new PreviewCallback((ImportPreviewModel)this.viewModel, 0), new ReceiverInvoker(0, (ImportPreviewModel)this.viewModel, ImportPreviewModel.class, "interruptPreview", "interruptPreview()V", 0, 9), new PreviewCallback((ImportPreviewModel)this.viewModel, 1), null, composer2, 224640);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                final Composer composer3 = (Composer)o;
                int changed3 = ((Number)o2).intValue();
                if ((changed3 & 0xB) != 0x2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1148924952, changed3, -1, "com.welnozo.keep.bead.ui.importpreview.ImportPreviewScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImportPreviewScreen.kt:150)");
                    }
                    // In this variant viewModel is a State of ImportMode, target is the
                    // ImportPreviewModel and previewState holds a Bitmap.
                    if (((State)this.viewModel).getValue() == ImportMode.BEAD_PATTERN) {
                        // Each branch opens a replace group with its own key so Compose keeps the
                        // two previews as separate groups. The single endReplaceGroup below closes
                        // whichever one was opened.
                        composer3.startReplaceGroup(828604660);
                        BitmapContent.BeadPatternPreview((ImportPreviewModel)this.target, composer3, 8);
                    }
                    else {
                        composer3.startReplaceGroup(828733868);
                        final Bitmap bitmap = (Bitmap)this.previewState.getValue();
                        // Outside bead-pattern mode a bitmap must be present, and a null one
                        // throws here.
                        Intrinsics.checkNotNull(bitmap);
                        BitmapContent.BitmapPreview(bitmap, null, 0.0f, composer3, 8, 6);
                    }
                    composer3.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
