/*
 * Composes a numeric stepper inside a BoxWithConstraints. A tinted strip sized from the available
 * width is drawn first. A row is then laid over it with a step-down arrow, a draggable centre that
 * shows the formatted value, and a step-up arrow. All three controls edit the same
 * MutableDoubleState and report completion through the same onValueChangeFinished holder. Inputs
 * that are read during composition, such as step and arrow style, use .value, so the arrows and
 * text recompose when they change. The drag gesture receives the holders themselves.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The drag gesture below is keyed on Unit, so it is not restarted on recomposition. Passing
 * callbacks and settings as State holders lets it read their latest values when it runs.
 */
class ImportPreviewDragControlContent(
    private val widthFraction: Float,
    private val step: State<Double>,
    private val value: MutableDoubleState,
    private val arrowStyle: State<StepArrowStyle>,
    private val haptics: HapticFeedback,
    private val onValueChangeFinished: State<(Double) -> Unit>,
    private val dragOrigin: State<Double>,
    private val dragging: MutableState<Boolean>,
    private val onDragStart: State<() -> Unit>,
    private val pixelsPerStep: State<Float>,
    private val fastDrag: State<Boolean>,
    private val onValueChange: State<(Double) -> Unit>,
    private val format: (Double) -> String,
) {
    @Composable
    operator fun invoke(
        `$this$BoxWithConstraints`: BoxWithConstraintsScope,
    ) {
        // The strip width is a fraction of the maximum width, floored at 18.dp. For example,
        // 120.dp × 0.1 gives 12.dp, which becomes 18.dp.
        val arrowW = (`$this$BoxWithConstraints`.maxWidth * widthFraction).coerceAtLeast(18.dp)
        // Drawn before the Row, so the Row paints over it.
        Box(
            Modifier
                .fillMaxHeight()
                .width(arrowW)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            ThemeColors.gradientStart.copy(alpha = 0.14f),
                            ThemeColors.gradientEnd.copy(alpha = 0.1f),
                        ),
                    ),
                ),
        )
        // matchParentSize is a BoxScope extension, so the receiver scope is brought in with
        // `with`. The row then covers the same bounds as the parent, inset 2.dp horizontally.
        Row(
            with(`$this$BoxWithConstraints`) { Modifier.matchParentSize() }.padding(horizontal = 2.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both arrows are identical except for the sign of the first argument and their
            // handler. Each handler gets onValueChangeFinished, the same as the drag gesture.
            DragControlStepArrow(
                step.value * -1.0,
                value.doubleValue,
                arrowStyle.value,
                step.value,
                StepDownHandler(haptics, value, onValueChangeFinished),
            )
            // Weight 1 gives the centre all the width left between the two arrows. The drag
            // gesture applies to this area only, so drags that start on an arrow are not handled
            // here.
            Box(
                Modifier
                    .weight(
                        1.0f, fill = true
                    )
                    .fillMaxHeight()
                    .pointerInput(
                        Unit,
                        DragValueGesture(
                            haptics,
                            dragOrigin,
                            dragging,
                            value,
                            onDragStart,
                            arrowStyle,
                            step,
                            pixelsPerStep,
                            fastDrag,
                            onValueChange,
                            onValueChangeFinished,
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // format is a plain function, not a State, and is called on every composition of
                // this box.
                val vText = format(value.doubleValue)
                // The font shrinks for fractional steps: a step of 1.0 or more uses 14sp, while a
                // step of 0.25 uses 12sp. Monospace digits keep the text width steady as the value
                // changes.
                Text(
                    text = vText,
                    color = ThemeColors.labelColor,
                    fontSize = (if (step.value >= 1.0) 14 else 12).sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
            DragControlStepArrow(
                step.value,
                value.doubleValue,
                arrowStyle.value,
                step.value,
                StepUpHandler(haptics, value, onValueChangeFinished),
            )
        }
    }
}
