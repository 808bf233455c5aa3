package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The parts of WebLanSyncSheetContent: drag handle, status header, the page address row, status
// text and footer tip. (停止同步 is WebSyncLambda(manager, onClose).)

/** The small bar at the top of the sheet. */
@Composable
fun SheetHandle() {
    Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .width(36.dp)
                .height(4.dp)
                .background(AppColors.titleColor.copy(alpha = 0.12f), RoundedCornerShape(2.dp)),
        )
    }
}

/** Title, a dot that is green while syncing, the number of open pages, and 关闭. */
@Composable
fun SyncStatusHeader(syncing: Boolean, onClose: () -> Unit, clientCount: Int) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(if (syncing) Color(0xFF52B788) else Color(0xFFC9CDD4), CircleShape),
        )
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
            Text(text = "局域网网页同步", color = AppColors.titleColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(
                text = if (syncing) "同步中 · $clientCount 个网页已连接" else "未开启",
                color = AppColors.textSecondary,
                fontSize = 12.sp,
            )
        }
        Text(
            text = "关闭",
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            modifier = Modifier.clickable(onClick = onClose).padding(8.dp),
        )
    }
}

/** The page address; tapping copies it, and then the row says so. */
@Composable
fun SyncDetailRow(text: String, copied: Boolean, onCopy: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.titleColor.copy(alpha = 0.04f), RoundedCornerShape(10.dp))
            .clickable(onClick = onCopy)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = "在同一 Wi‑Fi 下的电脑或平板浏览器中打开：", color = AppColors.textSecondary, fontSize = 12.sp)
        Text(text = text, color = AppColors.titleColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text(text = if (copied) "已复制" else "点按复制地址", color = AppColors.accent, fontSize = 12.sp)
    }
}

@Composable
fun SyncStatusText(text: String) {
    Text(text = text, color = Color(0xFFF54A45), fontSize = 13.sp)
}

@Composable
fun SyncFooterTip() {
    Text(
        text = "网页上的修改会实时同步到画布；关闭此页面或停止同步后网页将断开。",
        color = AppColors.textSecondary,
        fontSize = 12.sp,
    )
}
