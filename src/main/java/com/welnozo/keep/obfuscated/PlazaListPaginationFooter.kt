package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 列表滚动到底部后的续页指示 / 全部加载完的兜底文案。
 */
@Composable
fun PlazaListPaginationFooter(
    loadingMore: Boolean,
    hasMore: Boolean,
    modifier: Modifier,
) {
    // The caller's modifier comes before fillMaxWidth and the 8dp vertical padding, so the
    // footer's own height is 68dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 52dp height keeps all three states the same size, so switching between
        // spinner, end text and blank does not shift the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            contentAlignment = Alignment.Center,
        ) {
            // loadingMore is checked first, so the spinner wins even when hasMore is false; the
            // end text shows only when not loading and nothing remains.
            when {
                loadingMore -> {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                            color = AppColors.accent,
                        )
                        Text(
                            text = "加载中…",
                            modifier = Modifier.padding(start = 10.dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            color = AppColors.textSecondary,
                        )
                    }
                }
                !hasMore -> {
                    Text(
                        text = "没有更多了",
                        fontSize = 12.sp,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Center,
                    )
                }
                else -> {
                    // More pages remain but none is loading, so nothing visible is drawn.
                    Spacer(modifier = Modifier.height(1.dp))
                }
            }
        }
    }
}
