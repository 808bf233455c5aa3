/*
 * Shows a project full-screen inside a dialog as a bitmap. The bitmap is re-rendered whenever one
 * of three layer switches changes. The switch states and the overlay's visibility live here as
 * MutableState objects, and the overlay receives them directly, so it can flip them itself. A
 * DisposableEffect turns the window's system bars black. It is built from the bar colours and
 * appearance flags that were in place before. GalleryIconButton and GalleryOptionToggle are small
 * round controls styled for the black background.
 */
package com.welnozo.keep.obfuscated

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowCompat
import com.welnozo.keep.bead.ui.artwork.ArtworkGalleryPreviewDisposableEffect

/**
 * Full-screen "Pro" preview of a project on black. The overlay's three toggles redraw the pattern
 * with or without codes, checkerboard and grid; the eye button hides the overlay, and a tap on the
 * picture brings it back.
 */
@Composable
fun ProGalleryPreviewScreen(project: PixelArtProject, title: String, onDismiss: () -> Unit) {
    // Every state starts true, so the overlay and all three layers are showing when the screen
    // opens.
    val previewVisible = remember { mutableStateOf(true) }
    val showPatternNumbers = remember { mutableStateOf(true) }
    val showCheckerboard = remember { mutableStateOf(true) }
    val showReferenceGrid = remember { mutableStateOf(true) }
    // beadsRevision is a key so that a project changed in place, with the same instance, still
    // redraws once its revision moves. Flipping any toggle also re-renders, at 1200 px along the
    // longer grid side.
    val bitmap = remember(project, project.beadsRevision, showPatternNumbers.value, showCheckerboard.value, showReferenceGrid.value) {
        project.renderBitmap(
            ArtworkPatternRenderOptions(
                showPatternLabels = showPatternNumbers.value,
                showCheckerboard = showCheckerboard.value,
                showReferenceGrid = showReferenceGrid.value,
            ),
            1200,
        )
    }
    val activity = LocalContext.current as? Activity
    // Dark system bars while the preview is up; the effect puts back what was there before.
    DisposableEffect(Unit) {
        // When the context is not an Activity, window and controller are null, and every safe call
        // below is skipped.
        val window = activity?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, it.decorView) }
        // The effect is created before the writes below. It therefore receives the previous bar
        // colours and flags; built afterwards, it would record black and false.
        val effect = ArtworkGalleryPreviewDisposableEffect(
            window?.statusBarColor,
            window?.navigationBarColor,
            controller?.isAppearanceLightStatusBars,
            controller?.isAppearanceLightNavigationBars,
            window,
            controller,
        )
        window?.statusBarColor = Color.Black.toArgb()
        window?.navigationBarColor = Color.Black.toArgb()
        // False asks for light status and navigation icons, so they stay visible against the black
        // bars.
        controller?.isAppearanceLightStatusBars = false
        controller?.isAppearanceLightNavigationBars = false
        effect
    }
    // Turning off the platform default width lets the dialog fill the screen.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            // The tap has no indication and only sets previewVisible to true. It can bring the
            // overlay back but never hides it.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = title,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp)
                    .clickable(remember { MutableInteractionSource() }, null) { previewVisible.value = true },
                contentScale = ContentScale.Fit,
            )
            // While hidden, the overlay fades out and leaves the composition, so taps reach the
            // image underneath.
            AnimatedVisibility(visible = previewVisible.value, enter = fadeIn(), exit = fadeOut()) {
                ArtworkProPreviewOverlay(
                    onClose = onDismiss,
                    title = title,
                    item = project,
                    previewVisible = previewVisible,
                    showPatternNumbers = showPatternNumbers,
                    showCheckerboard = showCheckerboard,
                    showReferenceGrid = showReferenceGrid,
                )
            }
        }
    }
}

/** Round translucent button with a one-glyph label. */
@Composable
fun GalleryIconButton(text: String, onClick: () -> Unit) {
    // A 38 dp circle of 14% white that stays visible over any part of the black preview.
    Box(
        Modifier.size(38.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.14f)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text(text, color = Color.White, fontSize = 16.sp) }
}

/** One layer switch of the overlay: a dot in [accentColor] when on, grey when off, and its label. */
@Composable
fun GalleryOptionToggle(label: String, checked: Boolean, accentColor: Color, onClick: () -> Unit, modifier: Modifier) {
    // Tapping anywhere in the column, dot or label, fires onClick. The checked state is drawn from
    // the parameter, so the caller must flip it.
    Column(
        modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When off, the dot is 25% white and the label drops to 55% opacity.
        Box(Modifier.size(14.dp).clip(CircleShape).background(if (checked) accentColor else Color.White.copy(alpha = 0.25f)))
        Text(
            label,
            color = Color.White.copy(alpha = if (checked) 0.95f else 0.55f),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
