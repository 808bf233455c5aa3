/*
 * Builds the Compose pieces of a creative-column list: a cover card, its caption, and the dotted
 * separator drawn between items. CreativeColumnCoverCard sizes a rounded box from the column's
 * width and height, then layers ColumnCoverImage under a Canvas frame drawn by
 * CreativeColumnCoverFrame. ColumnCoverImage loads the URL through Coil and shows
 * ColumnCoverFallback while loading, on error, or when no URL is given. The item index picks both
 * the accent color from paletteColor and the gradient from creativeCoverPalettes, each taken
 * modulo four, so one index lands on the same position in both lists. CreativeColumnItemSeparator
 * stacks two timeline stems around an axis mark built from AxisDots.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import kotlin.math.abs
import kotlin.math.max

@Composable
fun CreativeColumnAxisMark(
    color: Color,
    modifier: Modifier
) {
    // Dots rise toward the square on the left and fall away on the right, so the square reads as
    // the peak of a symmetric row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AxisDots(color, ascending = true)
        // Shadow comes before clip, so the glow spills outside the 3dp rounded square; border
        // comes after background, so the white edge paints over the fill.
        Box(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .size(12.dp)
                .shadow(
                    elevation = 6.dp,
                    shape = RoundedCornerShape(3.dp),
                    clip = false,
                    ambientColor = color.copy(alpha = 0.38f)
                )
                .clip(RoundedCornerShape(3.dp))
                .background(color)
                .border(1.2.dp, Color.White.copy(alpha = 0.65f), RoundedCornerShape(3.dp))
        )
        AxisDots(color, ascending = false)
    }
}

@Composable
fun CreativeColumnCaption(
    column: CreativeColumn,
    index: Int,
    color: Color
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index is zero-based, so index 0 shows "01" and index 9 shows "10"; from index 99
            // on, three digits appear.
            Text(
                text = String.format("%02d", index + 1),
                color = color,
                fontSize = 11.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 1.sp
            )
            Text(
                text = column.title,
                color = AppColors.titleText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
        }
        // The spacer sits inside the let, so a null or blank subtitle adds no gap under the title
        // row.
        column.subtitle
            ?.takeIf { it.isNotBlank() }
            ?.let { subtitle ->
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = AppColors.subtitleText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2
                )
            }
    }
}

@Composable
fun ColumnCoverImage(
    column: CreativeColumn,
    index: Int,
    imageUrl: String?,
    modifier: Modifier
) {
    val context = LocalContext.current
    // abs keeps negative indices in range, so index 5 and index -5 both pick palette 1.
    val palette = creativeCoverPalettes[abs(index) % creativeCoverPalettes.size]

    // A null or blank URL skips the request entirely and shows the static fallback without a
    // spinner.
    if (imageUrl.isNullOrBlank()) {
        ColumnCoverFallback(
            column = column,
            palette = palette,
            showProgress = false,
            modifier = modifier
        )
        return
    }

    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .crossfade(true)
        .build()

    // The caller's modifier goes on the image, and the loading and error slots fill that image, so
    // they take fillMaxSize instead. Only the loading slot shows the progress indicator.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = column.title,
        contentScale = ContentScale.Crop,
        loading = {
            ColumnCoverFallback(
                column = column,
                palette = palette,
                showProgress = true,
                modifier = Modifier.fillMaxSize()
            )
        },
        error = {
            ColumnCoverFallback(
                column = column,
                palette = palette,
                showProgress = false,
                modifier = Modifier.fillMaxSize()
            )
        },
        modifier = modifier
    )
}

/**
 * Card height comes from fillMaxWidth and the aspect ratio, so the parent only needs to give a
 * width.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun CreativeColumnCoverCard(
    column: CreativeColumn,
    index: Int,
    imageUrl: String?,
    modifier: Modifier
) {
    val color = paletteColor(index)
    // Both sides must be present and positive, otherwise ratio stays null. For width 800 and
    // height 500, ratio is 0.625, and its inverse gives an aspect of 1.6.
    val ratio = if (column.width != null && column.height != null && column.width > 0 && column.height > 0) {
        column.height.toFloat() / column.width.toFloat()
    } else {
        null
    }
    // Width-to-height ratio of the cover; falls back to 1.6 when the size is unknown
    val targetAspectRatio = ratio?.let { 1f / it } ?: 1.6f

    // Children draw in order, so the frame Canvas lies over the image. Shadow precedes clip, so
    // the 12dp shadow is not cut off by the 18dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(targetAspectRatio)
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(18.dp),
                clip = false,
                ambientColor = color.copy(alpha = 0.12f)
            )
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White.copy(alpha = 0.05f))
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    listOf(
                        Color.White.copy(alpha = 0.45f),
                        Color.White.copy(alpha = 0.18f)
                    )
                ),
                shape = RoundedCornerShape(18.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        ColumnCoverImage(
            column = column,
            index = index,
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxSize()
        )
        CreativeColumnCoverFrame(
            color = color,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun CreativeColumnCoverFrame(
    color: Color,
    modifier: Modifier
) {
    // All measures are converted to pixels inside the draw scope, so the frame scales with
    // density. Positions are taken from the canvas edges, so the frame follows any card size.
    Canvas(modifier = modifier) {
        val inset = 10.dp.toPx()
        val markSize = 18.dp.toPx()
        val strokeWidth = 2.2.dp.toPx()
        val cornerGuideWidth = 2.4.dp.toPx()
        val outerRadius = 18.dp.toPx()
        val innerRadius = 10.dp.toPx()
        val frameAlpha = 0.58f

        // A thin rounded outline inset 10dp on every side, with a 10dp corner radius.
        drawRoundRect(
            color = color.copy(alpha = frameAlpha),
            topLeft = Offset(inset, inset),
            size = Size(
                width = size.width - inset * 2f,
                height = size.height - inset * 2f
            ),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(innerRadius),
            style = Stroke(width = 1.2.dp.toPx())
        )

        // Each pair of lines forms an L-shaped corner guide with 18dp arms meeting at an inset
        // corner. The four pairs cover top-left, top-right, bottom-left and bottom-right, in that
        // order.
        drawLine(color.copy(alpha = frameAlpha), Offset(inset, inset), Offset(inset + markSize, inset), cornerGuideWidth)
        drawLine(color.copy(alpha = frameAlpha), Offset(inset, inset), Offset(inset, inset + markSize), cornerGuideWidth)

        drawLine(color.copy(alpha = frameAlpha), Offset(size.width - inset - markSize, inset), Offset(size.width - inset, inset), cornerGuideWidth)
        drawLine(color.copy(alpha = frameAlpha), Offset(size.width - inset, inset), Offset(size.width - inset, inset + markSize), cornerGuideWidth)

        drawLine(color.copy(alpha = frameAlpha), Offset(inset, size.height - inset), Offset(inset + markSize, size.height - inset), cornerGuideWidth)
        drawLine(color.copy(alpha = frameAlpha), Offset(inset, size.height - inset - markSize), Offset(inset, size.height - inset), cornerGuideWidth)

        drawLine(color.copy(alpha = frameAlpha), Offset(size.width - inset - markSize, size.height - inset), Offset(size.width - inset, size.height - inset), cornerGuideWidth)
        drawLine(color.copy(alpha = frameAlpha), Offset(size.width - inset, size.height - inset - markSize), Offset(size.width - inset, size.height - inset), cornerGuideWidth)

        // A second, fainter outline sits 4dp further in. It is drawn in the full color but faded
        // to 0.12 by the alpha parameter, and it uses the larger 18dp radius.
        drawRoundRect(
            color = color,
            topLeft = Offset(inset + 4.dp.toPx(), inset + 4.dp.toPx()),
            size = Size(
                width = size.width - (inset + 4.dp.toPx()) * 2f,
                height = size.height - (inset + 4.dp.toPx()) * 2f
            ),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(outerRadius),
            style = Stroke(width = strokeWidth),
            alpha = 0.12f
        )
    }
}

/**
 * Each entry is a two-color gradient for ColumnCoverFallback. There are four entries, matching the
 * four colors in paletteColor, so one index lines up in both.
 */
val creativeCoverPalettes: List<List<Color>> = listOf(
    listOf(Color(0xFFFF8FAB), Color(0xFFFFB3C6)),
    listOf(Color(0xFF7CB9E8), Color(0xFFBDE0FE)),
    listOf(Color(0xFFFFC971), Color(0xFFFFE8A3)),
    listOf(Color(0xFFB8A9C9), Color(0xFFE2CFEA))
)

@Composable
fun AxisDots(color: Color, ascending: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.Top
    ) {
        repeat(4) { step ->
            // Dots grow (and get more opaque) towards the center mark
            val rawSize = if (ascending) step else 3 - step
            // With ascending true, steps 0 to 3 give sizes 4, 4.5, 5 and 5.5dp and alphas 0.14,
            // 0.30, 0.46 and 0.62; with ascending false, the same values run backward.
            val dotSize = (rawSize.toFloat() * 0.5f + 4.0f).dp
            val alpha = 0.14f + rawSize.toFloat() * 0.16f
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(RoundedCornerShape(1.2.dp))
                    .background(color.copy(alpha = alpha))
            )
        }
    }
}

@Composable
fun ColumnCoverFallback(
    column: CreativeColumn,
    palette: List<Color>,
    showProgress: Boolean,
    modifier: Modifier
) {
    Box(
        modifier = modifier.background(Brush.linearGradient(palette)),
        contentAlignment = Alignment.Center
    ) {
        // Shows the title's first character faintly; an empty title falls back to a fixed
        // character.
        Text(
            text = column.title.firstOrNull()?.toString() ?: "专",
            fontSize = 64.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White.copy(alpha = 0.28f)
        )
        if (showProgress) {
            // Drawn after the letter, so the spinner sits centered on top of it.
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = AppColors.accent.copy(alpha = 0.7f)
            )
        }
    }
}

@Composable
fun CreativeColumnItemSeparator(color: Color) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Two 12dp stems frame the axis mark, and the 10dp vertical padding spaces the separator
        // from neighboring items.
        CreativeColumnTimelineStem(color, 12.dp)
        CreativeColumnAxisMark(color, Modifier.padding(vertical = 6.dp))
        CreativeColumnTimelineStem(color, 12.dp)
    }
}

@Composable
fun CreativeColumnTimelineStem(color: Color, height: Dp) {
    // One 3dp dot per 5dp of height, at least one
    val count = max(1, (height.value / 5f).toInt())
    // For 12dp, 12 / 5 = 2.4 truncates to two dots, which with 3dp spacing take 9dp of the 12dp
    // column. Any height under 10dp gets one dot.
    Column(
        modifier = Modifier.height(height),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .size(3.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .background(color.copy(alpha = if (index % 2 == 0) 0.28f else 0.12f))
            )
        }
    }
}

/**
 * Cycles through four theme colors by index, so index 4 repeats index 0 and index 5 gives
 * AppColors.tertiary; abs lets negative indices map the same way.
 */
fun paletteColor(index: Int): Color {
    val colors = listOf(AppColors.accent, AppColors.tertiary, AppColors.quaternary, AppColors.secondary)
    return colors[abs(index) % colors.size]
}
