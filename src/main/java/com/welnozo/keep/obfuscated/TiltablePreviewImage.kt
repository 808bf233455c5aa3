/*
 * Draws a preview bitmap that tilts in 3D under drag, with a blurred shadow and a hint pill in the
 * top-left corner. TiltablePreviewContent converts the box size into per-pixel drag scales and
 * hands everything to TiltablePreviewImage. Each scaled drag delta goes to onTiltChange, and
 * onResetTilt fires when the drag ends. The caller holds the tilt state and feeds it back as
 * rotationDegrees and tiltDegrees.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * imageWidthDp and imageHeightDp receive rotationDegrees and tiltDegrees from
 * TiltablePreviewContent. Each value therefore serves both as a dp distance for the shadow offset
 * and, scaled by 0.2, as a rotation angle.
 */
@Composable
internal fun BoxWithConstraintsScope.TiltablePreviewImage(
    density: Density,
    onDragEnd: () -> Unit,
    dragScaleX: Float,
    dragScaleY: Float,
    onDrag: (Float, Float) -> Unit,
    imageWidthDp: Float,
    imageHeightDp: Float,
    bitmap: Bitmap,
    filterQuality: FilterQuality,
) = run {
    // Worked example: imageWidthDp 20 and imageHeightDp 10 move the shadow 18dp right of centre
    // and 7dp plus 38% of the box height down.
    val imgWDp = imageWidthDp.dp
    val imgHDp = imageHeightDp.dp
    val shadowBlur = 8f.dp
    val pillRadius = 10f.dp

    // 阴影（高度至少 12dp）
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .offset(
                x = imgWDp * 0.9f,
                y = imgHDp * 0.7f + maxHeight * 0.38f,
            )
            .width(maxWidth * 0.62f)
            .height(maxOf(12.dp, maxHeight * 0.04f))
            .blur(shadowBlur)
            .background(Color.Black.copy(alpha = 0.06f), RoundedCornerShape(pillRadius))
    )

    // 图片
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Because it is keyed on Unit, this gesture coroutine survives recompositions and
                // keeps the onDrag, onDragEnd and scale values it captured when it started.
                // Lifting the finger calls onDragEnd, which is wired to onResetTilt.
                detectDragGestures(onDragEnd = onDragEnd) { change, dragAmount ->
                    change.consume()
                    // Consuming the change marks it as handled for other pointer handlers.
                    // Example: a 400px-wide box gives scaleX 0.25, so a 40px drag reports 10
                    // units, and a value of 10 means a rotationY of 2°.
                    onDrag(dragAmount.x * dragScaleX, dragAmount.y * dragScaleY)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "成品预览",
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Each axis turns 0.2° per unit, so 50 gives 10°; only the X rotation is
                    // negated.
                    rotationX = -imageHeightDp * 0.2f
                    rotationY = imageWidthDp * 0.2f
                    // Camera distance grows with screen density, for example 36 at density 3.
                    cameraDistance = 12f * density.density
                },
            contentScale = ContentScale.Fit,
            filterQuality = filterQuality,
        )
    }

    // "拖动轻微倾斜" 提示标签（左上角，半透白底）
    Row(
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(8.dp)
            .clip(RoundedCornerShape(50))
            .background(Color.White.copy(alpha = 0.72f))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Default.TouchApp,
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = unselectedTextColor.copy(alpha = 0.5f),
        )
        Text(
            text = "拖动轻微倾斜",
            color = unselectedTextColor.copy(alpha = 0.5f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * The preview image inside its measured box: drags tilt it within ±50 (a fifth of that in
 * degrees, so ±10°), and the tilt values also move its shadow.
 */
@Composable
internal fun BoxWithConstraintsScope.TiltablePreviewContent(
    maxWidth: Dp,
    maxHeight: Dp,
    density: Density,
    rotationDegrees: Float,
    tiltDegrees: Float,
    brightnessOffset: Float,
    contrastMultiplier: Float,
    onTiltChange: (Float, Float) -> Unit,
    onResetTilt: () -> Unit,
    filterQuality: FilterQuality,
    bitmap: Bitmap,
) {
    // A drag across the whole box turns the image by the full range.
    val scaleX = 100f / with(density) { maxWidth.toPx().coerceAtLeast(1f) }
    // coerceAtLeast(1f) avoids dividing by zero when the box measures 0px; such a box gets a scale
    // of 100 per pixel.
    val scaleY = 100f / with(density) { maxHeight.toPx().coerceAtLeast(1f) }
    // Argument order matters here: onResetTilt becomes onDragEnd, onTiltChange becomes onDrag, and
    // rotationDegrees and tiltDegrees fill imageWidthDp and imageHeightDp.
    TiltablePreviewImage(density, onResetTilt, scaleX, scaleY, onTiltChange, rotationDegrees, tiltDegrees, bitmap, filterQuality)
}
