/*
 * Draws a horizontally centered pill-shaped reset button, with an icon and a bold label, that
 * calls the given handler when tapped. Because it is an extension on AnimatedVisibilityScope, it
 * can only be called inside an animated visibility block. The body itself uses nothing from that
 * scope.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vnverr.fjfjaassew.R

@Composable
fun AnimatedVisibilityScope.EmojiResetButtonContent(onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Clip comes before background so the fill takes the rounded shape, and clickable comes
        // before padding so the whole pill, padding included, responds to taps.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color.White.copy(alpha = 0.5f))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription leaves the icon out of accessibility; the text label
            // beside it carries the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_emoji_lab_reset),
                contentDescription = null,
                tint = AppColors.textPrimary,
                modifier = Modifier.size(14.dp),
            )
            // Fixed 6dp gap between the 14dp icon and the label.
            Spacer(modifier = Modifier.size(6.dp))
            Text("重新开始", color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
