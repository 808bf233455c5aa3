/*
 * Composable lambda, shared through INSTANCE, that draws the preview toolbar icon at 22 dp square.
 * It skips its work when the composer allows skipping, and wraps drawing in trace events while
 * tracing is on.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

public final class PreviewComposableLambda extends LambdaBase implements SuspendFunction2 {
    public static final PreviewComposableLambda INSTANCE = new PreviewComposableLambda(2);

    public PreviewComposableLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the masked change bits equal 2 and the composer is skipping, the earlier output is
        // kept by jumping to the group end instead of drawing again.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end events are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1231965570, changed, -1, "com.welnozo.keep.bead.ui.canvas.ComposableSingletons$CanvasEditorChromeKt.lambda-3.<anonymous> (CanvasEditorChrome.kt:204)");
            }
            CanvasToolbarIconsKt.CanvasToolbarIcon(WebSyncIcon.PREVIEW, 0L, SizeKt.size_3ABfNKs(Modifier.Companion_2, androidx.compose.ui.unit.Dp.constructor_impl(22)), 0.0f, composer, 390, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
