/*
 * Supplies only the label content of a "later" button inside a row. It has no click handling of
 * its own, so the enclosing button must provide it.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// "稍后再说" 按钮
@Composable
internal fun RowScope.laterButtonLambda() {
    Text(
        text = "稍后再说",
        color = AppColors.textSecondary,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(vertical = 8.dp),
    )
}
