/*
 * Shows a work's pixel size as a small monospaced badge inside a box.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 社区作品分辨率徽标。 */
@Composable
private fun BoxScope.CommunityWorkSearchLabel(work: ImageRef) {
    // The text reads width×height, so a 64 by 48 work shows "64×48". The separator is the
    // multiplication sign, not the letter x, and the monospaced font keeps the digits evenly wide.
    Text(
        text = "${work.width}×${work.height}",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = WorkSearchLabelColor.copy(alpha = 0.88f),
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Monospace,
    )
}
