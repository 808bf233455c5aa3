/*
 * Draws a 58 dp badge in which a canvas layer painted by HeroIconCanvasDraw sits under a 35 dp
 * icon that is centered and lifted 4 dp. The content goes through a custom Layout whose measure
 * policy is given the badge size in pixels. That policy is remembered, so a new one is built only
 * when the pixel size changes.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.vnverr.fjfjaassew.R

/**
 * Three opaque ARGB colors, since the 0xFF high byte is full alpha.
 */
val heroColors = CollectionUtils.listOfElements(

    Color(0xFF5BC0EB), Color(0xFF81B29A), Color(0xFFF4A261)

)

val iconSize = 35.dp

val iconOffsetY = -4.dp

@Composable

fun CollabHeroIconCluster(
    modifier: Modifier = Modifier
) {
    // Converts 58 dp to whole pixels at the current density, giving for example 116 px at density
    // 2.0, so the measure policy works in the same units Layout measures in.
    val circleSizePx = with(LocalDensity.current) { 58.dp.roundToPx() }

    val measurePolicy = remember(circleSizePx) { FixedSizeMeasurePolicy(circleSizePx) }

    Layout(
        content = {

            Box(

                modifier = Modifier.size(58.dp)

            ) {

                Canvas(
                    modifier = Modifier.size(58.dp),

                    onDraw = HeroIconCanvasDraw,

                )

                // Declared after the Canvas so it draws on top of it, and the negative y offset
                // moves it up from the Box center.
                Image(

                    painter = painterResource(R.drawable.ic_collab_person_2_wave),

                    contentDescription = null,

                    modifier = Modifier.size(iconSize).align(Alignment.Center).offset(y = iconOffsetY),

                    contentScale = ContentScale.Fit

                )

            }

        },

        modifier = modifier,

        measurePolicy = measurePolicy,

    )

}
