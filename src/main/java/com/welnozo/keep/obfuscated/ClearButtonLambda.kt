/*
 * Supplies a fixed three-argument composable body for a row-scoped slot, ignoring the scope,
 * composer and change flags.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ClearButtonLambda : ComposeLambda(3), TriFunction<RowScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer?,
        changed: Int
    ) {

        // Always draws the same small semibold label, whose text reads "clear", in the danger
        // colour at 88% alpha.
        Text(
            text = "清空",
            color = AppColors.danger.copy(alpha = 0.88f),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
