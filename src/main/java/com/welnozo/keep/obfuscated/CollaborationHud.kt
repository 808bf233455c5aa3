/*
 * Renders a one-row status bar for a shared collaboration room: a status dot, a role icon, a
 * one-line status label, optional brand, participant and timing badges, and an exit button that
 * depends on the role. The label and the dot color are each worked out once per composition from
 * the inputs. Local flags (read-only, offline sync, pending queue) take precedence over the room
 * phase. The badges after the label keep their own width, so only the label shrinks or grows.
 * HudActionButton draws the trailing pill button and reads the shared buttonHeight.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CollaborationSessionHud(
    phase: CollabRoomState,
    role: CollabRole,
    statusMessage: String,
    artwork: PixelArtProject,
    participantCount: Int,
    isReadOnly: Boolean,
    isSyncingPrevious: Boolean,
    offlinePendingCount: Int,
    isSyncingOffline: Boolean,
    countdownSeconds: Int?,
    latencyMs: Int?,
    onEndRoom: () -> Unit,
    onLeaveRoom: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The checks run in priority order and the first match wins. A read-only or closed room hides
    // any sync state, offline syncing beats syncing the previous stroke, and a pending count shows
    // only when no sync is running. A non-empty caller message is used only when none of these
    // flags apply.
    val effectiveStatus =
        when {
            isReadOnly || phase == CollabRoomState.RoomClosed -> {
                "\u623f\u95f4\u5df2\u7ed3\u675f\u00b7\u4ec5\u53ef\u67e5\u770b"
            }
            isSyncingOffline -> {
                "\u6b63\u5728\u540c\u6b65\u79bb\u7ebf\u64cd\u4f5c\u2026"
            }
            isSyncingPrevious -> {
                "\u6b63\u5728\u540c\u6b65\u4e0a\u4e00\u7b14\u2026"
            }
            // Zero or negative counts fall through to the next check. A count of 3, for example,
            // is written into the label.
            offlinePendingCount > 0 -> {
                "\u79bb\u7ebf\u7f13\u5b58 $offlinePendingCount \u7b14\uff0c\u6062\u590d\u540e\u81ea\u52a8\u540c\u6b65"
            }
            statusMessage.length > 0 -> {
                statusMessage
            }
            else -> {
                // Without a message, the label follows the connection phase.
                when (phase.ordinal) {
                    0 -> ""
                    1 -> "\u7b49\u5f85\u52a0\u5165"
                    2 -> "\u641c\u7d22\u4e2d"
                    3 -> "\u8fde\u63a5\u4e2d"
                    4 -> "\u534f\u4f5c\u4e2d"
                    5 -> "\u8fde\u63a5\u65ad\u5f00\u00b7\u5c1d\u8bd5\u6062\u590d"
                    else -> ""
                }
            }
        }
    // Read-only or closed is checked first, so it overrides a phase that would otherwise be
    // Synced. Connecting and Hosting share one color, and every phase not named here falls back to
    // gray.
    val statusColor =
        if (isReadOnly || phase == CollabRoomState.RoomClosed) {
            AppColors.alert
        } else {
            when {
                phase == CollabRoomState.Synced -> AppColors.success
                phase == CollabRoomState.Disconnected -> AppColors.alert
                phase == CollabRoomState.Connecting ||
                    phase == CollabRoomState.Hosting -> Color(color = 4284190191L)
                else -> Color.Gray
            }
        }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .clip(RectangleShape)
            .background(Color.White.copy(alpha = 0.88f))
            .padding(
                horizontal = 16.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier.size(6.dp)
                .clip(CircleShape)
                .background(statusColor)
        )
        // Host gets the Settings icon and every other role the Person icon. The tint below uses
        // the same host test.
        val icon: ImageVector
        if (role != CollabRole.Host) {
            icon = Icons.Default.Person
        } else {
            icon = Icons.Default.Settings
        }
        Icon(
            icon,
            null,
            Modifier.padding(
                    start = 6.dp
                )
                .size(12.dp),
            if (role == CollabRole.Host) Color(4292901471L) else Color(4284190191L)
        )
        // weight(1f) gives the label all the width left after the fixed-size items. Single-line
        // ellipsis stops a long message from pushing the badges and button off the bar.
        Text(
            text = effectiveStatus,
            modifier = Modifier.weight(1f)
                .padding(
                    horizontal = 6.dp
                ),
            color = AppColors.hudText,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        val brandText = artwork.beadBrand.displayName()
        // A brand whose display name is empty adds no badge.
        if (brandText.length > 0) {
            Text(
                text = "\u00b7" + brandText,
                color = Color(color = 4292901471L),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // Counts below 1 are shown as 1, so 0 or -2 display as one while 4 stays 4.
        Text(
            text = "\u00b7${participantCount.takeIf { it >= 1 } ?: 1}\u4eba",
            color = Color(color = 4287269514L),
            fontSize = 10.sp
        )
        // The countdown shows only while Disconnected and the latency only while Synced, so at
        // most one timing badge appears. For example, Disconnected with countdownSeconds 12
        // renders "·12s". A countdown during Synced is ignored, and the latency badge is shown
        // instead if present.
        if (countdownSeconds != null && phase == CollabRoomState.Disconnected) {
            Text(
                text = "\u00b7$countdownSeconds" + "s",
                color = AppColors.alert,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            if (latencyMs != null && phase == CollabRoomState.Synced) {
                Text(
                    text = "\u00b7$latencyMs" + "ms",
                    color = AppColors.success,
                    fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
        }
        // Host gets a solid button wired to onEndRoom. Every other role gets one wired to
        // onLeaveRoom, whose background is its text color at 12% alpha.
        if (role == CollabRole.Host) {
            HudActionButton(
                "\u7ed3\u675f",
                Color(color = 4292901471L),
                Color.White,
                onEndRoom
            )
        } else {
            HudActionButton(
                label = "\u79bb\u5f00",
                backgroundColor = Color(color = 4284190191L).copy(alpha = 0.12f),
                textColor = Color(color = 4284190191L),
                onClick = onLeaveRoom
            )
        }
    }
}

/**
 * Shared by every HudActionButton; at 18dp it fits inside the 28dp HUD row.
 */
val buttonHeight = 18.dp

@Composable
fun HudActionButton(
    label: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit
) {
    // The modifier order matters. The first padding sits outside the clip and background, leaving
    // an 8dp gap before the pill. clickable comes after clip, so the touch ripple stays inside the
    // circle shape. The last padding is inner spacing around the label.
    val buttonModifier =
        Modifier.padding(
                start = 8.dp
            )
            .height(
                buttonHeight
            )
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(
                onClick = onClick
            )
            .padding(
                horizontal = 8.dp
            )
    Box(buttonModifier, contentAlignment = Alignment.Center) {
        // Turning off platform font padding lets the 10sp bold label fit the 18dp pill height.
        Text(
            text = label,
            style = TextStyle(
                color = textColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}
