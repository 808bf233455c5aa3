/*
 * Decorates a text field with a dimmed placeholder hint, chosen by contact type, that shows behind
 * the inner field while the entered value is empty.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

internal class FeedbackContactPlaceholder(private val value: String, private val method: FeedbackContactType) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            // Any character, even whitespace, hides the hint.
            if (value.isEmpty()) {
                Text(
                    text = when (method) {
                        FeedbackContactType.PHONE -> "请输入手机号"
                        FeedbackContactType.WECHAT -> "请输入微信号"
                        FeedbackContactType.EMAIL -> "请输入邮箱"
                    },
                    color = AppColors.textPrimary.copy(alpha = 0.55f),
                    fontSize = 15.sp
                )
            }

            // Drawn after the hint so it sits on top in the Box, and drawn even when the value is
            // empty.
            innerTextField()
        }
    }
}
