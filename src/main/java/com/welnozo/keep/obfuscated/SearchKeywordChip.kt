/*
 * Draws a pill label for a search keyword held in Compose State; reading text.value here makes the
 * chip recompose whenever the keyword changes.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Shows the current text of [text], if any, as a rounded dark chip. */
@Composable
internal fun AnimatedVisibilityScope.SearchKeywordChip(text: State<String?>) {
    // A null value emits nothing, so no space is taken; clip precedes background so the fill gets
    // the fully rounded ends, and padding comes after so it sits inside the fill.
    text.value?.let { keyword ->
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(percent = 50))
                .background(Color.Black.copy(alpha = 0.82f))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            text = keyword,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
