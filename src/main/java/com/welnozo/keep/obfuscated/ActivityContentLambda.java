/*
 * Supplies the composable bodies for BaseComposeActivity's content. Variant 0 renders the
 * activity's screenContent. Any other variant renders PerlerArtTheme and passes it a remembered
 * variant-0 lambda, so the outer body depends on the inner one. Both branches take a Composer and
 * the changed-flags integer as their two arguments. Each skips its group when nothing changed and
 * the composer allows skipping, and otherwise wraps its work in trace start and end events while
 * tracing is active.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.welnozo.keep.base.BaseComposeActivity;

public final class ActivityContentLambda extends ComposeLambda implements py {
    public final BaseComposeActivity activity;
    public final int variant;

    public ActivityContentLambda(BaseComposeActivity baseComposeActivity, int i) {
        super(2);
        this.variant = i;
        this.activity = baseComposeActivity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) o;
                int i = ((Number) o1).intValue();
                // Masking with 11 leaves the changed bits, and 2 means no argument changed; for
                // example i = 2 gives 2 & 11 = 2, so the whole group is skipped if the composer is
                // also skipping.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2096918018, i, -1, "com.welnozo.keep.base.BaseComposeActivity.onCreate.<anonymous>.<anonymous> (BaseComposeActivity.kt:21)");
                    }
                    // The activity is passed 0 as its changed flags, so screenContent itself
                    // decides whether to recompose.
                    this.activity.screenContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) o;
                int i = ((Number) o1).intValue();
                if ((i & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1465004846, i, -1, "com.welnozo.keep.base.BaseComposeActivity.onCreate.<anonymous> (BaseComposeActivity.kt:20)");
                    }
                    // The remembered lambda uses 2096918018, the same key that variant 0 traces
                    // under, so the inner body keeps its identity across recompositions instead of
                    // being recreated each time.
                    PerlerArtThemeKt.PerlerArtTheme(false, ComposableLambdaKt.rememberComposableLambda(2096918018, true, new ActivityContentLambda(this.activity, 0), composer2, 54), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
