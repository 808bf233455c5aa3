/*
 * Draws the label inside a TextButton row. One shared instance, created with arity 3, receives the
 * row scope, the Composer and packed change flags, and emits a single white, 17 sp, semibold Text
 * through that composer.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class ArtworkExportLambda extends LambdaBase implements Function3 {
    public static final ArtworkExportLambda instance = new ArtworkExportLambda(3);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // When the masked flags equal 16 and the composer reports skipping, nothing is emitted,
        // and skipToGroupEnd jumps past this group instead.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are each guarded by isTraceInProgress, so they stay paired
            // around the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1117326614, intValue, -1, "com.welnozo.keep.bead.ui.artwork.ComposableSingletons$ArtworkExportOptionsSheetKt.lambda-1.<anonymous> (ArtworkExportOptionsSheet.kt:132)");
            }
            TextKt.Text__4IGK_g("", null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }

    public ArtworkExportLambda(int i) {
        super(i);
    }
}
