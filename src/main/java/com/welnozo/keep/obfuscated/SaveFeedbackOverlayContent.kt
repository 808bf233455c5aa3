/*
 * Builds the body of a save-result overlay as a callable object. Invoking it emits a status icon,
 * a title and a centered message, then either caller-supplied extra content or a single text
 * button. The children go straight into the caller's layout, so the caller decides how they are
 * arranged. The action button appears only when extraContent is null, and its label comes from the
 * status.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SaveFeedbackOverlayContent(
    private val status: ResultStatus,
    private val title: String,
    private val message: String,
    private val extraContent: (@Composable () -> Unit)?,
    private val onAction: () -> Unit,
) {

    /**
     * Must be called from a composable context. All inputs are vals fixed at construction, so
     * showing different content needs a new instance.
     */
    @Composable
    operator fun invoke() {
        val c= AppColors
        SaveFeedbackIcon(status)

        Spacer(Modifier.height(20.dp))

        Text(
            text = title,
            color = c.titleText,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )

        Text(
            text = message,
            color = c.bodyText,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            modifier = Modifier.padding(top = 8.dp),
        )

        // Extra content replaces the action button entirely, so onAction is never reachable in
        // that case.
        if (extraContent != null) {
            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                extraContent()
            }
        } else {
            TextButton(
                onClick = onAction,
                modifier = Modifier.padding(top = 16.dp)
            ) {
                ActionLabel(status)
            }
        }
    }

    // Label of the action button shown when no extra content is given.
    @Composable
    private fun ActionLabel(status: ResultStatus) {
        // SUCCESS, ERROR and WARNING each get their own label. Any other status yields an empty
        // label on a button that can still be clicked.
        val label = when (status) {
            ResultStatus.SUCCESS -> {
                "\u65b0\u5efa\u56fe\u7eb8"
            }
            ResultStatus.ERROR -> {
                "\u91cd\u8bd5"
            }
            ResultStatus.WARNING -> {
                "\u7eff\u8272\u63d0\u70bc"
            }
            else -> ""
        }
        Text(
            text = label
        )
    }
}
