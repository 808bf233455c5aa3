/*
 * Lays out the content of a search bar row: an 18dp search icon, a 10dp gap, then the placeholder
 * text in medium weight at 15sp.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

/**
 * 搜索栏内容：搜索图标 + 占满剩余宽度的占位提示文字。
 */
@Composable
internal fun RowScope.SearchBarIconLambda() {
    // With a null contentDescription, accessibility services treat the icon as decorative.
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = AppColors.iconTint,
    )
    Spacer(Modifier.width(10.dp))
    // weight(1f) gives the text all the width left after the icon and spacer, drawn in the primary
    // text color at 62% alpha.
    Text(
        text = "搜索素材名称",
        modifier = Modifier.weight(1f),
        color = AppColors.textPrimary.copy(0.62f),
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
    )
}
