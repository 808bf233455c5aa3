/*
 * Builds a full-height sheet that previews a project's bead pattern, plus the reusable Compose
 * pieces it uses: chips, a save bar and a host for the tiltable image. RealisticPreviewSheet owns
 * every state holder. It reloads the pattern through PreviewLoader and hands the same holders, in
 * order, to RealisticPreviewSheetContent, so loader and content read and write shared state.
 * savePreview sets the isSaving flag before launching SaveToAlbumTask on the given scope, and the
 * task receives the isSaving, justSaved, statusMsg and lastError holders. The colors are
 * file-level values, five of the six internal to the package.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RealisticPreviewSheet(project: PixelArtProject, onDismiss: () -> Unit) {
    val appContext = LocalContext.current
    // The safe cast gives null when the composition's context is not a FragmentActivity, and that
    // null is passed on to the content unchanged.
    val fragmentActivity = appContext as? FragmentActivity
    val mainScope = rememberCoroutineScope()
    val previewHolder = remember { mutableStateOf<BeadPattern?>(null) }
    // The spinner starts true, so the loading state shows before the first load finishes.
    val spinnerHolder = remember { mutableStateOf(true) }
    val errorHolder = remember { mutableStateOf<String?>(null) }
    val styleHolder = remember { mutableStateOf(CanvasStyle.NONE) }
    // Rotation, tilt, brightness and contrast are passed as mutable holders rather than values, so
    // both PreviewLoader and the content can change them, and the sheet recomposes when they do.
    val rotationHolder = remember { mutableFloatStateOf(0f) }
    val tiltHolder = remember { mutableFloatStateOf(0f) }
    val brightnessHolder = remember { mutableFloatStateOf(0f) }
    val contrastHolder = remember { mutableFloatStateOf(0f) }
    val isSaving = remember { mutableStateOf(false) }
    val showToday = remember { mutableStateOf(false) }
    val justSaved = remember { mutableStateOf(false) }
    val lastError = remember { mutableStateOf(false) }
    val statusMsg = remember { mutableStateOf("") }

    // Only the bead revision and the style are keys, so changing either cancels a running load and
    // starts a new one. Dragging rotation, tilt or the light sliders never triggers a reload. The
    // style is read once at launch and passed by value.
    LaunchedEffect(project.beadsRevision, styleHolder.value) {
        PreviewLoader(
            project,
            appContext,
            styleHolder.value,
            rotationHolder,
            tiltHolder,
            brightnessHolder,
            contrastHolder,
            previewHolder,
            spinnerHolder,
            errorHolder
        )
    }

    WarmModalSheet(
        onDismiss,
        containerColor = surfaceColor,
        sheetSize = SheetSize.FULL
    ) {
        // The content class's parameters are positional: the ad scrim flag is showToday.
        Column {
            // The content object is built with all the holders and then invoked with this Column's
            // scope and a bare Modifier, so it draws inside the Column.
            RealisticPreviewSheetContent(
                onDismiss,
                rotationHolder,
                tiltHolder,
                brightnessHolder,
                contrastHolder,
                previewHolder,
                spinnerHolder,
                styleHolder,
                errorHolder,
                project,
                showToday,
                isSaving,
                fragmentActivity,
                appContext,
                mainScope,
                justSaved,
                statusMsg,
                lastError
            )(this, Modifier)
        }
    }
}

// Starts saving the current preview bitmap unless a save is already running.
fun savePreview(
    scope: CoroutineScope,
    pattern: MutableState<BeadPattern?>,
    isSaving: MutableState<Boolean>,
    appContext: Context,
    project: PixelArtProject,
    justSaved: MutableState<Boolean>,
    lastError: MutableState<Boolean>,
    statusMsg: MutableState<String>
) {
    // With no pattern loaded yet, the call does nothing, and isSaving stays unchanged.
    val p = pattern.value ?: return
    if (isSaving.value) return
    // The flag is raised before the coroutine is launched. A second tap that arrives before the
    // task starts therefore already sees it and returns. Nothing in this function clears the flag
    // again; the task gets the holder.
    isSaving.value = true
    scope.launch {
        // The bitmap comes from p, captured before launch, so a reload that replaces pattern.value
        // meanwhile does not change which image is saved.
        SaveToAlbumTask(
            appContext,
            project,
            p.bitmap,
            isSaving,
            justSaved,
            statusMsg,
            lastError
        ).run()
    }
}

@Composable
fun footerChip(label: String, icon: ImageVector) {
    // A corner size of 50 means 50 percent, so the chip is a pill. Clipping comes before the
    // background so the fill follows the shape, and the padding comes after it so the tint covers
    // the padded area.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(chipColor)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = footerTintColor,
            modifier = Modifier.size(14.dp)
        )
        Text(text = label, color = footerTintColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun saveBottomBar(enabled: Boolean, isSaving: Boolean, onSave: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A 16dp strip fades from transparent to the surface color, blending whatever is drawn
        // above into the bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(surfaceColor.copy(alpha = 0f), surfaceColor)
                    )
                )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(surfaceColor.copy(alpha = 0.96f))
                .clickable(enabled = enabled, onClick = onSave)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .shadow(10.dp, RoundedCornerShape(16.dp), ambientColor = primaryColor.copy(alpha = 0.28f))
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (enabled) primaryColor else primaryColor.copy(alpha = 0.45f)),
                contentAlignment = Alignment.Center
            ) {
                // The saving state is independent of enabled, so whether taps are blocked while
                // saving is left to the caller's enabled value. Here it only swaps the download
                // icon for a spinner.
                if (isSaving) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                        Text(text = "保存中…", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    }
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Download,
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(18.dp)
                        )
                        Text(text = "保存到相册", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}

@Composable
fun textureChip(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // A chip is dimmed to 0.55 only when it is both disabled and unselected. A selected chip stays
    // fully opaque even when disabled, so the current choice remains readable.
    Box(
        modifier = Modifier
            .alpha(if (enabled || selected) 1f else 0.55f)
            .clip(RoundedCornerShape(50))
            .background(if (selected) primaryColor else chipColor)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else unselectedTextColor,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )
    }
}

/**
 * Kept private. Within this file it is the sheet's container color and the save bar's background
 * and fade.
 */
private val surfaceColor = Color(0xFFFDFBF7)
internal val borderColor = Color(0xFFE8E4DF)
internal val chipColor = Color(0xFFF0EBE3)
internal val primaryColor = Color(0xFFE07A5F)
internal val unselectedTextColor = Color(0xFF3D405B)
internal val footerTintColor = Color(0xFF81B29A)

@Composable
fun tiltablePreviewImage(
    bitmap: Bitmap,
    style: CanvasStyle,
    rotationDegrees: Float,
    tiltDegrees: Float,
    brightnessOffset: Float,
    contrastMultiplier: Float,
    onTiltChange: (Float, Float) -> Unit,
    onResetTilt: () -> Unit
) {
    val density = LocalDensity.current
    // Any style other than NONE draws without filtering, so each pattern cell stays hard-edged
    // when scaled. The plain preview uses high-quality filtering for smooth scaling.
    val filterQuality = if (style == CanvasStyle.NONE) FilterQuality.High else FilterQuality.None
    // The constraints seen inside are the space left after the 12dp padding. Their maximum width
    // and height go, with the current density, to TiltablePreviewContent together with the tilt
    // callbacks.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
    ) {
        TiltablePreviewContent(
            maxWidth,
            maxHeight,
            density,
            rotationDegrees,
            tiltDegrees,
            brightnessOffset,
            contrastMultiplier,
            onTiltChange,
            onResetTilt,
            filterQuality,
            bitmap
        )
    }
}
