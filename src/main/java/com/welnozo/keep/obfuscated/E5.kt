/*
 * Builds the sheet controls for picking a colour to clear from the bead canvas and for tuning how
 * far that clearing reaches: a selection summary, a scrolling row of used-colour chips, a
 * segmented range picker, a tolerance control and two quick-action buttons. Apart from the
 * slider's local drag state, these composables keep no state of their own. They draw the values
 * passed in and report every change through callbacks, so the caller owns the selected colour id,
 * the mode and the tolerance. The step buttons and the slider's fill fraction both hold tolerance
 * to 0..40. BackgroundRemoveSheet wraps the content in a full-height modal sheet.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.round

/**
 * Shows the chosen colour, or placeholder text when none is chosen, on the left. The preview count
 * goes on the right, but only once pickedCount is positive.
 */
@Composable
fun SelectionSummaryRow(
    selected: LegendItem?,
    pickedCount: Int,
    removeCount: Int,
    totalCount: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null selection means the colour id matched no used colour, so the row falls back to
        // fixed secondary-colour text.
        if (selected != null) {
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(Color(selected.color.argb())),
            )
            Text(
                text = CoerceUtils.formatLabel(selected.id, selected.name, selected.hex),
                color = AppColors.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
            )
        } else {
            Text(
                text = "\u8bf7\u9009\u62e9\u80cc\u666f\u8272",
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The weighted spacer takes all the free width, which pushes the summary text to the right
        // edge.
        Spacer(Modifier.weight(1f))
        if (pickedCount > 0) {
            // Share of removed cells is rounded half-to-even to a whole percent
            val summary = if (removeCount > 0 && totalCount > 0) {
                // The totalCount guard keeps the division away from zero. For example, 3 of 8
                // gives 37.5, which rounds to 38; 1 of 8 gives 12.5, which rounds to 12.
                LabelFormatter.formatCountAndPercent(
                    removeCount,
                    round(removeCount.toDouble() / totalCount * 100).toInt(),
                    "\u9884\u89c8 ",
                    " \u9897 \u00b7 ",
                    "%",
                )
            } else if (removeCount > 0) {
                // When cells will be removed but no total is known, only the count is shown,
                // without a percentage.
                LabelFormatter.formatCount(removeCount, "\u9884\u89c8 ", " \u9897")
            } else {
                "\u6682\u65e0\u53ef\u6e05\u9664"
            }
            // The text is accent-coloured only while something would be removed; the empty-state
            // text stays secondary.
            Text(
                text = summary,
                color = if (removeCount > 0) AppColors.accent else AppColors.textSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A pill-shaped chip showing one used colour as a swatch beside its formatted label. Selection
 * changes its fill, its border width and colour, and its text colour.
 */
@Composable
fun BackgroundRemoveColorChip(
    item: LegendItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val hapticFeedback = LocalHapticFeedback.current
    val name = item.name
    val hex = item.hex
    // The same formatter as the summary row is used here, so a chip and the summary show identical
    // label text.
    val onSurface = CoerceUtils.formatLabel(item.id, name, hex)
    // A corner size of 50 percent rounds both ends fully, whatever the chip's width.
    val shape = RoundedCornerShape(50)
    Row(
        modifier = Modifier
            .clip(shape)
            .background(
                if (selected) {
                    AppColors.accent.copy(alpha = 0.12f)
                } else {
                    AppColors.chipBackground
                },
            )
            .border(
                width = if (selected) 1.5.dp else 0.5.dp,
                color = if (selected) {
                    AppColors.accent.copy(alpha = 0.45f)
                } else {
                    AppColors.outline.copy(alpha = 0.6f)
                },
                shape = shape,
            )
            .clickable {
                // The haptic tick fires before the callback, so feedback comes even if onClick
                // recomposes the sheet.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onClick()
            }
            .padding(start = 4.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thin white ring keeps dark or near-background swatches visible against the chip
        // fill.
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .background(Color(item.color.argb()))
                .border(1.dp, Color.White.copy(alpha = 0.85f), CircleShape),
        )
        Text(
            text = onSurface,
            color = if (selected) AppColors.accent else AppColors.textPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/**
 * A horizontal drag track for tolerance. Gesture handling is given to pressGestureHandler, which
 * receives the dragging flag, the change callback, haptics and the local value state.
 */
@Composable
fun ToleranceDragSlider(
    modifier: Modifier,
    tolerance: Int,
    onToleranceChange: (Int) -> Unit,
) {
    val trackThumbDp = 14.dp
    val trackGap = 8.dp
    val barH = 28.dp
    val hapticFeedback = LocalHapticFeedback.current
    // The flag is shared with the gesture handler. While it is true, the SideEffect below leaves
    // the local value alone, so the value the handler is moving is not overwritten during a drag.
    val enabled = remember { mutableStateOf(false) }
    // Keyed on tolerance, so a new caller value creates fresh state seeded with that value.
    val alpha = remember(tolerance) { mutableIntStateOf(tolerance) }
    // SideEffect runs after every successful composition, so it brings the track back to the
    // caller's value once a drag ends.
    SideEffect {
        // Outside a drag the track shows the caller's value.
        if (!enabled.value) alpha.intValue = tolerance
    }
    // Tolerance runs from 0 to 40
    val frac = (alpha.intValue / 40f).coerceIn(0f, 1f)
    // BoxWithConstraints supplies maxWidth, which SliderTrackContent needs to turn the fraction
    // into a pixel offset.
    BoxWithConstraints(
        modifier = modifier
            .height(barH)
            .pointerInput(Unit) { pressGestureHandler(enabled, onToleranceChange, hapticFeedback, alpha) },
        contentAlignment = Alignment.CenterStart,
    ) {
        // With a 14dp thumb and an 8dp inset, half the thumb (7dp) fits inside the inset, so the
        // thumb never spills past the bar at 0 or 40.
        SliderTrackContent(trackThumbDp, frac, trackGap)
    }
}

/**
 * Lays out the tolerance card as title, minus button, drag slider, numeric value and plus button.
 * All three controls report through the same onToleranceChange.
 */
@Composable
fun ToleranceSection(
    tolerance: Int,
    onToleranceChange: (Int) -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.cardBackground)
            .border(0.5.dp, AppColors.outline.copy(alpha = 0.5f), shape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionTitle("\u5bb9\u5dee")
        ToleranceStepButton(step = -1, value = tolerance, onStep = onToleranceChange)
        ToleranceDragSlider(
            modifier = Modifier
                .weight(1f),
            tolerance = tolerance,
            onToleranceChange = onToleranceChange,
        )
        // The fixed 22dp width keeps the slider's width steady when the value goes from one digit
        // to two.
        Text(
            text = tolerance.toString(),
            modifier = Modifier.width(22.dp),
            color = AppColors.accent,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )
        ToleranceStepButton(step = 1, value = tolerance, onStep = onToleranceChange)
    }
}

/**
 * A round plus or minus button that moves tolerance by step and disables itself at the matching
 * bound.
 */
@Composable
fun ToleranceStepButton(
    step: Int,
    value: Int,
    onStep: (Int) -> Unit,
) {
    val hapticFeedback = LocalHapticFeedback.current
    // The minus button turns off at 0 and the plus button at 40. A zero step is never disabled.
    val disabled = (step < 0 && value <= 0) || (step > 0 && value >= 40)
    val shape = CircleShape
    val buttonModifier: Modifier = Modifier
        .size(28.dp)
        .clip(shape)
        .background(AppColors.chipBackground)
        .clickable(enabled = !disabled) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            // The clamp keeps the result within 0..40 even for steps larger than one. For example,
            // value 39 with step 5 reports 40.
            onStep((value + step).coerceIn(0, 40))
        }
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center,
    ) {
        // Disabled buttons dim their icon to 35 percent of the secondary colour, so the bound is
        // visible even though clicks are already blocked.
        val iconTint = if (disabled) AppColors.textSecondary.copy(alpha = 0.35f) else AppColors.accent
        Icon(
            imageVector = if (step < 0) Icons.Filled.Remove else Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.size(11.dp),
            tint = iconTint,
        )
    }
}

/**
 * A segmented control with one equal-width segment per FillDirection entry, in declaration order.
 * Tapping a segment reports that entry, even when it is already selected.
 */
@Composable
fun ModeSection(
    mode: FillDirection,
    onModeChange: (FillDirection) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        SectionTitle("\u6e05\u9664\u8303\u56f4")
        val containerShape = RoundedCornerShape(12.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(containerShape)
                .background(AppColors.chipBackground)
                .border(1.dp, AppColors.segmentBorder, containerShape)
                .padding(3.dp),
        ) {
            // Adding a FillDirection entry adds a segment automatically; each segment's text comes
            // from its label.
            FillDirection.entries.forEach { option ->
                val selected = mode == option
                val optionShape = RoundedCornerShape(9.dp)
                // Only the selected segment gets a raised background
                val highlight = if (selected) {
                    Modifier
                        .shadow(3.dp, optionShape, ambientColor = AppColors.shadow)
                        .background(AppColors.cardBackground)
                } else {
                    Modifier
                }
                // The clip comes before the highlight, so the shadow and white background follow
                // the 9dp rounded shape.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(optionShape)
                        .then(highlight)
                        .clickable { onModeChange(option) }
                        .padding(vertical = 7.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = option.label,
                        color = if (selected) AppColors.accent else AppColors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                    )
                }
            }
        }
    }
}

/**
 * A tinted action button. The given colour supplies the icon, the text, a 10 percent fill and a 22
 * percent border, so one colour themes the whole button.
 */
@Composable
fun QuickActionButton(
    label: String,
    icon: ImageVector,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val shape10 = RoundedCornerShape(10.dp)
    Row(
        modifier = modifier
            .clip(shape10)
            .background(color.copy(alpha = 0.1f))
            .border(1.dp, color.copy(alpha = 0.22f), shape10)
            .clickable(onClick = onClick)
            .padding(vertical = 9.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = color,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = label,
            color = color,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Two action buttons of equal width, side by side. The first calls onAutoRecognize and the second
 * calls onBeginCanvasPick.
 */
@Composable
fun QuickActionsRow(
    onAutoRecognize: BeadCanvasAction,
    onBeginCanvasPick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        QuickActionButton(
            label = "\u81ea\u52a8\u8bc6\u522b",
            icon = Icons.Filled.AutoFixHigh,
            color = AppColors.accent,
            onClick = onAutoRecognize,
            modifier = Modifier.weight(1f),
        )
        QuickActionButton(
            label = "\u753b\u5e03\u70b9\u9009",
            icon = Icons.Filled.TouchApp,
            color = AppColors.secondaryAccent,
            onClick = onBeginCanvasPick,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * A small bold secondary-colour heading shared by the tolerance, range and used-colour sections.
 */
@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        color = AppColors.textSecondary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Hosts the sheet content in a modal bottom sheet. The caller's values and callbacks pass through,
 * together with the colour that matches selectedColorId.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackgroundRemoveSheet(
    selectedColorId: Int,
    onColorIndexChange: (Int) -> Unit,
    mode: FillDirection,
    onModeChange: (FillDirection) -> Unit,
    tolerance: Int,
    onToleranceChange: (Int) -> Unit,
    isPicking: Boolean,
    onPickingOnCanvasChange: (Boolean) -> Unit,
    colorList: ArrayList<LegendItem>,
    removeCount: Int,
    totalCount: Int,
    canApply: Boolean,
    onAutoRecognize: BeadCanvasAction,
    onBeginCanvasPick: () -> Unit,
    canvasState: BeadCanvasApplyAction,
    onDismiss: () -> Unit,
) {
    // Skipping the partial state makes the sheet open straight to full height and close without
    // stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The first colour whose id matches is used. With no match, or an empty list, this is null.
    val chosenColor = colorList.firstOrNull { it.id == selectedColorId }
    // A null dragHandle shows no handle at the top; dismissal still goes through onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppColors.sheetBackground,
        dragHandle = null,
    ) {
        BackgroundRemoveSheetContent(
            onDismiss,
            colorList,
            selectedColorId,
            onColorIndexChange,
            onPickingOnCanvasChange,
            chosenColor,
            removeCount,
            totalCount,
            onAutoRecognize,
            onBeginCanvasPick,
            mode,
            onModeChange,
            tolerance,
            onToleranceChange,
            canApply,
            canvasState,
        )
    }
}

/**
 * A card listing the canvas's used colours as chips in a horizontally scrolling row. It shows a
 * hint instead when the list is empty.
 */
@Composable
fun UsedColorsSection(
    colorList: ArrayList<LegendItem>,
    selectedColorId: Int,
    onColorSelect: (LegendItem) -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.cardBackground)
            .border(0.5.dp, AppColors.outline.copy(alpha = 0.5f), shape),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 10.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SectionTitle(text = "\u5df2\u7528\u8272")
            // The colour count and the swipe hint show only when there is at least one colour.
            if (colorList.isNotEmpty()) {
                Spacer(Modifier.width(6.dp))
                Text(
                    text = StringFormatter.formatCount(colorList.size, " \u8272"),
                    color = AppColors.textSecondary.copy(alpha = 0.85f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(Modifier.weight(1f))
            if (colorList.isNotEmpty()) {
                Text(
                    text = "\u5de6\u53f3\u6ed1\u52a8",
                    color = AppColors.textSecondary.copy(alpha = 0.55f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        if (colorList.isEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "\u753b\u5e03\u6682\u65e0\u5df2\u7528\u8272\uff0c\u8bf7\u81ea\u52a8\u8bc6\u522b\u6216\u753b\u5e03\u70b9\u9009",
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        } else {
            // The scroll state is remembered only in the non-empty branch, so emptying the list
            // drops the scroll position.
            val scroll = rememberScrollState()
            // horizontalScroll comes before padding, so the 12dp side padding scrolls with the
            // chips instead of staying fixed at the card edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scroll)
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                colorList.forEach { item ->
                    val on = item.id == selectedColorId
                    BackgroundRemoveColorChip(
                        item = item,
                        selected = on,
                        onClick = { onColorSelect(item) },
                    )
                }
            }
        }
    }
}

/**
 * The tolerance track: a thin bar filled up to [fraction], with the thumb at that point. The
 * thumb's centre stays [trackInset] inside both ends, so it never leaves the bar.
 */
@Composable
fun BoxWithConstraintsScope.SliderTrackContent(thumbSize: Dp, fraction: Float, trackInset: Dp) {
    // For example, with maxWidth 200dp and an 8dp inset, travel is 184dp, and a fraction of 0.25
    // fills 46dp.
    val travel = maxWidth - trackInset * 2
    // The grey background bar is padded by the inset on each side, so its width equals travel.
    Box(
        modifier = Modifier
            .padding(horizontal = trackInset)
            .fillMaxWidth()
            .height(4.dp)
            .clip(CircleShape)
            .background(AppColors.chipBackground),
    )
    // The accent fill starts at the same inset and grows with the fraction, from 0 to the full
    // travel.
    Box(
        modifier = Modifier
            .padding(start = trackInset)
            .width(travel * fraction)
            .height(4.dp)
            .clip(CircleShape)
            .background(AppColors.accent),
    )
    // Subtracting half the thumb centres it on the fill's end. Using the numbers above with a 14dp
    // thumb, the offset is 8 + 46 - 7 = 47dp.
    Box(
        modifier = Modifier
            .offset(x = trackInset + travel * fraction - thumbSize / 2)
            .size(thumbSize)
            .clip(CircleShape)
            .background(Color.White)
            .border(1.5.dp, AppColors.accent, CircleShape),
    )
}
