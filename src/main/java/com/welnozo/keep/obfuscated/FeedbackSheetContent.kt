/*
 * Renders the body of a bottom feedback sheet as a scrolling column: a title row with a close
 * button, an intro line, a contact picker, a bordered message field with a character counter, and
 * a gradient send button. Every editable value lives in a MutableState handed in by the caller, so
 * reads here and writes from the callbacks use the same state the caller holds. When enabled,
 * tapping send launches SendFeedbackCoroutine on the supplied scope with the sending flag, draft
 * text, source page, contact state and the dismiss, done and sheet-close callbacks. The close
 * button and the spinner both follow isSending.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes everything the sheet body needs as constructor values so invoke can be called from a
 * ColumnScope content lambda; isEnabled and draftText are fixed for this instance, while the
 * MutableState fields change on edits and recompose whatever reads them.
 */
@OptIn(ExperimentalMaterial3Api::class)
class FeedbackSheetContent(
    private val isEnabled: Boolean,
    private val onDismiss: () -> Unit,
    private val isSending: MutableState<Boolean>,
    private val feedbackState: MutableState<FeedbackContactType?>,
    private val inputState: MutableState<String>,
    private val draftText: String,
    private val messageState: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val sourcePage: String,
    private val onDone: () -> Unit,
    private val sheetState: SheetState,
    private val onSheetClose: (String) -> Unit,
) {
    /**
     * Builds its own Column inside the caller's column and places every section in it, 14 dp
     * apart.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // verticalScroll lets the sheet scroll when the 180 to 280 dp message box and the other
        // sections are taller than the sheet, and the 24 dp bottom padding keeps the send button
        // off the bottom edge.
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Header row
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalAlignment = Alignment.Companion.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = "写信聊聊",
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Companion.Bold,
                )
                // Close is disabled while isSending is true, so the sheet cannot be dismissed from
                // here during a send; otherwise it calls onDismiss directly.
                TextButton(
                    onClick = onDismiss,
                    enabled = !isSending.value,
                    content = { Text(text = "关闭", color = AppColors.textSecondary) },
                )
            }

            Text(
                text = "遇到 bug、卡顿或有新点子，随便写几句就好。我们会认真看每一条。",
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Companion.Medium,
            )

            // Contact section
            FeedbackContactSection(
                feedbackState.value,
                inputState.value,
                remember {
                    { type: FeedbackContactType ->
                        feedbackState.value = type
                        // Choosing another contact type clears the typed contact, so text entered
                        // for one type is not carried over to the next; the remembered lambdas
                        // keep the same instances across recompositions and write into the shared
                        // states.
                        inputState.value = ""
                    }
                },
                remember {
                    { contact: String ->
                        inputState.value = contact
                    }
                },
            )

            // Feedback input
            Column(
                modifier = Modifier.Companion,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = "反馈内容",
                    color = AppColors.textPrimary.copy(alpha = 0.78f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Companion.Bold,
                )
                // The box grows with the text from 180 dp up to 280 dp, and clip and border use
                // the same 16 dp rounded shape so the white fill and the outline line up.
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .heightIn(min = 180.dp, max = 280.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.Companion.White)
                        .border(1.dp, AppColors.outline, RoundedCornerShape(16.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Companion.TopStart,
                ) {
                    if (draftText.isEmpty()) {
                        Text(
                            text = "想说啥写这儿…",
                            color = AppColors.textSecondary.copy(alpha = 0.55f),
                            fontSize = 15.sp,
                        )
                    }
                    // Each keystroke writes messageState, which recomposes the field and the
                    // counter below.
                    BasicTextField(
                        value = messageState.value,
                        onValueChange = remember {
                            { text: String ->
                                messageState.value = text
                            }
                        },
                        modifier = Modifier.Companion.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 15.sp,
                        ),
                    )
                }
                // Shows the current message length against 2000; for example, a 37-character
                // message reads 37/2000.
                Text(
                    text = "${messageState.value.length}/2000",
                    modifier = Modifier.Companion.align(Alignment.Companion.End),
                    color = AppColors.textSecondary.copy(alpha = 0.75f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Companion.Medium,
                )
            }

            // "发送反馈" button with gradient
            val sendEnabled = isEnabled
            // When isEnabled is false, the plain Modifier adds no click handling and the button
            // gets the grey gradient instead of the accent one. indication = null draws no ripple
            // on press, and each tap launches on the coroutineScope given to the constructor.
            val clickModifier = if (sendEnabled) Modifier.Companion.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                // The send runs on the sheet's scope (the compiled form of this click is branch 0
                // of SheetActionLambda).
                onClick = {
                    coroutineScope.launch {
                        SendFeedbackCoroutine(isSending, context, draftText, sourcePage, feedbackState, onDone, onDismiss, sheetState, onSheetClose).run()
                    }
                },
            ) else Modifier.Companion

            // A 999 dp corner radius is more than half the button height, so both ends are fully
            // round. clickModifier comes after clip and background, so the whole pill is the tap
            // area, and the vertical padding after it sits inside that area.
            Box(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        if (sendEnabled) Brush.Companion.horizontalGradient(
                            colors = listOf(
                                AppColors.accentStart,
                                AppColors.accentEnd,
                            )
                        ) else Brush.Companion.horizontalGradient(
                            colors = listOf(
                                AppColors.textSecondary.copy(alpha = 0.35f),
                                AppColors.textSecondary.copy(alpha = 0.28f),
                            )
                        )
                    )
                    .then(clickModifier)
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Companion.Center,
            ) {
                // While isSending is true, a 20 dp white spinner replaces the label; the same
                // state object is passed to SendFeedbackCoroutine and also disables the close
                // button.
                if (isSending.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.Companion.height(20.dp),
                        color = Color.Companion.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = "发送反馈",
                        color = Color.Companion.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Companion.Bold,
                    )
                }
            }
        }
    }
}
