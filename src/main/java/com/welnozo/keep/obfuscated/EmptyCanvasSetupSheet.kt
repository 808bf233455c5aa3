/*
 * Builds the bottom sheet for setting up an empty canvas, where the user picks an aspect ratio and
 * a precision value and then confirms with a create button. EmptyCanvasSetupSheet holds all the
 * state: the ratio selection, the custom width and height, and the raw precision. The private
 * composables below only render values and report user actions back through callbacks. On every
 * recomposition the sheet recomputes the selected ratio and the normalized precision. Both feed
 * Geometry.canvasSize for the size readout and the EmptyCanvasConfiguration handed to the create
 * callback.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/**
 * 空白画布比例/精度底部弹窗：比例宫格 + 精度条。
 */
@Composable
fun EmptyCanvasSetupSheet(
    onDismiss: () -> Unit,
    canvasRepository: ((EmptyCanvasConfiguration) -> Unit)?,
) {
    // Starts on the square preset. A selection is either a PresetState wrapping one preset or the
    // CustomSelection object.
    var selection by remember { mutableStateOf<AspectSelection>(PresetState(AspectPreset.SQUARE)) }
    // Custom dimensions start at 4 by 3. They live here rather than in the editor that
    // AnimatedVisibility removes, so they survive switching to a preset and back.
    var customWidth by remember { mutableIntStateOf(4) }
    var customHeight by remember { mutableIntStateOf(3) }
    // Holds the raw slider value, which the slider's range keeps between 0.5 and 6. It is
    // normalized only where it is read.
    var precision by remember { mutableDoubleStateOf(1.0) }
    // For a custom ratio the raw width and height are divided, not the reduced pair, which gives
    // the same value. The height floor of 1 keeps the division away from zero. For example, 4 and
    // 3 give 1.333.
    val selectedRatio = when (val current = selection) {
        is PresetState -> current.preset.ratio
        CustomSelection -> customWidth.toDouble() / customHeight.coerceAtLeast(1)
    }
    // Both the size readout and the created configuration use this normalized value, never the raw
    // precision.
    val panelHeightRatio = Geometry.normalizePrecision(precision)
    val canvasInfo = Geometry.canvasSize(selectedRatio, panelHeightRatio)

    // 自定义比例按最大公约数约分后显示
    val reducedWidth = customWidth.coerceAtLeast(1)
    val reducedHeight = customHeight.coerceAtLeast(1)
    var divisor = reducedWidth
    var remainder = reducedHeight
    // This is Euclid's algorithm. For 1920 and 1080 the remainders run 840, 240, 120, 0, so
    // divisor ends at 120 and the text becomes "16:9". For the default 4 and 3 the remainders run
    // 1, 0, so divisor is 1 and the text stays "4:3".
    while (remainder != 0) {
        val next = divisor % remainder
        divisor = remainder
        remainder = next
    }
    // Both inputs are at least 1, so divisor already ends at 1 or more. maxOf only adds a floor
    // before the divisions.
    val gcd = maxOf(1, divisor)
    val customRatioText = "${reducedWidth / gcd}:${reducedHeight / gcd}"

    val scrollState = rememberScrollState()
    // rememberWarmSheetScrollConnection receives the same scroll state that the column below
    // scrolls with.
    val sheetScrollConnection = rememberWarmSheetScrollConnection(scrollState)
    WarmModalSheet(
        onDismiss = onDismiss,
        containerColor = AppColors.sheetBackground,
        sheetSize = SheetSize.INTRINSIC,
    ) {
        // nestedScroll comes before verticalScroll, so the connection is the nested-scroll parent
        // that sees the scroll deltas the column dispatches.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(sheetScrollConnection)
                .verticalScroll(scrollState),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The close icon calls the same onDismiss that the sheet itself receives.
                IconButton(onClick = onDismiss) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭",
                        tint = AppColors.textPrimary,
                    )
                }
                Text(
                    text = "空白画布",
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(start = 4.dp),
                )
                // The weighted spacer pushes the create button to the end of the row. Creating
                // never calls onDismiss, and a null canvasRepository makes the button do nothing.
                Spacer(Modifier.weight(1f))
                // The canvas is created from the ratio and precision shown in the sheet.
                TextButton(
                    onClick = {
                        canvasRepository?.invoke(EmptyCanvasConfiguration(selectedRatio, panelHeightRatio))
                    },
                ) {
                    Text(
                        text = "创建",
                        color = AppColors.accent,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            HorizontalDivider(color = AppColors.divider)

            // These callbacks only write the sheet's state. onSwap reads both values into locals
            // before assigning; if it wrote customWidth first, the second read would return the
            // new width and leave both equal. Chip selection sets both dimensions but does not
            // change selection, because the chips are shown only while custom is already selected.
            AspectBlock(
                selection = selection,
                customText = customRatioText,
                ratio = selectedRatio,
                customWidth = customWidth,
                customHeight = customHeight,
                onPresetSelect = { preset ->
                    selection = PresetState(preset)
                },
                onCustomSelect = {
                    selection = CustomSelection
                },
                onWidthChange = { width ->
                    customWidth = width.coerceAtLeast(1)
                },
                onHeightChange = { height ->
                    customHeight = height.coerceAtLeast(1)
                },
                onSwap = {
                    val swappedWidth = customHeight.coerceAtLeast(1)
                    val swappedHeight = customWidth.coerceAtLeast(1)
                    customWidth = swappedWidth
                    customHeight = swappedHeight
                },
                onChipSelect = { chip ->
                    customWidth = chip.width.coerceAtLeast(1)
                    customHeight = chip.height.coerceAtLeast(1)
                },
            )

            // The readout joins canvasSize's two components with ×. The precision callback stores
            // the raw slider value unchanged.
            SizeBlock(
                ratioText = "${canvasInfo.first}×${canvasInfo.second}",
                precision = precision,
                onPrecisionChange = { raw ->
                    precision = raw
                },
            )
        }
    }
}

/**
 * Renders the precision section: a heading with the computed canvas size on the right, a slider
 * for the raw precision, and three labels under the slider.
 */
@Composable
private fun SizeBlock(
    ratioText: String,
    precision: Double,
    onPrecisionChange: (Double) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Text("精度", color = AppColors.textPrimary, fontSize = 16.sp)
            Spacer(Modifier.width(12.dp))
            Text(
                text = ratioText,
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Monospace,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
            )
        }

        // The slider works in Float, so the value crosses to Double and back on every change.
        // steps evaluates to 109.
        AppSheetSlider(
            value = precision.toFloat(),
            onValueChange = { raw ->
                onPrecisionChange(raw.toDouble())
            },
            valueRange = 0.5f..6f,
            steps = 110.0.roundToInt() - 1,
        )

        // The two end labels are derived from the slider's range ends. Each is the normalized
        // precision at that end times 29, rounded to the nearest integer. The middle label is
        // fixed text.
        val widthAt05 = (Geometry.normalizePrecision(0.5) * 29).roundToInt()
        val widthAt6 = (Geometry.normalizePrecision(6.0) * 29).roundToInt()
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Text(
                text = "长边 $widthAt05",
                color = AppColors.textSecondary.copy(alpha = 0.9f),
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = "单板 29",
                color = AppColors.textSecondary.copy(alpha = 0.9f),
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = "$widthAt6",
                color = AppColors.textSecondary.copy(alpha = 0.9f),
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.End,
            )
        }
    }

}

/**
 * Renders the ratio section. It builds one grid item per preset in AspectPreset.all order,
 * followed by a single custom item. The custom editor appears below the grid only while custom is
 * selected.
 */
@Composable
private fun AspectBlock(
    selection: AspectSelection,
    customText: String,
    ratio: Double,
    customWidth: Int,
    customHeight: Int,
    onPresetSelect: (AspectPreset) -> Unit,
    onCustomSelect: () -> Unit,
    onWidthChange: (Int) -> Unit,
    onHeightChange: (Int) -> Unit,
    onSwap: () -> Unit,
    onChipSelect: (SizeChip) -> Unit,
) {
    val isCustomSelected = selection is CustomSelection
    val items = buildList {
        for (aspectPreset in AspectPreset.all) {
            // This compares against a freshly built PresetState, so it matches only if PresetState
            // compares by value.
            val isSelected = selection == PresetState(aspectPreset)
            add(
                AspectGridItem(aspectPreset.title, aspectPreset.subtitle, aspectPreset.ratio, isSelected, false) {
                    onPresetSelect(aspectPreset)
                },
            )
        }
        // The custom cell shows the reduced ratio text when selected and the fixed "任意" otherwise.
        // Its silhouette draws the passed ratio, which is the chosen preset's ratio while a preset
        // is selected. It is the only item built with showsEditGlyph set to true.
        add(
            AspectGridItem("自定义", if (isCustomSelected) customText else "任意", ratio, isCustomSelected, true, onCustomSelect),
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("比例", color = AppColors.textPrimary, fontSize = 16.sp)
            // The reduced ratio is repeated at the right of the heading only for the custom
            // selection.
            if (isCustomSelected) {
                Spacer(Modifier.weight(1f))
                Text(
                    text = customText,
                    color = AppColors.accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                    maxLines = 1,
                )
            }
        }

        AspectRatioGrid(items)

        // The editor fades and expands in when custom is chosen and collapses out otherwise. The
        // sheet owns the values it edits, so they persist while the editor is hidden.
        AnimatedVisibility(
            visible = isCustomSelected,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            CustomRatioQuickEditor(
                width = customWidth,
                height = customHeight,
                onWidthChange = onWidthChange,
                onHeightChange = onHeightChange,
                onSwap = onSwap,
                onPresetClick = onChipSelect,
            )
        }
    }

}

/**
 * Lays items out three per row, with each cell taking an equal weighted share of the width.
 */
@Composable
private fun AspectRatioGrid(items: List<AspectGridItem>) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val rows = items.chunked(3)
        for (rowItems in rows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (item in rowItems) {
                    AspectOptionCell(
                        title = item.title,
                        subtitle = item.subtitle,
                        ratio = item.ratio,
                        isSelected = item.isSelected,
                        showsEditGlyph = item.showsEditGlyph,
                        onClick = item.onClick,
                        modifier = Modifier.weight(1f),
                    )
                }
                // Pads a short last row with weighted spacers so its cells keep a third of the
                // width instead of stretching. For example, seven items give rows of 3, 3 and 1,
                // and the last row gets two spacers.
                repeat(3 - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Renders one grid cell: a silhouette of the ratio above a title and a one-line subtitle. When
 * selected, the cell is tinted and gets a 1.5dp accent border; otherwise its border has zero width
 * and is transparent.
 */
@Composable
private fun AspectOptionCell(
    title: String,
    subtitle: String,
    ratio: Double,
    isSelected: Boolean,
    showsEditGlyph: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(10.dp)
    val foreground = if (isSelected) AppColors.accent else AppColors.textPrimary
    Column(
        modifier = modifier
            .clip(shape)
            .background(if (isSelected) accentColor else surfaceColor)
            .border(
                width = if (isSelected) 1.5.dp else 0.dp,
                color = if (isSelected) AppColors.accent else Color.Transparent,
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp),
            contentAlignment = Alignment.Center,
        ) {
            AspectSilhouette(ratio = ratio, isSelected = isSelected)
            // The small badge appears only on a selected cell that asked for the edit glyph. The
            // offset moves it 4dp right and 4dp up, past the top-end corner of the 28dp box.
            if (showsEditGlyph && isSelected) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(4.dp, (-4).dp)
                        .size(14.dp)
                        .background(AppColors.accent, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.Menu,
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = Color.White,
                    )
                }
            }
        }
        Text(
            text = title,
            color = foreground,
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
            modifier = Modifier.padding(top = 6.dp),
        )
        Text(
            text = subtitle,
            color = foreground,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
            maxLines = 1,
            modifier = Modifier.padding(top = 0.dp),
        )
    }
}

/**
 * Draws a rounded outline whose proportions follow ratio, fitted inside a 32 by 26 dp box.
 */
@Composable
private fun AspectSilhouette(ratio: Double, isSelected: Boolean) {
    val boxWidth = 32.dp
    val boxHeight = 26.dp
    val rectWidth: Dp
    val rectHeight: Dp
    // Ratios of 1 or more take the full 32dp width and derive the height; smaller ratios take the
    // full 26dp height and derive the width. The caps keep the result inside the box. For example,
    // 16:9 (1.778) gives 32 by 18 dp, and 3:4 (0.75) gives 19.5 by 26 dp.
    if (ratio >= 1.0) {
        rectWidth = boxWidth
        rectHeight = (boxWidth.value / ratio).dp.coerceAtMost(boxHeight)
    } else {
        rectHeight = boxHeight
        rectWidth = (boxHeight.value * ratio).dp.coerceAtMost(boxWidth)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth(0.88f)
            .height(28.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(rectWidth, rectHeight)
                .clip(RoundedCornerShape(3.dp))
                .border(
                    width = 1.5.dp,
                    color = if (isSelected) AppColors.accent else AppColors.textSecondary.copy(alpha = 0.45f),
                    shape = RoundedCornerShape(3.dp),
                ),
        )
    }
}

/**
 * Renders the editor for the custom ratio: two steppers for width and height with a swap button,
 * then a row of chips from SizeChip.all that set both values at once.
 */
@Composable
private fun CustomRatioQuickEditor(
    width: Int,
    height: Int,
    onWidthChange: (Int) -> Unit,
    onHeightChange: (Int) -> Unit,
    onSwap: () -> Unit,
    onPresetClick: (SizeChip) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(surfaceColor)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The row aligns its children to the bottom. With 10dp of bottom padding, the colon sits
        // beside the text fields rather than the steppers' labels.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            RatioAxisStepper(
                label = "宽",
                value = width,
                onValueChange = onWidthChange,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = ":",
                color = AppColors.textSecondary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 10.dp),
            )
            RatioAxisStepper(
                label = "高",
                value = height,
                onValueChange = onHeightChange,
                modifier = Modifier.weight(1f),
            )
            // The swap button only forwards to onSwap; the sheet's handler does the exchange.
            IconButton(
                onClick = onSwap,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(accentColor),
            ) {
                Text(
                    text = "⇄",
                    color = AppColors.accent,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The chip row scrolls horizontally with its own remembered scroll state, separate from
        // the sheet's vertical scroll.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            for (chip in SizeChip.all) {
                // The match compares the raw width and height with the chip's own values, without
                // reducing either pair.
                val isSelected = width == chip.width && height == chip.height
                Text(
                    text = chip.label,
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(if (isSelected) accentColor else Color.White)
                        .border(
                            width = if (isSelected) 1.5.dp else 1.dp,
                            color = if (isSelected) AppColors.accent else outlineColor,
                            shape = RoundedCornerShape(50),
                        )
                        .clickable { onPresetClick(chip) }
                        .padding(horizontal = 10.dp, vertical = 7.dp),
                    color = if (isSelected) AppColors.accent else AppColors.textPrimary,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}

/**
 * Renders one axis of the custom ratio: a label above a minus button, a numeric text field and a
 * plus button.
 */
@Composable
private fun RatioAxisStepper(
    label: String,
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier,
) {
    // Keeps the field's text separate from value, so the user can hold partial input such as an
    // empty field.
    var text by remember { mutableStateOf(value.toString()) }
    // Rewrites the text whenever value changes. This covers the buttons, swap and chips, as well
    // as typed numbers once the parent has applied them.
    LaunchedEffect(value) {
        text = value.toString()
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = label,
            color = AppColors.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .border(1.dp, outlineColor, RoundedCornerShape(10.dp))
                .padding(horizontal = 3.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decrement stops at 1. The increment button below adds 1 with no cap here.
            IconButton(
                onClick = { onValueChange((value - 1).coerceAtLeast(1)) },
                modifier = Modifier.size(30.dp),
            ) {
                Text(
                    text = "−",
                    color = AppColors.textSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Each keystroke is stored exactly as typed, but only its digits are parsed, so "1a2"
            // reports 12. If no digits remain, nothing is reported and value stays unchanged.
            BasicTextField(
                value = text,
                onValueChange = { raw ->
                    text = raw
                    val digits = raw.filter { it.isDigit() }
                    if (digits.isNotEmpty()) {
                        // toIntOrNull returns null for a digit string too long for Int, and that
                        // input is ignored. A parsed 0 is raised to 1.
                        digits.toIntOrNull()?.let { parsed ->
                            onValueChange(parsed.coerceAtLeast(1))
                        }
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp, vertical = 0.dp),
                textStyle = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                cursorBrush = SolidColor(AppColors.accent),
            )
            IconButton(
                onClick = { onValueChange(value + 1) },
                modifier = Modifier.size(30.dp),
            ) {
                Text(
                    text = "+",
                    color = AppColors.accent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

    }
}

/**
 * File-private colors shared by the cells, the editor and the chips. surfaceColor is simply
 * AppColors.surface.
 */
private val outlineColor = Color(0xFFF0EBE3)
private val surfaceColor = AppColors.surface
private val accentColor = Color(0xFFFFF5F2)
