package com.welnozo.keep.bead.ui.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnozo.keep.obfuscated.AppColors
import kotlin.math.roundToInt

/**
 * The editor's one-time bubble tip under [anchorRect] (the web sync icon, in root coordinates): an
 * 8dp arrow pointing up at the anchor above the tip card. Only the card takes touches, so a tap on
 * the icon itself still reaches it.
 */
@Composable
fun EditorBubbleTipOverlay(visible: Boolean, anchorRect: Rect?, onDismiss: () -> Unit) {
    if (!visible || anchorRect == null) return
    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val maxX = with(density) { 292.dp.toPx() }
        val edge = with(density) { 12.dp.toPx() }
        // The card is centred under the anchor and kept 12dp inside the screen.
        val cardLeft = (anchorRect.center.x - maxX / 2f)
            .coerceAtMost(constraints.maxWidth - maxX - edge)
            .coerceAtLeast(edge)
        Column(Modifier.offset { IntOffset(cardLeft.roundToInt(), anchorRect.bottom.roundToInt()) }) {
            // Arrow position under the anchor, kept 24dp away from both edges
            val arrowX = (anchorRect.center.x - cardLeft)
                .coerceIn(with(density) { 24.dp.toPx() }, maxX - with(density) { 24.dp.toPx() })
            Canvas(Modifier.width(292.dp).height(8.dp)) {
                drawPath(
                    Path().apply {
                        moveTo(arrowX, 0f)
                        lineTo(arrowX + size.height, size.height)
                        lineTo(arrowX - size.height, size.height)
                        close()
                    },
                    Color.White,
                )
            }
            EditorEntryTipCard(onDismiss)
        }
    }
}

/** The tip card: web sync lets a computer's browser edit the canvas bead by bead; 知道了 closes it. */
@Composable
fun EditorEntryTipCard(onDismiss: () -> Unit) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = Modifier
            .width(292.dp)
            .shadow(6.dp, shape)
            .background(Color.White, shape)
            .padding(start = 14.dp, top = 12.dp, end = 6.dp),
    ) {
        Text("网页同步，精准拼豆", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(
            "点这里用电脑浏览器打开画布，鼠标逐颗放豆更精准",
            modifier = Modifier.padding(top = 4.dp, end = 8.dp),
            color = AppColors.textSecondary,
            fontSize = 12.sp,
        )
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text("知道了") }
    }
}
