/*
 * Shared composable singleton that draws the emoji lab's close icon at 17.6 dp in
 * ThemeColors.iconColor, with trace events around the drawing.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class EmojiCloseIconLambda extends ComposeLambda implements Function2 {
    public static final EmojiCloseIconLambda instance = new EmojiCloseIconLambda(2);

    @Override // com.welnozo.keep.obfuscated.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int iIntValue = ((Number) changed).intValue();
        // Drawing is skipped only when the changed flags masked with 11 equal 2 and the composer
        // reports it may skip. For example, changed 2 can skip, while changed 3 draws because 3 &
        // 11 is 3.
        if ((iIntValue & 11) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1435486247, iIntValue, -1, "com.welnozo.keep.bead.ui.emoji.ComposableSingletons$EmojiLabComponentsKt.lambda-1.<anonymous> (EmojiLabComponents.kt:171)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(com.vnverr.fjfjaassew.R.drawable.ic_emoji_lab_close, composer2, 0), "\u5173\u95ed", SizeKt.size_3ABfNKs(Modifier.Companion_2, androidx.compose.ui.unit.Dp.constructor_impl((float) 17.6)), ThemeColors.iconColor, composer2, 3512, 0);
            // The trace end is guarded by the same check as the trace start, so begin and end
            // calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public EmojiCloseIconLambda(int i) {
        super(i);
    }
}
