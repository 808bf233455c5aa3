/*
 * Shared composable lambda that draws the default Material Add icon tinted with
 * AppColors.iconTint. A single INSTANCE is created in the static initializer and reused, since it
 * captures no state.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class EmptyCanvasAddIconLambda
        extends LambdaBase
        implements SuspendFunction2 {
    public static final EmptyCanvasAddIconLambda INSTANCE;

    static {
        EmptyCanvasAddIconLambda emptyCanvasAddIconLambda = new EmptyCanvasAddIconLambda(2);
        INSTANCE = emptyCanvasAddIconLambda;
    }

    /**
     * The argument 2 passed by INSTANCE matches the two parameters, composer and changed mask,
     * that invoke unpacks.
     */
    public EmptyCanvasAddIconLambda(int i2) {
        super(i2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When nothing changed and skipping is allowed, the icon drawn previously is kept without
        // recomposing.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        358907897,
                        changed,
                        -1,
                        "com.welnozo.keep.bead.ui.canvas.ComposableSingletons$EmptyCanvasSetupSheetKt.lambda-5.<anonymous> (EmptyCanvasSetupSheet.kt:630)"
                );
            }
            // A null content description leaves the icon without an accessibility label.
            IconKt.Icon_ww6aTOc(
                    AddKt.getAdd(Icons.INSTANCE.getDefault()),
                    null,
                    null,
                    AppColors.iconTint,
                    composer,
                    3120,
                    4
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
