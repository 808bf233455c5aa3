/*
 * Draws a bead-pattern preview sheet in Compose, driven entirely by state holders the caller
 * passes in. RealisticPreviewSheetContent keeps those MutableState and MutableFloatState objects,
 * and its invoke operator reads them during composition, so a write from anywhere recomposes the
 * sheet. Drag callbacks and the header button write the angle states that feed
 * tiltablePreviewImage, and the style chips write selectedStyle. Saving checks several flags, may
 * pass through AdDisplayGate, and then calls savePreview with showSaved, showError and errorText.
 * Those three values drive the notices drawn over the sheet.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.compose.material.icons.filled.Close
import kotlinx.coroutines.CoroutineScope

/**
 * Stores no local state of its own; every value the sheet shows or changes lives in the holders
 * given here, so the caller owns their lifetime and can observe or reset them between showings.
 */
class RealisticPreviewSheetContent(
    val onClick: () -> Unit,
    val rotation: MutableFloatState,
    val tilt: MutableFloatState,
    val brightness: MutableFloatState,
    val contrast: MutableFloatState,
    val previewResult: MutableState<BeadPattern?>,
    val isLoading: MutableState<Boolean>,
    val selectedStyle: MutableState<CanvasStyle>,
    val errorMessage: MutableState<String?>,
    val plan: PixelArtProject,
    val showOverlay: MutableState<Boolean>,
    val isSaving: MutableState<Boolean>,
    val activity: FragmentActivity?,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val showSaved: MutableState<Boolean>,
    val errorText: MutableState<String>,
    val showError: MutableState<Boolean>,
) {    @Composable
    /**
     * The composable invoke lets an instance be called like a function. sheetModifier is applied
     * to the root Box, so the caller controls the sheet's outer size and insets.
     */
    operator fun invoke(
        sheetCtx: ColumnScope,
    sheetModifier: Modifier,
    ) {
        // The root is a Box so the overlays declared after the Column stack over the whole sheet,
        // with later children drawing on top of earlier ones.
        Box(
            modifier = sheetModifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only calls the onClick supplied by the caller; this code does not touch any
                    // preview state here.
                    TextButton(onClick = onClick) {
                        Icon(Icons.Default.Close, contentDescription = "关闭", tint = unselectedTextColor)
                    }
                    // Center: title
                    Text(
                        text = "成品预览",
                        color = unselectedTextColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Right: reset tilt button (enabled only when tilted)
                    IconButton(
                        onClick = remember {
                            {
                                // Clears brightness and contrast together with rotation and tilt.
                                // The enabled check below looks only at whether a preview exists
                                // and whether rotation or tilt is nonzero.
                                rotation.floatValue = 0f
                                tilt.floatValue = 0f
                                brightness.floatValue = 0f
                                contrast.floatValue = 0f
                            }
                        },
                        enabled = (previewResult.value != null) && (rotation.floatValue != 0f || tilt.floatValue != 0f),
                    ) {
                        // The icon content receives the same preview and angle holders that the
                        // enabled expression reads.
                        ResetTiltIconContent(previewResult, rotation, tilt)
                    }
                }

                // Preview image (tiltable)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                ) {
                    // Modifier order matters here: the shadow comes before clip so it is not cut
                    // off, clip comes before background so the white fill follows the 24dp
                    // corners, and the border is drawn last on top.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .shadow(
                                elevation = 10.dp,
                                shape = RoundedCornerShape(24.dp),
                                ambientColor = Color.Black.copy(alpha = 0.05f),
                            )
                            .clip(RoundedCornerShape(24.dp))
                            .background(Color.White)
                            .border(1.dp, borderColor, RoundedCornerShape(24.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The card shows exactly one of three states, in priority order: loading,
                        // then result, then error. The early returns enforce that order, so a
                        // stale previewResult stays hidden while isLoading is true.
                        val loading: Boolean = isLoading.value
                        if (loading) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                CircularProgressIndicator(
                                    color = primaryColor,
                                )
                                // The label of the currently selected style is interpolated into
                                // the progress text.
                                Text(
                                    text = "生成${selectedStyle.value.label}预览…",
                                    color = footerTintColor,
                                    fontSize = 13.sp,
                                    modifier = Modifier.padding(top = 12.dp),
                                )
                            }
                            // return@Box leaves only this card's content lambda; the style
                            // selector, footer and overlays after it still compose.
                            return@Box
                        }

                        // The value is copied into a local because a MutableState's value property
                        // cannot be smart-cast to non-null.
                        val bead: BeadPattern? = previewResult.value
                        if (bead != null) {
                            val bitmap: Bitmap = bead.bitmap
                            // The current angles and adjustments are passed on every
                            // recomposition, so each drag update shows up on the next frame.
                            tiltablePreviewImage(
                                bitmap = bitmap,
                                style = selectedStyle.value,
                                rotationDegrees = rotation.floatValue,
                                tiltDegrees = tilt.floatValue,
                                brightnessOffset = brightness.floatValue,
                                contrastMultiplier = contrast.floatValue,
                                onTiltChange = remember {
                                    { dx: Float, dy: Float ->
                                        rotation.floatValue = (rotation.floatValue + dx).coerceIn(-50f, 50f)
                                        // Drag deltas accumulate and are clamped to [-50, 50]. For
                                        // example, rotation 45 plus dx 8 gives 53, which is stored
                                        // as 50. One lambda instance is remembered with no keys;
                                        // it still sees fresh values because it reads through the
                                        // state holders instead of captured numbers.
                                        tilt.floatValue = (tilt.floatValue + dy).coerceIn(-50f, 50f)
                                    }
                                },
                                // The tilt stays where the drag left it; the reset button clears it.
                                onResetTilt = remember { {} },
                            )
                            return@Box
                        }

                        // Reached only when not loading and no result exists. A null errorMessage
                        // falls back to the default text.
                        Column(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                imageVector = Icons.Default.Warning,
                                contentDescription = null,
                                modifier = Modifier.size(26.dp),
                                tint = primaryColor,
                            )
                            Text(
                                text = errorMessage.value ?: "无法生成预览",
                                color = footerTintColor,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }

                // Texture style selector
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 10.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "烫法风格",
                        color = unselectedTextColor.copy(alpha = 0.65f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The row scrolls horizontally, so any number of styles fits. The spacers at
                    // both ends add 2dp beyond the 8dp gaps between chips.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState())
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Spacer(Modifier.width(2.dp))
                        // One chip is drawn per entry in CanvasStyle.all. Chips are disabled while
                        // loading, so the selection cannot change mid-generation. remember is
                        // keyed by style, so each chip keeps its own click lambda.
                        CanvasStyle.all.forEach { style ->
                            textureChip(
                                label = style.label,
                                selected = (selectedStyle.value == style),
                                enabled = !isLoading.value,
                                onClick = remember(style) { { selectedStyle.value = style } },
                            )
                        }
                        Spacer(Modifier.width(2.dp))
                    }
                }

                // Footer
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 12.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The project name and the first two chips come from plan alone and appear
                    // even when no preview exists.
                    Text(
                        text = plan.name,
                        color = unselectedTextColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Shows the grid size as width×height; for example, gridWidth 32 and
                        // gridHeight 48 render as "32×48".
                        footerChip(
                            icon = Icons.Default.GridOn,
                            label = "${plan.gridWidth}×${plan.gridHeight}",
                        )
                        footerChip(
                            icon = Icons.Default.Palette,
                            label = "${plan.colorPalette.size} 色",
                        )
                        // The bead-count chip appears only once a preview exists, so the row holds
                        // two or three chips.
                        previewResult.value?.let { bead ->
                            footerChip(
                                icon = Icons.Default.Apps,
                                label = "${bead.beadCount} 颗",
                            )
                        }
                    }

                    // This when has no else branch, so it is exhaustive over CanvasStyle. Adding a
                    // new style will not compile until a description is added here.
                    Text(
                        text = when (selectedStyle.value) {
                            CanvasStyle.NONE -> "未烫化 · 圆环中空 · 孔心透明"
                            CanvasStyle.TOWEL -> "毛巾织物贴图 · 经纬压纹"
                            CanvasStyle.WAX -> "熨纸蜡光贴图 · 纤维+亮斑"
                            CanvasStyle.DEEP_PRESS -> "重压贴图 · 更深更糊"
                        },
                        modifier = Modifier.padding(top = 10.dp),
                        color = footerTintColor,
                        fontSize = 11.sp,
                    )
                }

                // Save button
                val canSave: Boolean = (previewResult.value != null) && (!isLoading.value) && (!showOverlay.value) && (!isSaving.value)
                // Saving needs a result, no loading, no overlay and no save already running. A
                // second tap while isSaving is true meets a disabled button, and so does a tap
                // while the gate's scrim is showing.
                saveBottomBar(
                    enabled = canSave,
                    isSaving = isSaving.value,
                    onSave = {
                        // The save runs behind the full-screen ad gate; while the ad loads the scrim
                        // covers the sheet.
                        val save = { savePreview(coroutineScope, previewResult, isSaving, context, plan, showSaved, showError, errorText) }
                        if (activity != null) {
                            // The gate receives a setter for showOverlay and the save lambda.
                            // Because canSave also checks showOverlay, the button stays disabled
                            // while the overlay is up.
                            AdDisplayGate.showFullScreenThen(activity, { showOverlay.value = it }, save)
                        } else {
                            // With no activity the save runs at once, and showOverlay is never set
                            // on this path.
                            save()
                        }
                    },
                )
            }

            // Loading overlay
            if (showOverlay.value) {
                // zIndex 1001 and a 25% black scrim lift the spinner over the whole sheet,
                // including the save bar.
                Box(
                    Modifier.zIndex(1001f).fillMaxSize().background(Color.Black.copy(alpha = 0.25f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = primaryColor)
                }
            }

            // Save feedback overlay
            if (showSaved.value) {
                // The effect is keyed on showSaved.value and starts when the flag turns true. If
                // the flag is cleared sooner, for example by the notice's dismiss lambda, this
                // branch leaves composition and the coroutine is cancelled.
                LaunchedEffect(showSaved.value) {
                    // Receives the holder itself rather than its value, so it can write the flag
                    // from inside the coroutine.
                    DelayedFlagReset(showSaved)
                }
                // The dismiss lambda clears showSaved, which removes both this notice and its
                // effect.
                ResultNotice(
                    NoticeKind.SUCCESS, "已保存到相册", "成品预览已保存", remember { { showSaved.value = false } },
                    Modifier, true, null,
                )
            }
            // Unlike the success notice, the error notice has no timed effect and stays until its
            // dismiss lambda clears showError. If both flags are true, this notice is declared
            // later and draws above the other.
            if (showError.value) {
                // The message text comes from errorText, the holder that savePreview also
                // receives.
                ResultNotice(
                    NoticeKind.ERROR, "保存失败", errorText.value, remember { { showError.value = false } },
                    Modifier, true, null,
                )
            }
        }
    }
}
