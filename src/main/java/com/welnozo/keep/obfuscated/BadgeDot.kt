/*
 * Draws a set of square icon badges with Jetpack Compose. Most follow one layered recipe: a
 * full-size rounded tile with a faint two-color gradient, a white shadowed card centered on it
 * that holds a small glyph, and a gradient circle pushed toward the top-right corner that carries
 * a tiny white mark. Every public badge except HeroImportPhotoIconBadge divides its size by 48 dp
 * to get a scale factor and passes that factor to internal glyph helpers, which multiply each of
 * their dimensions by it so the design keeps its proportions. HeroImportPhotoIconBadge uses fixed
 * dp values for everything inside its tile. Grid glyphs share PixelCell, no state is kept, and
 * within each Box later children draw over earlier ones.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// ─── Badge icon helpers ─────────────────────────────

@Composable
internal fun BadgePlusMark(size: Float) {
    // Overlays two white bars in a center-aligned Box so they cross at their midpoints. One bar is
    // wide and flat and the other is tall and narrow. At size 1 each bar is 8.5 by 2 dp with 1.2
    // dp corners, and callers pass fractions of that.
    Box(contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(width = (8.5f * size).dp, height = (2f * size).dp)
                .clip(RoundedCornerShape((1.2f * size).dp))
                .background(Color.White),
        )
        Box(
            Modifier
                .size(width = (2f * size).dp, height = (8.5f * size).dp)
                .clip(RoundedCornerShape((1.2f * size).dp))
                .background(Color.White),
        )
    }
}

/**
 * Builds a 3 by 3 grid of identical squares, each with a faint ChartGreen fill and a stronger
 * outline in the same color.
 */
@Composable
internal fun EmptyCanvasBadgeGrid(size: Float) {
    // At size 1 the grid is 3 × 7 + 2 × 3 = 27 dp on each side. That leaves a 4.5 dp margin on
    // every side inside the 36 dp white card of EmptyCanvasIconBadge.
    val cell = (7f * size).dp
    val gap = (3f * size).dp
    val radius = (1.5f * size).dp
    // The border width never drops below 0.5 dp. For a 24 dp badge (size 0.5), 0.8 × 0.5 = 0.4 is
    // raised to 0.5, so the outline stays drawn at small sizes.
    val borderWidth = maxOf(0.5f, 0.8f * size).dp
    Column(
        verticalArrangement = Arrangement.spacedBy(gap),
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(3) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.Top,
            ) {
                repeat(3) {
                    Box(
                        Modifier
                            .size(cell)
                            .clip(RoundedCornerShape(radius))
                            .background(ChartGreen.copy(alpha = 0.06f))
                            .border(borderWidth, ChartGreen.copy(alpha = 0.35f), RoundedCornerShape(radius)),
                    )
                }
            }
        }
    }
}

/**
 * This is the only scaled badge with a default size. The 48 dp default gives a scale of exactly 1.
 */
@Composable
fun EmptyCanvasIconBadge(size: Dp = 48.dp, modifier: Modifier = Modifier) {
    // Every dimension below is written for a 48 dp badge and multiplied by s. A 24 dp badge gives
    // s = 0.5, so the card becomes 18 dp and the dot 9 dp.
    val s = size.value / 48f
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        // The background tile fills the whole badge. Its corner radius is 15 dp at s = 1.
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape((15f * s).dp))
                .background(
                    Brush.linearGradient(
                        listOf(ChartGreen.copy(alpha = 0.18f), CharcoalMid.copy(alpha = 0.12f)),
                    ),
                ),
        )
        // The card is 36/48 of the badge. The shadow comes before clip and uses clip = false, so
        // it is drawn around the rounded shape instead of being cut off by it. The later clip
        // rounds only the white fill and the glyph.
        Box(
            Modifier
                .size((36f * s).dp)
                .shadow(
                    elevation = (6f * s).dp,
                    shape = RoundedCornerShape((11f * s).dp),
                    clip = false,
                    ambientColor = ChartGreen.copy(alpha = 0.2f),
                )
                .clip(RoundedCornerShape((11f * s).dp))
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            EmptyCanvasBadgeGrid(size = s)
        }
        // align(Center) followed by offset moves the dot's center 16s right and 16s up. At s = 1
        // the dot center sits at (40, 8) in a 48 dp badge, and the 18 dp circle spans x 31 to 49
        // and y −1 to 17. It therefore pokes 1 dp past the right and top edges, and the outer Box
        // does not clip it.
        Box(
            Modifier
                .align(Alignment.Center)
                .offset(x = (16f * s).dp, y = (-16f * s).dp)
                .size((18f * s).dp)
                .shadow(
                    elevation = (4f * s).dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = ChartGreen.copy(alpha = 0.35f),
                )
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        listOf(ChartGreen, Color(0xFF52B788)),
                    ),
                )
                .border((1.5f * s).dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // At 0.95 × s the plus bars are about 8.1 by 1.9 dp at s = 1, well inside the 18 dp
            // dot.
            BadgePlusMark(size = s * 0.95f)
        }
    }
}

@Composable
fun HeroImportPhotoIconBadge(size: Dp = 48.dp, modifier: Modifier = Modifier) {
    // None of the inner sizes or offsets depend on the size parameter. Only the tile follows it.
    // Children place themselves with align(Center), so the TopStart content alignment has no
    // effect on them.
    Box(modifier = modifier.size(size), contentAlignment = Alignment.TopStart) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(15.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            ChartBlueHero.copy(alpha = 0.22f),
                            Color(0xFFFFDDAF).copy(alpha = 0.16f),
                        ),
                    ),
                ),
        )
        // The card is 28 by 24 dp, shifted 5 dp left and 1 dp down, and tilted −6 degrees.
        // graphicsLayer comes before shadow, clip and background, so all three turn with the card.
        // Layout bounds stay unrotated.
        Box(
            Modifier
                .size(28.dp, 24.dp)
                .align(Alignment.Center)
                .offset(x = (-5).dp, y = 1.dp)
                .graphicsLayer { rotationZ = -6f }
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(9.dp),
                    clip = false,
                    ambientColor = ChartBlueHero.copy(alpha = 0.22f),
                )
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White),
        ) {
            // The two Canvases share the card's area and its 9 dp rounded clip. The second Canvas
            // draws over the first, so the circle lands on top of the hill shape wherever they
            // overlap.
            Canvas(Modifier.fillMaxSize()) {
                // Hills across the lower part of the photo
                val area = this.size
                // The path rises from the bottom-left corner to a peak at 35% of the width,
                // halfway down. It dips to 80% of the height at 60% width, climbs to a second peak
                // at 80% width and 60% height, and then returns to the bottom-right corner.
                // close() seals it along the bottom edge. On a 24 dp tall card the first peak sits
                // 12 dp from the top.
                val hills = Path().apply {
                    moveTo(0f, area.height)
                    lineTo(area.width * 0.35f, area.height * 0.5f)
                    lineTo(area.width * 0.6f, area.height * 0.8f)
                    lineTo(area.width * 0.8f, area.height * 0.6f)
                    lineTo(area.width, area.height)
                    close()
                }
                drawPath(hills, ChartGreen)
            }
            Canvas(Modifier.fillMaxSize()) {
                // Sun in the upper part of the photo
                val area = this.size
                // The radius is 14% of the shorter side, so 0.14 × 24 = 3.36 dp. The center lies
                // at (20.16, 7.2) dp, so the circle's lowest point is at y ≈ 10.6 dp. That is
                // above the second peak, which sits at 0.6 × 24 = 14.4 dp.
                drawCircle(
                    color = CoralOrange,
                    radius = area.minDimension * 0.14f,
                    center = Offset(area.width * 0.72f, area.height * 0.3f),
                )
            }
        }
        // This 20 dp card is moved 11 dp right and down from the center and tilted +8 degrees.
        // Because it comes after the photo card, it overlaps that card's lower-right part and
        // draws on top. Its fill at 0.96 alpha lets a trace of what lies underneath show through.
        Box(
            Modifier
                .size(20.dp)
                .align(Alignment.Center)
                .offset(x = 11.dp, y = 11.dp)
                .graphicsLayer { rotationZ = 8f }
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(6.dp),
                    clip = false,
                    ambientColor = ChartBlueHero.copy(alpha = 0.16f),
                )
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White.copy(alpha = 0.96f))
                .border(0.8.dp, ChartBlueHero.copy(alpha = 0.2f), RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The grid is 3 × 4.5 + 2 × 1.5 = 16.5 dp square, leaving 1.75 dp on each side inside
            // the 20 dp card.
            ImportPhotoBadgePixelGrid()
        }
        // The dot has the same 18 dp size and (16, −16) dp offset that the scaled badges use at s
        // = 1, but here the values are fixed.
        Box(
            Modifier
                .size(18.dp)
                .align(Alignment.Center)
                .offset(x = 16.dp, y = (-16).dp)
                .shadow(
                    elevation = 4.dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = ChartBlueHero.copy(alpha = 0.35f),
                )
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        listOf(ChartBlueHero, Color(0xFFF77F00)),
                    ),
                )
                .border(1.5.dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // A factor of 0.55 makes each plus bar about 4.7 by 1.1 dp. That is smaller than the
            // 0.95 factor in EmptyCanvasIconBadge.
            BadgePlusMark(size = 0.55f)
        }
    }
}

/**
 * Draws a single white rounded square, 6 dp at size 1. HomeTabIconBadge calls it with 0.9 × s,
 * which gives 5.4 dp at s = 1.
 */
@Composable
internal fun HomeTabCornerBead(size: Float) {
    Box(
        Modifier
            .size((6f * size).dp)
            .clip(RoundedCornerShape((1.4f * size).dp))
            .background(Color.White),
    )
}

/**
 * There is no default size here, so each caller must pass one.
 */
@Composable
fun HomeTabIconBadge(size: Dp, modifier: Modifier = Modifier) {
    val s = size.value / 48f
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape((15f * s).dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            ChartBlueHero.copy(alpha = 0.22f),
                            CoralOrange.copy(alpha = 0.14f),
                        ),
                    ),
                ),
        )
        // This card's shadow sets spotColor as well as ambientColor. The cards in the other badges
        // set only ambientColor.
        Box(
            Modifier
                .size((36f * s).dp)
                .shadow(
                    elevation = (6f * s).dp,
                    shape = RoundedCornerShape((11f * s).dp),
                    clip = false,
                    ambientColor = ChartBlueHero.copy(alpha = 0.2f),
                    spotColor = ChartBlueHero.copy(alpha = 0.2f),
                )
                .clip(RoundedCornerShape((11f * s).dp))
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            HomeTabPixelHouse(size = s)
        }
        Box(
            Modifier
                .align(Alignment.Center)
                .offset(x = (16f * s).dp, y = (-16f * s).dp)
                .size((18f * s).dp)
                .shadow(
                    elevation = (4f * s).dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = CoralOrange.copy(alpha = 0.32f),
                )
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        listOf(CoralOrange, Color(0xFFD65A42)),
                    ),
                )
                .border((1.5f * s).dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            HomeTabCornerBead(size = s * 0.9f)
        }
    }
}

/**
 * Builds a 3 by 3 grid. The top row has only its middle cell filled, the middle row is fully
 * CoralOrange, and the bottom row reads ChartBlueHero, ChartGreen, ChartBlueHero. At s = 1 it
 * measures 3 × 8 + 2 × 2 = 28 dp, leaving 4 dp margins in the 36 dp card.
 */
@Composable
internal fun HomeTabPixelHouse(size: Float) {
    val cell = (8f * size).dp
    val gap = (2f * size).dp
    val radius = (2f * size).dp
    Column(verticalArrangement = Arrangement.spacedBy(gap)) {
        Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
            // The transparent end cells keep this row three cells wide. That keeps the filled
            // middle cell directly above the middle of the full row below.
            PixelCell(color = Color.Transparent, size = cell, cornerRadius = radius)
            PixelCell(color = CoralOrange, size = cell, cornerRadius = radius)
            PixelCell(color = Color.Transparent, size = cell, cornerRadius = radius)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
            PixelCell(color = CoralOrange, size = cell, cornerRadius = radius)
            PixelCell(color = CoralOrange, size = cell, cornerRadius = radius)
            PixelCell(color = CoralOrange, size = cell, cornerRadius = radius)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
            PixelCell(color = ChartBlueHero, size = cell, cornerRadius = radius)
            PixelCell(color = ChartGreen, size = cell, cornerRadius = radius)
            PixelCell(color = ChartBlueHero, size = cell, cornerRadius = radius)
        }
    }
}

/**
 * This grid takes no scale parameter, so it is 16.5 dp square at any badge size. The same three
 * color rows appear in MaterialPlazaBadgeGrid as a separate list, so editing one does not change
 * the other. CharcoalMid runs down the main diagonal.
 */
@Composable
internal fun ImportPhotoBadgePixelGrid() {
    val cell = 4.5.dp
    val gap = 1.5.dp
    val rows = listOf(
        listOf(CharcoalMid, CoralOrange, ChartBlueHero),
        listOf(ChartGreen, CharcoalMid, CoralOrange),
        listOf(ChartBlueHero, ChartGreen, CharcoalMid),
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(gap),
        horizontalAlignment = Alignment.Start,
    ) {
        // Cells are drawn as plain Boxes, not PixelCell, so Color.Transparent is never treated
        // specially here.
        rows.forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.Top,
            ) {
                row.forEach { color ->
                    Box(
                        Modifier
                            .size(cell)
                            .clip(RoundedCornerShape(1.2.dp))
                            .background(color),
                    )
                }
            }
        }
    }
}

/**
 * Overlays two rows in a TopCenter Box: the bars are shifted down by 2s and the sparks up by 2s.
 * At s = 1 the bar row is 3 × 5 + 2 × 2.5 = 20 dp wide and the spark row is 2.5 + 2 + 3 = 7.5 dp
 * wide. The Box measures 14 dp tall because offsets don't change layout, but the drawing spans
 * from −2 dp (sparks) to 16 dp (tallest bar).
 */
@Composable
internal fun InspirationColumnBadgeGlyph(size: Float) {
    Box(contentAlignment = Alignment.TopCenter) {
        // Bottom alignment makes the bars of heights 10, 14 and 8 rise from one shared baseline.
        Row(
            modifier = Modifier.offset(y = (2f * size).dp),
            horizontalArrangement = Arrangement.spacedBy((2.5f * size).dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            InspirationColumnBar(height = 10f, width = 5f * size, radius = 1.2f * size, color = CoralOrange, size = size)
            InspirationColumnBar(height = 14f, width = 5f * size, radius = 1.2f * size, color = CharcoalMid, size = size)
            InspirationColumnBar(height = 8f, width = 5f * size, radius = 1.2f * size, color = ChartGreen, size = size)
        }
        Row(
            modifier = Modifier.offset(y = (-2f * size).dp),
            horizontalArrangement = Arrangement.spacedBy((2f * size).dp),
            verticalAlignment = Alignment.Top,
        ) {
            InspirationSpark(size = 2.5f, unit = size, color = ChartBlueHero)
            InspirationSpark(size = 3f, unit = size, color = CoralOrange)
        }
    }
}

@Composable
internal fun InspirationColumnBar(height: Float, width: Float, radius: Float, color: Color, size: Float) {
    Box(
        modifier = Modifier
            .width(width.dp)
            .height((height * size).dp)
            .clip(RoundedCornerShape(radius.dp))
            .background(color),
    )
}

@Composable
internal fun InspirationSpark(size: Float, unit: Float, color: Color) {
    Box(
        Modifier
            .size((size * unit).dp)
            .clip(RoundedCornerShape((0.8f * unit).dp))
            .background(color),
    )
}

@Composable
fun InspirationColumnTabIconBadge(size: Dp, modifier: Modifier = Modifier) {
    val s = size.value / 48f
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape((15f * s).dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            CharcoalMid.copy(alpha = 0.2f),
                            ChartGreen.copy(alpha = 0.16f),
                        ),
                    ),
                ),
        )
        Box(
            Modifier
                .size((36f * s).dp)
                .shadow(
                    elevation = (6f * s).dp,
                    shape = RoundedCornerShape((11f * s).dp),
                    clip = false,
                    ambientColor = CharcoalMid.copy(alpha = 0.18f),
                )
                .clip(RoundedCornerShape((11f * s).dp))
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            InspirationColumnBadgeGlyph(size = s)
        }
        Box(
            Modifier
                .align(Alignment.Center)
                .offset(x = (16f * s).dp, y = (-16f * s).dp)
                .size((18f * s).dp)
                .shadow(
                    elevation = (4f * s).dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = CharcoalMid.copy(alpha = 0.32f),
                )
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(listOf(CharcoalMid, Color(0xFF4895EF))),
                )
                .border((1.5f * s).dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The dot reuses the 2 by 2 sparkle that MaterialPlazaIconBadge and
            // MyArtworksTabIconBadge also use.
            MaterialPlazaBadgeSparkle(size = 0.9f * s)
        }
    }
}

/**
 * Uses the same geometry as EmptyCanvasBadgeGrid (7 dp cells, 3 dp gaps, 27 dp square at s = 1).
 * Here each cell is filled from the color rows through PixelCell. None of those colors is
 * Color.Transparent, so every cell is painted.
 */
@Composable
internal fun MaterialPlazaBadgeGrid(size: Float) {
    val cell = (7f * size).dp
    val gap = (3f * size).dp
    val radius = (1.5f * size).dp
    val rows = listOf(
        listOf(CharcoalMid, CoralOrange, ChartBlueHero),
        listOf(ChartGreen, CharcoalMid, CoralOrange),
        listOf(ChartBlueHero, ChartGreen, CharcoalMid),
    )
    Column(verticalArrangement = Arrangement.spacedBy(gap), horizontalAlignment = Alignment.Start) {
        rows.forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(gap), verticalAlignment = Alignment.Top) {
                row.forEach { color ->
                    PixelCell(color = color, size = cell, cornerRadius = radius)
                }
            }
        }
    }
}

/**
 * Lays out a 2 by 2 block of white squares numbered 0 to 3 row by row. Each square's alpha comes
 * from opacities[i], so squares 0 and 3 on the diagonal use 0.95 and squares 1 and 2 use 0.72. The
 * opacity list must hold at least four entries or indexing fails.
 */
@Composable
internal fun MaterialPlazaBadgeSparkle(size: Float) {
    // Callers pass 0.9 × s, so at s = 1 each square is 2.34 dp with a 1.08 dp gap. That makes a
    // 5.76 dp block inside the 18 dp dot.
    val filled = (2.6f * size).dp
    val gap = (1.2f * size).dp
    val radius = (0.7f * size).dp
    val opacities = listOf(0.95f, 0.72f, 0.72f, 0.95f)
    Column(verticalArrangement = Arrangement.spacedBy(gap), horizontalAlignment = Alignment.Start) {
        listOf(listOf(0, 1), listOf(2, 3)).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(gap), verticalAlignment = Alignment.Top) {
                row.forEach { i ->
                    Box(
                        Modifier
                            .size(filled)
                            .clip(RoundedCornerShape(radius))
                            .background(Color.White.copy(alpha = opacities[i])),
                    )
                }
            }
        }
    }
}

@Composable
fun MaterialPlazaIconBadge(size: Dp, modifier: Modifier = Modifier) {
    val s = size.value / 48f
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape((15f * s).dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            CoralOrange.copy(alpha = 0.18f),
                            CharcoalMid.copy(alpha = 0.14f),
                        ),
                    ),
                ),
        )
        Box(
            Modifier
                .size((36f * s).dp)
                .shadow(
                    elevation = (6f * s).dp,
                    shape = RoundedCornerShape((11f * s).dp),
                    clip = false,
                    ambientColor = CoralOrange.copy(alpha = 0.18f),
                )
                .clip(RoundedCornerShape((11f * s).dp))
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            MaterialPlazaBadgeGrid(size = s)
        }
        Box(
            Modifier
                .align(Alignment.Center)
                .offset(x = (16f * s).dp, y = (-16f * s).dp)
                .size((18f * s).dp)
                .shadow(
                    elevation = (4f * s).dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = CoralOrange.copy(alpha = 0.32f),
                )
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(listOf(CoralOrange, Color(0xFFD65A42))),
                )
                .border((1.5f * s).dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            MaterialPlazaBadgeSparkle(size = 0.9f * s)
        }
    }
}

/**
 * Stacks three 14s squares in a centered Box, each drawn over the previous one. A CoralOrange
 * square is shifted 5s down-left and a ChartBlueHero square 5s up-right, and a white face sits
 * centered on top. At s = 1 the stack visually spans 14 + 2 × 5 = 24 dp inside the 36 dp card,
 * although the Box measures only 14 dp.
 */
@Composable
internal fun MyArtworksBadgeStack(size: Float) {
    val faceSize = (14f * size).dp
    val offset = (5f * size).dp
    val corner = (3f * size).dp
    Box(contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(faceSize)
                .offset(x = -offset, y = offset)
                .clip(RoundedCornerShape(corner))
                .background(CoralOrange.copy(alpha = 0.35f)),
        )
        Box(
            Modifier
                .size(faceSize)
                .offset(x = offset, y = -offset)
                .clip(RoundedCornerShape(corner))
                .background(ChartBlueHero.copy(alpha = 0.45f)),
        )
        Box(
            Modifier
                .size(faceSize)
                .clip(RoundedCornerShape(corner))
                .background(Color.White)
                .border(
                    maxOf(0.5f, 0.8f * size).dp,
                    ChartBlueHero.copy(alpha = 0.25f),
                    RoundedCornerShape(corner),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The inner 2 by 2 grid is 2 × 4 + 2 = 10 dp at s = 1, which leaves 2 dp margins
            // inside the 14 dp face.
            Column(verticalArrangement = Arrangement.spacedBy((2f * size).dp)) {
                repeat(2) {
                    Row(horizontalArrangement = Arrangement.spacedBy((2f * size).dp)) {
                        repeat(2) {
                            Box(
                                Modifier
                                    .size((4f * size).dp)
                                    .clip(RoundedCornerShape((1f * size).dp))
                                    .background(ChartGreen.copy(alpha = 0.65f)),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MyArtworksTabIconBadge(size: Dp, modifier: Modifier = Modifier) {
    val s = size.value / 48f
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape((15f * s).dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            ChartBlueHero.copy(alpha = 0.2f),
                            CoralOrange.copy(alpha = 0.16f),
                        ),
                    ),
                ),
        )
        Box(
            Modifier
                .size((36f * s).dp)
                .shadow(
                    elevation = (6f * s).dp,
                    shape = RoundedCornerShape((11f * s).dp),
                    clip = false,
                    ambientColor = ChartBlueHero.copy(alpha = 0.18f),
                )
                .clip(RoundedCornerShape((11f * s).dp))
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            MyArtworksBadgeStack(size = s)
        }
        Box(
            Modifier
                .align(Alignment.Center)
                .offset(x = (16f * s).dp, y = (-16f * s).dp)
                .size((18f * s).dp)
                .shadow(
                    elevation = (4f * s).dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = ChartBlueHero.copy(alpha = 0.32f),
                )
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        listOf(ChartBlueHero, Color(0xFFE07A5F)),
                    ),
                )
                .border((1.5f * s).dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            MaterialPlazaBadgeSparkle(size = 0.9f * s)
        }
    }
}

/**
 * Both branches give the same size, so grid spacing does not change. Only the exact
 * Color.Transparent value takes the empty branch.
 */
@Composable
internal fun PixelCell(color: Color, size: Dp, cornerRadius: Dp) {
    // Transparent cells only reserve their space in the grid
    if (color == Color.Transparent) {
        Box(modifier = Modifier.size(size))
    } else {
        Box(
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(cornerRadius))
                .background(color),
        )
    }
}
