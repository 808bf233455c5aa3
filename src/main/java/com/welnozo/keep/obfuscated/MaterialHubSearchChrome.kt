/*
 * Builds the search UI pieces: a shared rounded bar container, a tappable entry button and an
 * editable field drawn inside that bar, plus history chips and a spaced column for the history
 * section. The field owns a focus interaction source that its BasicTextField reports into. The
 * collected focus flag drives the bar's border width, animated border color and shadow elevation.
 * Text state is not stored here: the field shows the caller's value and sends every edit,
 * including the clear action's empty string, back through onValueChange, and history callbacks
 * likewise go straight to the caller.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Column with a fixed 10dp gap between children and start alignment, applying the caller's
 * modifier unchanged.
 */
@Composable
fun ColumnWithSpacing(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun MaterialHubSearchBarChrome(
    focused: Boolean,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Read but not applied; the bar uses its own rounded shape below.
    val shape = PillShapes.pillShape
    val inputShape = RoundedCornerShape(14.dp)
    // Animates between the two border tints whenever focused flips, instead of switching colors in
    // a single frame.
    val borderColor by animateColorAsState(
        targetValue = if (focused) AppColors.focusedBorder.copy(alpha = 0.65f) else AppColors.unfocusedBorder.copy(alpha = 0.78f),
        label = "searchBorder"
    )
    // Modifier order matters here. The shadow is drawn before clipping, and the clip then cuts
    // both backgrounds and the border to the same 14dp corners. Padding comes last, so it insets
    // the content inside the border. The second background paints over the white fill, and because
    // both are translucent the two blend.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = if (focused) 8.dp else 6.dp,
                shape = inputShape,
                ambientColor = AppColors.shadow
            )
            .clip(inputShape)
            .background(Color.White.copy(alpha = 0.92f))
            .background(AppColors.fieldBorder.copy(alpha = 0.72f))
            .border(if (focused) 1.5.dp else 1.dp, borderColor, inputShape)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun MaterialHubSearchEntryButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The passed modifier is applied, with the click handler added after it.
    MaterialHubSearchBarChrome(
        focused = false,
        modifier = modifier.clickable(onClick = onClick)
    ) {
        // Icon and hint sit in the chrome's row; with focused fixed to false, this button always
        // gets the 1dp border and 6dp shadow.
        SearchChromePrimitives.SearchIcon(color = AppColors.textSecondary.copy(alpha = 0.72f))
        Text(
            text = "搜索...",
            modifier = Modifier.padding(start = 8.dp),
            color = AppColors.textSecondary.copy(alpha = 0.72f),
            fontSize = 15.sp
        )
    }
}

@Composable
fun MaterialHubSearchField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Remembered so one source survives recomposition; the BasicTextField below reports its focus
    // into it, and the collected state feeds the chrome's focused styling.
    val focusInteraction = remember { MutableInteractionSource() }
    val focused by focusInteraction.collectIsFocusedAsState()
    MaterialHubSearchBarChrome(
        focused = focused,
        modifier = modifier
    ) {
        SearchChromePrimitives.SearchIcon(color = AppColors.textSecondary.copy(alpha = 0.82f))
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        ) {
            // Placeholder shows only while value is empty; Box stacks its children, so the text
            // field is drawn over it in the same place.
            if (value.isEmpty()) {
                Text(
                    text = "搜索...",
                    color = AppColors.textSecondary.copy(alpha = 0.72f),
                    fontSize = 15.sp
                )
            }
            // Controlled field: it displays value and reports edits, so typed text appears only
            // once the caller passes the new value back.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                interactionSource = focusInteraction,
                textStyle = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 15.sp
                ),
                cursorBrush = SolidColor(AppColors.primaryControl),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Clear label shows only for non-empty text. Tapping it sends an empty string, so once the
        // caller updates value the label fades out over 120ms and the placeholder returns; it
        // fades in over 160ms.
        AnimatedVisibility(
            visible = value.isNotEmpty(),
            enter = fadeIn(tween(160)),
            exit = fadeOut(tween(120))
        ) {
            Text(
                text = "清空",
                modifier = Modifier.clickable { onValueChange("") },
                color = AppColors.danger,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun MaterialSearchHistorySection(
    queries: List<String>,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier
) {
    // The passed modifier is applied to the section.
    ColumnWithSpacing(modifier = modifier) {
        // Arguments are positional, so their order must match the parameter order of
        // MaterialSearchHistoryContent.
        MaterialSearchHistoryContent(onClear, queries, onSelect, onRemove)
    }
}

@Composable
fun MaterialSearchHistoryChip(
    text: String,
    onSelect: () -> Unit,
    onRemove: () -> Unit
) {
    // An int here is a percentage, so 50 gives fully rounded ends whatever the chip's height.
    val shape = RoundedCornerShape(50)
    Row(
        modifier = Modifier
            .clip(shape)
            .background(Color.White.copy(alpha = 0.72f))
            .border(1.dp, AppColors.unfocusedBorder.copy(alpha = 0.72f), shape)
            .padding(start = 13.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // Weight without fill lets a short query take only its own width, while a long one shrinks
        // and ends in an ellipsis, keeping the remove button on the row. Indication is null, so
        // tapping shows no ripple.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f, fill = false)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onSelect
                ),
            color = AppColors.textPrimary.copy(alpha = 0.88f),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        val removeInteractionSource = remember { MutableInteractionSource() }
        // 24dp touch target around the 12dp icon; its own interaction source keeps its presses
        // apart from the text's.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = removeInteractionSource,
                    indication = null,
                    onClick = onRemove
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "删除",
                modifier = Modifier.size(12.dp),
                tint = AppColors.textPrimary.copy(alpha = 0.38f)
            )
        }
    }
}
