/*
 * Draws full-screen modal feedback dialogs over a dimmed scrim. SaveFeedbackOverlay and
 * ExportRewardPromptOverlay both pass their content to SaveFeedbackScrimOverlay. That function
 * places a fixed-width rounded card above other content. Back presses and taps on the scrim reach
 * the dismiss callback only when the overlay is dismissable. Each card's content comes from a
 * helper whose result is invoked straight away inside the card, and SaveFeedbackIcon turns a
 * ResultStatus into a gradient circle with a glyph.
 */
package com.welnozo.keep.obfuscated

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

/**
 * Always dismissable: a back press or a tap on the scrim runs onCancel, the same callback the
 * prompt content receives.
 */
@Composable
fun ExportRewardPromptOverlay(onCancel: () -> Unit, rewardAction: () -> Unit, modifier: Modifier = Modifier) {
    SaveFeedbackScrimOverlay(onDismiss = onCancel, dismissable = true, modifier = modifier) {
        ExportRewardPromptLambda(rewardAction, onCancel)()
    }
}

/**
 * A null title becomes an empty string before it reaches the content. Because dismissable defaults
 * to true, back and scrim taps call onDismiss unless the caller turns this off.
 */
@Composable
fun SaveFeedbackOverlay(kind: ResultStatus, title: String?, message: String, onDismiss: () -> Unit, modifier: Modifier = Modifier, dismissable: Boolean = true, extraContent: (@Composable () -> Unit)? = null) {
    SaveFeedbackScrimOverlay(onDismiss = onDismiss, dismissable = dismissable, modifier = modifier) {
        SaveFeedbackOverlayContent(kind, title.orEmpty(), message, extraContent, onDismiss)()
    }
}

@Composable
fun SaveFeedbackScrimOverlay(onDismiss: () -> Unit, dismissable: Boolean, modifier: Modifier, content: @Composable () -> Unit) {
    // Back press only dismisses when the overlay is dismissable
    val onBack = remember(dismissable, onDismiss) { { if (dismissable) onDismiss() } }
    // The remembered lambda is keyed on both inputs, so a new flag or callback replaces it.
    // BackHandler stays registered when the overlay is not dismissable, so the back press is taken
    // and does nothing.
    BackHandler(onBack = onBack)
    // zIndex 2000 draws the scrim above its siblings. The click handler is added only when the
    // overlay is dismissable.
    Box(modifier = modifier.fillMaxSize().zIndex(2000f).background(Color.Black.copy(alpha = 0.35f)).then(if (dismissable) Modifier.clickable(onClick = onDismiss) else Modifier), contentAlignment = Alignment.Center) {
        // The card has the fixed overlayWidth, with its content stacked from the top and centred
        // horizontally.
        Column(modifier = Modifier.width(overlayWidth).clip(RoundedCornerShape(24.dp)).background(AppColors.cardBackground).clickable(enabled = false, onClick = {}).padding(horizontal = 24.dp, vertical = 28.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) { content() }
    }
}

/**
 * Neither when expression has an else branch, so every ResultStatus value must appear in each of
 * them.
 */
@Composable
fun SaveFeedbackIcon(kind: ResultStatus) {
    // WARNING, ERROR and PROMPT share one gradient; only the glyph tells them apart.
    val colors = when (kind) {
        // Success fades from the success colour into the accent colour at alpha 0.9.
        ResultStatus.SUCCESS -> listOf(AppColors.success, AppColors.accent.copy(alpha = 0.9f))
        ResultStatus.WARNING, ResultStatus.ERROR -> listOf(AppColors.accent, AppColors.accentSecondary)
        ResultStatus.PROMPT -> listOf(AppColors.accent, AppColors.accentSecondary)
    }
    Box(modifier = Modifier.size(56.dp).clip(CircleShape).background(Brush.linearGradient(colors)), contentAlignment = Alignment.Center) {
        Text(text = when (kind) {
            ResultStatus.SUCCESS -> "✓"
            ResultStatus.WARNING, ResultStatus.ERROR -> "!"
            // The play sign of the prompt to watch a video.
            ResultStatus.PROMPT -> "▶"
        }, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Fixed width of the card in SaveFeedbackScrimOverlay.
 */
val overlayWidth = 300.dp
