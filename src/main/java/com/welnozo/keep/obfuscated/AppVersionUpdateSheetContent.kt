/*
 * Renders the body of a sheet that announces a newer store version and offers to update or
 * dismiss. The composable holds no state: it reads `versionInfo` and `showChangelog`, and reports
 * taps through its two callbacks, so the caller decides what each action does. From top to bottom
 * it lays out a drag handle, a title row with a close icon, the new-version headline, a
 * current-version line, optional release notes, a gradient update button and a second dismiss
 * button. Only the gradient button calls `onUpdate`; the close icon and the bottom button both
 * call `onDismiss`.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowCircleUp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AppVersionUpdateSheetContent(
    versionInfo: AppVersionUpdatePrompt,
    showChangelog: Boolean,
    // NavigationAction kind 3 at the call site: open the app market, then clear the prompt.
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Used only by the drag handle below.
    val handleColor = Color(0xFFD0D3D6)

    // The bottom padding is applied once here, so it sits below the last button whether or not the
    // changelog is shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 12.dp)
                .align(Alignment.CenterHorizontally)
                .size(width = 36.dp, height = 4.dp)
                .clip(RoundedCornerShape(50))
                .background(handleColor),
        )

        // The 20.dp side inset starts here, so the drag handle above is centred on the full sheet
        // width rather than on the inset content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "版本更新",
                    color = AppColors.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A weighted spacer takes all leftover width in the row, which pushes the close
                // button to the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                // The close button takes the same dismiss path as the bottom button, so the caller
                // handles both with one callback.
                TextButton(
                    onClick = onDismiss,
                    content = { Icon(Icons.Filled.Close, contentDescription = "关闭", tint = AppColors.textSecondary) },
                )
            }

            Row(
                modifier = Modifier.padding(top = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Filled.ArrowCircleUp,
                    contentDescription = null,
                    modifier = Modifier.size(34.dp),
                    tint = AppColors.primary,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "发现新版本",
                        color = AppColors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // `storeVersion` is inserted as it is, with no formatting of its own.
                    Text(
                        text = "版本 ${versionInfo.storeVersion} 已在应用商店上线",
                        color = AppColors.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            Text(
                text = "当前 12.0 (12)",
                modifier = Modifier.padding(top = 14.dp),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )

            // When `showChangelog` is false, this block is not composed at all, so no space is
            // reserved and the update button moves up to follow the version line.
            if (showChangelog) {
                Column(
                    modifier = Modifier.padding(top = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "更新内容",
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // A null `releaseNotes` becomes an empty string, so the white card still
                    // draws, holding only its padding. The modifier order matters here: the top
                    // padding comes before clip and background, so the gap stays unpainted, and
                    // the inner padding comes after them, so the text sits inside the rounded
                    // card.
                    Text(
                        text = versionInfo.releaseNotes.orEmpty(),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.White)
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        color = AppColors.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // The clip comes before the background, so the gradient is cut to the rounded shape. A
            // 999.dp radius is larger than half the button height, so the ends become fully round.
            TextButton(
                onClick = onUpdate,
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        brush = Brush.horizontalGradient(listOf(AppColors.gradientStart, AppColors.primary)),
                    ),
                content = { AppVersionUpdateButtonLabel() },
            )

            // This button is transparent and full width, and like the close icon it only calls
            // `onDismiss`.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                content = { laterButtonLambda() },
            )
        }
    }
}
