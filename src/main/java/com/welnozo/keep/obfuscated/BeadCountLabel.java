/*
 * Renders a bead count as a small semibold label inside a box scope. It reads the count from the
 * shared MutableIntState on each composition, so a change to that state redraws the text. Counts
 * below 10000 go through a shared number format. Larger counts are shown in units of 万 with at
 * most one decimal, and " 豆" is appended to the result.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

public final class BeadCountLabel extends LambdaBase implements TriFunction {
    public final MutableIntState countState;

    public BeadCountLabel(MutableIntState mutableIntState) {
        super(3);
        this.countState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str;
        BoxScope MaterialHubFrostedPlate = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Checks.checkParameter(MaterialHubFrostedPlate, "$this$MaterialHubFrostedPlate");
        // The body runs unless the composer reports that it can skip and the changed-flag test
        // also holds.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1366207787, changed, -1, "com.welnozo.keep.bead.ui.hub.ReadyMadePlazaItemCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReadyMadePlazaItemCard.kt:226)");
            }
            NumberFormat CHINA_NUM_FMT = NumberFormatsKt.CHINA_NUM_FMT;
            int count = this.countState.getIntValue();
            // Negative counts also take this branch.
            if (count < 10000) {
                str = NumberFormatsKt.CHINA_NUM_FMT.format(Integer.valueOf(count));
                Checks.checkExpression(str, "format(...)");
            } else {
                double d = count / 10000.0d;
                // Exact multiples skip the decimal. For example, 20000 is built from the whole
                // quotient 2 and the 万 suffix.
                if (count % 10000 == 0) {
                    str = ValueUtils.concat((int) d, "万");
                } else {
                    // Locale.CHINA fixes the decimal separator as a dot, so the ".0" suffix check
                    // below can match.
                    String formatted = String.format(Locale.CHINA, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
                    // Rounding can produce a trailing ".0": 19990 gives 1.999, formatted as "2.0"
                    // and trimmed to "2万". By contrast, 12345 gives "1.2万".
                    str = StringUtils.removeSuffix(formatted, ".0").concat("万");
                }
            }
            TextKt.Text__4IGK_g(ComposeMemo.concat(str, " 豆"), PaddingKt.padding_VpY3zN4(Modifier.Companion_2, androidx.compose.ui.unit.Dp.constructor_impl(8), androidx.compose.ui.unit.Dp.constructor_impl(4)), ThemeColors.labelColor, TextUnitKt.getSp(10), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
