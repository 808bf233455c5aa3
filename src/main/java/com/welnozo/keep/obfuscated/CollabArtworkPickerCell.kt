/*
 * Lays out one card of the collaboration picker: a rounded card with a fixed-height thumbnail
 * area, then the name and a size line. All colors come from AppColors, so the card follows the app
 * palette.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 协作作品选择：单张作品卡片（缩略图 + 作品名 + 规格，作品名过长时省略）。
 * 缩略图使用 [ArtworkPreviewThumbnail]。
 */
@Composable
fun CollabArtworkPickerCell(artwork: Artwork) {
    val titleColor = AppColors.titleText
    val subColor = AppColors.subtitleText
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.cardBackground)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The fixed 110dp height keeps every cell in a grid row the same height, whatever the
        // thumbnail's shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.previewBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            // The name Text below already describes the card, so the thumbnail carries no content
            // description.
            ArtworkPreviewThumbnail(
                artwork = artwork,
                size = 240,
                placeholderSize = 24.dp,
                contentDescription = null,
            )
        }
        // One line with Ellipsis keeps long names from changing the card height.
        Text(
            text = artwork.name,
            modifier = Modifier.padding(top = 8.dp),
            color = titleColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Renders width×height and bead count, for example 29×29 · 841 颗; this line has no
        // maxLines limit, so it can wrap.
        Text(
            text = "${artwork.gridWidth}×${artwork.gridHeight} · ${artwork.totalBeads} 颗",
            color = subColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
