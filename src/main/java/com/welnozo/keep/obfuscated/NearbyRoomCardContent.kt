/*
 * Draws one discovered room as a single row: an icon tile, the project name above a meta line, and
 * a join button. The caller owns the selection. The button is fully accented and clickable only
 * when selected is true; otherwise it is dimmed to 40% alpha and disabled. onAction is passed
 * straight to the button. As a ColumnScope extension, it must be called inside a Column.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// NearbyRoomCard 卡片内容：项目 icon、项目名/meta 与加入按钮排成一行。
@Composable
fun ColumnScope.NearbyRoomCardContent(selected: Boolean, onAction: () -> Unit, room: DiscoveredRoom) {
    // Items are vertically centred with 12 dp gaps. The middle column takes the remaining width
    // through weight(1f), which pushes the button to the end.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // 项目 icon 占位
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.highlight.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative, so contentDescription is null and screen readers skip it.
            Icon(
                Icons.Default.GridView,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AppColors.highlight
            )
        }

        // 项目名 + meta
        Column(modifier = Modifier.weight(1f)) {
            // The name is limited to one ellipsised line so that a long title cannot push the
            // button off the row.
            Text(
                room.projectName,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // 单行 meta：品牌 + 尺寸 + 在线人数
            val parts = listOfNotNull(
                room.brandName.takeIf { it.isNotEmpty() },
                room.gridSize.takeIf { it.isNotEmpty() },
                "${room.memberCount} \u4eba\u5728\u7ebf"
            )
            // Drops an empty brand or grid size, so the fixed separator appears only between
            // present parts. With both set there are three parts and two separators; with both
            // empty only the member count shows.
            Text(
                parts.joinToString(" \u00b7 "),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                color = AppColors.textSecondary
            )
        }

        // ── 主动作按钮 ──
        Pressable(
            modifier = Modifier
                .clip(CircleShape)
                .background(if (selected) AppColors.accent else AppColors.accent.copy(alpha = 0.4f))
                .padding(horizontal = 14.dp, vertical = 8.dp),
            onClick = onAction,
            enabled = selected
        ) {
            // The label stays white in both states, so only the background alpha shows whether the
            // button is enabled.
            Text(
                "加入协作",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }
    }
}
