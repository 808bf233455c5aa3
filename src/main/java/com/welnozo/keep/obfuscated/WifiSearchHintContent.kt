/*
 * Draws a centred placeholder: a dimmed Wi-Fi icon above a short hint telling the user to tap
 * search to find nearby rooms. Content is an extension on ColumnScope, so it is called from inside
 * a parent Column. It lays out its own full-width Column with 22 dp of vertical padding and 10 dp
 * between the icon and the text.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

/**
 * 「未开始搜索」阶段的占位:只交代"点搜索"这一步。
 */
internal object WifiSearchHintContent {

    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 22.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is decorative, so it has no content description, and its wifiTint colour is
            // reduced to 0.6 alpha.
            Icon(
                imageVector = Icons.Default.Wifi,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = AppColors.wifiTint.copy(alpha = 0.6f),
            )
            Text(
                text = "点击「搜索」发现附近房间",
                color = AppColors.hintText,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
