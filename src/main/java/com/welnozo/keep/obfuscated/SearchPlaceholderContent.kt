/*
 * Decoration box for a search field. The hint text is drawn only while query is empty. The field's
 * inner text is always drawn after it in the same start-aligned Box, so typed text sits over the
 * hint position and the hint disappears as soon as query becomes non-empty.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class SearchPlaceholderContent(
    private val query: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.CenterStart) {
            if (query.isEmpty()) {
                Text(
                    text = "搜索素材名称",
                    color = AppColors.placeholderText.copy(alpha = 0.56f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            innerTextField()
        }
    }
}
