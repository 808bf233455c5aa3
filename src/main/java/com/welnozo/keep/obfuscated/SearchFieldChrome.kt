/*
 * Fills a search row with a leading search icon, a single-line text field taking the remaining
 * width, and a trailing icon button shown only while the query is non-empty. Edits go straight to
 * onQueryChange, the caller owns query, and the passed focus state recolors the icon.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 搜索栏内容：搜索图标、单行输入框，输入非空时末尾再显示一个图标按钮。 */
@Composable
fun RowScope.SearchFieldChrome(
    query: String,
    onQueryChange: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    isFocused: State<Boolean>,
) {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = if (isFocused.value) {
            AppColors.accent
        } else {
            AppColors.textPrimary.copy(alpha = 0.58f)
        },
    )
    Spacer(modifier = Modifier.width(10.dp))
    // The caller's interactionSource goes to the field, so focus tracked from it can drive
    // isFocused above.
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier.weight(1f),
        textStyle = TextStyle(
            color = AppColors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        ),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(AppColors.accent),
        decorationBox = { innerTextField ->
            SearchFieldDecoration(query, innerTextField)
        },
    )
    if (query.isNotEmpty()) {
        // Keyed on onQueryChange, the click handler is rebuilt only when that callback changes,
        // not on each keystroke.
        val onTrailingIconClick = remember(onQueryChange) { PlaceholderContent(onQueryChange, 5) }
        IconButton(
            onClick = onTrailingIconClick,
            modifier = Modifier.size(28.dp),
            content = EmptyContent.trailingIconContent,
        )
    }
}
