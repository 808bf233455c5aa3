/*
 * Builds a modal bottom sheet with a required message and an optional contact method and value,
 * plus the helpers that end a send. FeedbackSheet owns all input and sending state. On each
 * recomposition it derives the trimmed texts and the submit flag, then passes the states into
 * FeedbackSheetContent, which fills the sheet body. FeedbackContactSection and
 * FeedbackContactMethodChip are stateless: they draw chips and a contact field from values and
 * report changes through callbacks. hideSheetAndFinish ends a send by clearing the sending flag,
 * hiding the sheet, then calling the dismiss and success callbacks in that order.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackSheet(
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open and stay at full height, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These remember calls have no keys, so the draft, contact choice and sending flag survive
    // recomposition and reset only when the sheet leaves composition.
    val content = remember { mutableStateOf("") }
    val contactType = remember { mutableStateOf<FeedbackContactType?>(null) }
    val contactText = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    // Both trimmed values are recomputed on every recomposition, so they always match the latest
    // typed text.
    val trimmedContent = content.value.trim()
    val trimmedContact = contactText.value.trim()
    // Whitespace-only input cannot be sent: "  " trims to "" and gives false, while "ok " trims to
    // "ok" and gives true unless a send is already running.
    val canSubmit = trimmedContent.isNotEmpty() && !isSubmitting.value

    ModalBottomSheet(
        onDismissRequest = { if (!isSubmitting.value) onDismiss() },
        sheetState = sheetState,
        containerColor = Color(0xFFFDFBF7)
    ) {
        // The body with the send button reads and writes the states kept here; a failed send
        // hands its message to onFailure.
        FeedbackSheetContent(
            isEnabled = canSubmit,
            onDismiss = onDismiss,
            isSending = isSubmitting,
            feedbackState = contactType,
            inputState = contactText,
            draftText = content.value,
            messageState = content,
            coroutineScope = coroutineScope,
            context = context,
            sourcePage = trimmedContact,
            onDone = onSuccess,
            sheetState = sheetState,
            onSheetClose = onFailure,
        )(this)
    }
}

/**
 * Holds no state of its own: the caller supplies the selected type and text, and receives every
 * chip tap and edit through the callbacks.
 */
@Composable
fun FeedbackContactSection(
    contactType: FeedbackContactType?,
    text: String,
    onContactTypeSelected: (FeedbackContactType) -> Unit,
    onTextChange: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "联系方式（选填）",
            color = AppColors.textPrimary.copy(alpha = 0.78f),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "方便我们回复你，可不填",
            color = AppColors.textSecondary.copy(alpha = 0.88f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // Horizontal scrolling keeps every chip on one line, even when their labels are wider than
        // the screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One chip per enum entry in declaration order; only the chip equal to contactType is
            // drawn as selected.
            FeedbackContactType.entries.forEach { type ->
                FeedbackContactMethodChip(
                    label = type.label,
                    selected = contactType == type,
                    onClick = { onContactTypeSelected(type) }
                )
            }
        }
        // With no type chosen, the input field is not composed at all, but the caller's text is
        // left untouched.
        if (contactType != null) {
            // This when has no else branch, so it must cover every FeedbackContactType entry, and
            // adding an entry will not compile until it is mapped here.
            val keyboardType = when (contactType) {
                FeedbackContactType.PHONE -> KeyboardType.Phone
                FeedbackContactType.WECHAT -> KeyboardType.Ascii
                FeedbackContactType.EMAIL -> KeyboardType.Email
            }
            // The field is single-line, with autocorrect and capitalization turned off, so the
            // contact is kept exactly as typed.
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .border(
                        width = 1.dp,
                        color = AppColors.border,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 15.sp),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = keyboardType
                ),
                singleLine = true,
                decorationBox = { inner -> FeedbackContactPlaceholder(text, contactType)(inner) }
            )
        }
    }
}

@Composable
fun FeedbackContactMethodChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // An int here is a percentage, and 50 gives fully round ends, a pill shape.
    val shape = RoundedCornerShape(50)
    // Modifier order matters: shadow comes before clip so the glow is not cut off, and clip comes
    // before background and clickable so the fill and ripple follow the pill. Padding comes last
    // so it sits inside the tappable area.
    Box(
        modifier = Modifier
            .then(
                if (selected) {
                    Modifier.shadow(
                        elevation = 6.dp,
                        shape = shape,
                        ambientColor = AppColors.accent.copy(alpha = 0.28f)
                    )
                } else {
                    Modifier
                }
            )
            .clip(shape)
            .then(
                if (selected) {
                    // Only the selected chip gets the accent gradient; unselected chips use a
                    // white fill with a border instead.
                    Modifier.background(
                        Brush.horizontalGradient(
                            listOf(AppColors.accent, AppColors.accentSecondary.copy(alpha = 0.92f))
                        )
                    )
                } else {
                    Modifier
                        .background(Color.White)
                        .border(1.dp, AppColors.border, shape)
                }
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else AppColors.textPrimary.copy(alpha = 0.88f),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * Callers must run this from a coroutine, since hiding the sheet suspends until its animation
 * ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheetAndFinish(
    onDismiss: () -> Unit,
    isSubmitting: MutableState<Boolean>,
    sheetState: SheetState,
    onSuccess: () -> Unit
) {
    // The flag is cleared first so the sheet's dismiss guard stops blocking before the hide and
    // callbacks run.
    isSubmitting.value = false
    // A failed hide must not keep the callbacks from running.
    runCatching { sheetState.hide() }
    // The dismiss callback always runs before the success callback, whether the hide succeeded or
    // not.
    onDismiss()
    onSuccess()
}
