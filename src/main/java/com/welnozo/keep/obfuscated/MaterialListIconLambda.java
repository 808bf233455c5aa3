/*
 * Singleton two-argument composable lambda that draws the material-list toolbar icon at 22 dp
 * through CanvasToolbarIcon, wrapped in optional composition tracing.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MaterialListIconLambda extends Lambda implements Function2 {
    public static final MaterialListIconLambda INSTANCE = new MaterialListIconLambda(2);

    @Override
    public final Object invoke(Object p1, Object i1) {
        Composer p = (Composer) p1;
        int i = ((Number) i1).intValue();
        // When the changed bits masked with 11 equal 2 and the composer is skipping, the whole
        // group is skipped and nothing is drawn.
        if ((i & 11) == 2 && p.getSkipping()) {
            p.skipToGroupEnd();
        } else {
            // traceEventStart runs only while a trace is in progress. traceEventEnd below has the
            // same guard, so every start is paired with an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1118355075, i, -1, "com.welnozo.keep.bead.ui.canvas.ComposableSingletons$CanvasEditorChromeKt.lambda-4.<anonymous> (CanvasEditorChrome.kt:207)");
            }
            WebSyncIcon icon = WebSyncIcon.MATERIAL_LIST;

            long tint = 0L;

            Modifier stackinsidebutton = SizeKt.size_3ABfNKs(Modifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(22));
            float stackcompositionlocal = 0.0F;

            CanvasToolbarIconsKt.CanvasToolbarIcon(icon, tint, stackinsidebutton, stackcompositionlocal, p, 390, 10);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public MaterialListIconLambda(int i) {
        super(i);
    }
}
