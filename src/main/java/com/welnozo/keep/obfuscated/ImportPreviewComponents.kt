/*
 * Builds the Compose pieces of an image-import preview screen: a navigation bar, a mode switcher,
 * a metrics row, a before/after comparison with a draggable divider, a value control with step
 * arrows, a direction pad and loading overlays. Most pieces hold no state and pass taps straight
 * to caller callbacks. The comparison view and the value control keep their drag state in
 * remembered holders. They read caller arguments through rememberUpdatedState, so code holding
 * those holders sees values from the latest composition. The step arrows snap a target onto the
 * step grid, clamp it to the range, and ask isWithinStep whether a press would change anything.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * Square tappable tile for the direction pad. The shape drives clipping, fill and the 1 dp
 * outline, so all three share the same corners. The content slot comes before onClick, so
 * positional callers such as ImportPreviewDPad must keep that order.
 */
@Composable
internal fun DPadButton(
    buttonSize: Dp,
    shape: RoundedCornerShape,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    background: Color = Color.White
) {
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clip(shape)
            .background(background, shape)
            .border(1.dp, AppColors.outline.copy(alpha = 0.75f), shape)
            .pointerInput(onClick) {
                // detectTapGestures reports a completed tap, so onClick fires on release, and no
                // press ripple is drawn.
                detectTapGestures { onClick() }
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Applies fillMaxSize on top of the caller's modifier and exposes the measured constraints to
 * content, so the slot can size itself from maxWidth or maxHeight.
 */
@Composable
internal fun ImportBeforeAfterComparePane(modifier: Modifier, content: @Composable BoxWithConstraintsScope.() -> Unit) = BoxWithConstraints(modifier.fillMaxSize()) { content() }

/**
 * Side-by-side comparison whose divider position is a fraction of the width. The caller owns
 * fraction; while dragging, the view shows its own dragFraction and, when the drag ends, reports it
 * through onFractionChange, kept within 0.12–0.88.
 */
@Composable
internal fun ImportBeforeAfterCompareView(
    label: String,
    fraction: Float,
    onFractionChange: (Float) -> Unit,
    beforeContent: @Composable () -> Unit,
    afterContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The pointer block below is keyed on Unit and never restarts, so it reads the callback and
    // the fraction through these holders instead of the values captured at first composition.
    val onFractionChangeState = rememberUpdatedState(onFractionChange)
    val fractionState = rememberUpdatedState(fraction)
    // Drag bookkeeping lives in remembered holders so it survives recomposition. All four go to
    // the gesture handler, and dragging and dragFraction also go to the position log effect.
    val dragging = remember { mutableStateOf(false) }
    val startFraction = remember { mutableFloatStateOf(fraction) }
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val dragFraction = remember { mutableFloatStateOf(fraction) }
    // While dragging the divider follows the finger, otherwise the external fraction
    val displayFraction = if ((dragging.value)) dragFraction.floatValue.coerceIn(0.08f, 0.92f) else fraction.coerceIn(0.08f, 0.92f)
    // Restarts whenever the external fraction, the drag flag or the shown position changes. The
    // shown position is clamped to 0.08–0.92, so a fraction of 0.97 or 1.0 is shown as 0.92, and
    // 0.0 is shown as 0.08.
    LaunchedEffect(fraction, dragging.value, displayFraction) { DragPositionLogger(fraction, displayFraction, dragging, dragFraction, null).invokeSuspend(Unit) }
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Attached to the full-size box, so drags anywhere in the comparison area reach
                // the handler.
                detectHorizontalDrag(onFractionChangeState, fractionState, dragging, startFraction, dragOffset, dragFraction)
            }
    ) {
        // Receives only the clamped displayFraction, never the raw fraction.
        BeforeAfterCompareContent(displayFraction, afterContent, beforeContent, label)(this)
    }
}

/**
 * Fills the pane and passes progress unchanged to AfterPaneUpdatingContent inside a constraints
 * scope.
 */
@Composable
internal fun ImportPreviewAfterPaneUpdatingOverlay(progress: Float) = BoxWithConstraints(Modifier.fillMaxSize()) { AfterPaneUpdatingContent(progress) }

/**
 * Vertical rule between controls, drawn in the outline color at 45 percent alpha, with a height
 * the caller chooses.
 */
@Composable
internal fun ImportPreviewControlDivider(dividerHeight: Dp) {
    Box(
        Modifier
            .padding(horizontal = 10.dp)
            .width(1.dp)
            .height(dividerHeight)
            .background(AppColors.outline.copy(alpha = 0.45f))
    )
}

/**
 * Stacks a small secondary-colored caption above the caller's control, both centered across the
 * full width.
 */
@Composable
internal fun ImportPreviewControlField(
    label: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(SpacingDp.TinyGap), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, color = AppColors.textSecondary, fontSize = 11.sp, fontWeight = FontWeight.Medium)
        content()
    }
}

/**
 * Lays out a cross of four arrow tiles around a highlighted center tile, plus one extra tile to
 * the right of the cross. All tiles share one size and corner shape, and each tile forwards taps
 * only to its own callback.
 */
@Composable
internal fun ImportPreviewDPad(onUp: () -> Unit, onDown: () -> Unit, onLeft: () -> Unit, onRight: () -> Unit, onCenter: () -> Unit, onSide: () -> Unit) {
    val cardHeight = SpacingDp.CardHeight
    val shape = RoundedCornerShape(7.dp)
    // Icons come from shared composable lambdas, so each tile's look is fixed here and the caller
    // supplies only the actions.
    val upIcon = ImportPreviewIcons.upIcon
    val leftIcon = ImportPreviewIcons.leftIcon
    val centerIcon = ImportPreviewIcons.centerIcon
    val rightIcon = ImportPreviewIcons.rightIcon
    val downIcon = ImportPreviewIcons.downIcon
    val sideIcon = ImportPreviewIcons.sideIcon
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacingDp.MinHeight)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Up sits alone above the middle row and down alone below it. The column's centering
            // places both over the center tile.
            DPadButton(cardHeight, shape, upIcon, onUp)
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                DPadButton(cardHeight, shape, leftIcon, onLeft)
                // Only the center tile overrides the white default background.
                DPadButton(cardHeight, shape, centerIcon, onCenter, AppColors.highlight)
                DPadButton(cardHeight, shape, rightIcon, onRight)
            }
            DPadButton(cardHeight, shape, downIcon, onDown)
        }
        // The side tile is a sibling of the cross column, so the row's vertical centering lines it
        // up with the middle row.
        DPadButton(cardHeight, shape, sideIcon, onSide)
    }
}

/**
 * Keeps its own dragValue copy of value and a dragging flag. It hands both, with the caller's
 * settings, to ImportPreviewDragControlContent, which draws inside the measured box.
 */
@Composable
internal fun ImportPreviewDragControl(value: Double, range: ClosedFloatingPointRange<Double>, step: Double, length: Float, enabled: Boolean, format: (Double) -> String, onValueChange: (Double) -> Unit, onDragStart: () -> Unit, onValueChangeFinished: (Double) -> Unit, modifier: Modifier = Modifier) {
    val dragging = remember { mutableStateOf(false) }
    val dragValue = remember { mutableDoubleStateOf(value) }
    // Holders are passed instead of raw values, so anything keeping them reads what the latest
    // composition supplied.
    val currentDragValue = rememberUpdatedState(dragValue.doubleValue)
    val rangeState = rememberUpdatedState(range)
    val stepState = rememberUpdatedState(step)
    val lengthState = rememberUpdatedState(length)
    val enabledState = rememberUpdatedState(enabled)
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val onValueChangeFinishedState = rememberUpdatedState(onValueChangeFinished)
    val onDragStartState = rememberUpdatedState(onDragStart)
    val hapticFeedback = LocalHapticFeedback.current
    // Runs after every successful composition, giving DoubleStateSync the caller's value and the
    // dragging flag alongside dragValue.
    SideEffect(DoubleStateSync(value, dragging, dragValue))
    // Position of the current value inside the range, 0..1
    val fraction = if (rangeState.value.endInclusive <= rangeState.value.start) 0.5f else ((dragValue.doubleValue - rangeState.value.start) / (rangeState.value.endInclusive - rangeState.value.start)).toFloat().coerceIn(0.0f, 1.0f)
    // Worked example for the fraction above: range 0.0..10.0 with dragValue 2.5 gives 0.25, and a
    // value of 12 gives 1.2, clamped to 1.0. A range whose end is not above its start gives 0.5
    // without dividing.
    val borderColor = if ((dragging.value)) AppColors.accent.copy(alpha = 0.55f) else AppColors.outline.copy(alpha = 0.6f)
    val borderAlpha = if ((dragging.value)) 0.55f else 0.6f
    // Fixed-height, full-width white track. Clipping before the background keeps the fill and the
    // content inside the rounded outline.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingDp.AvatarSize)
            .clip(RoundedCornerShape(SpacingDp.ControlCornerRadius))
            .background(Color.White)
            .border(1.dp, borderColor.copy(alpha = borderAlpha), RoundedCornerShape(SpacingDp.ControlCornerRadius))
    ) {
        // fraction goes in as a plain value because it is recomputed each composition. The other
        // settings travel as holders, and format is passed directly.
        ImportPreviewDragControlContent(
            fraction,
            stepState,
            dragValue,
            rangeState,
            hapticFeedback,
            onValueChangeFinishedState,
            currentDragValue,
            dragging,
            onDragStartState,
            lengthState,
            enabledState,
            onValueChangeState,
            format
        )(this)
    }
}

@Composable
internal fun ImportPreviewInitialLoadingOverlay(message: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // matchParentSize makes the 8 percent wash cover exactly the full-size outer box, behind
        // the centered card.
        Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.08f)))
        Column(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.42f), RoundedCornerShape(11.dp))
                .padding(horizontal = 16.dp, vertical = 11.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            Text(message, color = Color.White.copy(alpha = 0.95f), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Shows four metrics on one centered line: the grid text as given, then bead count, color count
 * and long side, each with a fixed label or suffix.
 */
@Composable
internal fun ImportPreviewMetricsRow(gridText: String, beadCount: Int, colorCount: Int, longSide: Int, modifier: Modifier = Modifier) {
    val list = listOf(
        MetricItem(ImportPreviewIcons.gridIcon, gridText),
        MetricItem(ImportPreviewIcons.beadCountIcon, "${beadCount}颗"),
        MetricItem(ImportPreviewIcons.colorCountIcon, "$colorCount 色"),
        MetricItem(ImportPreviewIcons.longSideIcon, "长边 $longSide")
    )
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // A dot is emitted before every item except the first, so four items give three dots.
        list.forEachIndexed { index, item ->
            if (index > 0) Text("·", modifier = Modifier.padding(horizontal = 6.dp), color = AppColors.textSecondary.copy(alpha = 0.5f), fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                item.icon()
                Text(item.text, color = AppColors.textPrimary.copy(alpha = 0.88f), fontSize = 11.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace)
            }
        }
    }
}

/**
 * Segmented control with one segment per ImportMode entry, in declaration order. A tap
 * reports that segment's mode, and the segment equal to selection gets a shadow and a filled
 * background.
 */
@Composable
internal fun ImportPreviewModeSwitcher(selection: ImportMode, onSelect: (ImportMode) -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(13.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.switcherBackground)
            .border(1.dp, AppColors.switcherBorder, shape)
            .padding(3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ImportMode.entries.forEach {
            val isSelected = (it == selection)
            // Both branches start with weight(1f), so every segment gets an equal share of the row
            // whatever its label length. Clipping before clickable keeps the press ripple inside
            // the rounded segment.
            val clickable: Modifier = if (isSelected) Modifier
                .weight(1f)
                .shadow(4.dp, RoundedCornerShape(10.dp), spotColor = AppColors.shadow)
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.selectedBackground, RoundedCornerShape(10.dp)) else Modifier
                .weight(1f)
                .clip(RoundedCornerShape(10.dp))
            Box(
                modifier = clickable
                    .clickable { onSelect(it) }
                    .padding(vertical = 9.dp),
                contentAlignment = Alignment.Center
            ) {
                // The when is exhaustive over the enum, so adding a mode will not compile until it
                // gets a label here.
                val string = when (it) {
                    ImportMode.BEAD_PATTERN -> "拼豆图纸"
                    ImportMode.IMAGE_CONVERT -> "图片转换"
                    ImportMode.COLOR_BLOCK_CONVERT -> "色块提炼"
                }
                Text(
                    text = string,
                    color = if (isSelected) AppColors.accent else AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * The weighted title takes all leftover width, pushing cancel to the start and confirm to the end.
 */
@Composable
internal fun ImportPreviewNavBar(enabled: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        TextButton(onCancel, content = ImportPreviewIcons.cancelLabel)
        Text("转换预览", modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        // enabled both disables the button and is passed to ImportPreviewStartButton for its
        // label.
        TextButton(onConfirm, enabled = enabled) { ImportPreviewStartButton(enabled) }
    }
}

/**
 * RoundedCornerShape(50) rounds each corner by half the height, giving a pill-shaped chip.
 */
@Composable
internal fun CompareBadge(label: String) {
    Text(
        text = label,
        modifier = Modifier
            .background(Color.White.copy(alpha = 0.55f), RoundedCornerShape(50))
            .border(0.5.dp, Color.White.copy(alpha = 0.35f), RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = AppColors.textPrimary.copy(alpha = 0.88f),
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * The target is computed, snapped and clamped on every composition. The arrow is dimmed and
 * unclickable when a press would land on the current value.
 */
@Composable
internal fun DragControlStepArrow(
    delta: Double,
    current: Double,
    range: ClosedRange<Double>,
    step: Double,
    onStep: (Double) -> Unit
) {
    val target = current + delta
    // Snap the target onto the step grid, then keep it inside the range
    val rounded = if (step >= 1.0) (target / step).roundToLong() * step else {
        val inverse = 1 / step
        (target * inverse).roundToLong() / inverse
    }
    // Clamping after snapping lets an off-grid range end be reached: on range 0..9 with step 5, a
    // target of 12 snaps to 10 and then clamps to 9.
    val clamped = min(range.endInclusive, max(range.start, rounded))
    // Example: at current 10 on range 0..10 with step 1, pressing right snaps to 11 and clamps to
    // 10, which counts as no move, so the arrow is disabled.
    val atLimit = isWithinStep(clamped, current, step)
    val tint = if (atLimit) AppColors.textSecondary.copy(alpha = 0.28f) else AppColors.accent.copy(alpha = 0.88f)
    Box(
        modifier = Modifier
            .width(30.dp)
            .fillMaxHeight()
            .clickable(enabled = !atLimit) { onStep(clamped) },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = if (delta < 0.0) Icons.AutoMirrored.Filled.KeyboardArrowLeft else Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = if (delta < 0.0) "减小" else "增大",
            modifier = Modifier.size(14.dp),
            tint = tint
        )
    }
}

// True when both values fall on the same step: whole numbers for steps of 1 or more, otherwise within 45% of a step
internal fun isWithinStep(value: Double, current: Double, step: Double): Boolean = if (step >= 1.0) value.roundToLong() == current.roundToLong() else abs(value - current) < step * 0.45
