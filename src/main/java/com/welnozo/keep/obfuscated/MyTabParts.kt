package com.welnozo.keep.obfuscated

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens a saved artwork by its id (the shell opens its detail page). */
typealias ArtworkActions = (String) -> Unit

/** A message card over the My tab, e.g. after feedback was sent. */
data class NoticeData(
    val title: String,
    val message: String,
    val actionLabel: String,
)

/** Contact kinds the feedback sheet offers; the label is the chip text. */
enum class FeedbackContactType(val label: String) {
    PHONE("手机号"),
    WECHAT("微信"),
    EMAIL("邮箱"),
}

/** The notice as a dialog: title, message and the caller's buttons in [content]. */
@Composable
fun NoticeDialog(
    title: String,
    message: String,
    actionText: String,
    onClose: () -> Unit,
    primaryEnabled: Boolean,
    content: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = content,
        dismissButton = if (primaryEnabled) {
            { TextButton(onClick = onClose) { Text(actionText) } }
        } else {
            null
        },
        title = { Text(title, fontWeight = FontWeight.Bold) },
        text = { Text(message, fontSize = 14.sp) },
    )
}

@Composable
fun noticeDismissAction(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { Text("知道了") }
}

/** The delete dialog's confirm button: removes the work (its data file, previews and index entry). */
@Composable
fun removeArtworkAction(
    scope: CoroutineScope,
    storage: ArtworkStorage,
    pendingRemove: Artwork,
    clearPendingRemove: () -> Unit,
) {
    TextButton(onClick = {
        scope.launch { storage.remove(pendingRemove) }
        clearPendingRemove()
    }) {
        Text("删除", color = AppColors.primary)
    }
}

@Composable
fun dismissArtworkAction(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { Text("取消", color = AppColors.textSecondary) }
}

fun emptyDeleteTitle(): @Composable () -> Unit = { Text("删除作品") }

fun emptyDeleteMessage(): @Composable () -> Unit = { Text("删除后无法恢复，确定删除吗？") }

/** The two colours of a work's pegboard frame: the pin and its border. */
data class PegboardPalette(val startColor: Color, val endColor: Color)

/** AppColors boxed for ThemeConstants' Java list (Java cannot box the Color value class). */
object PegboardColors {
    @JvmField
    val palette: List<Color> = listOf(
        AppColors.primary,
        AppColors.secondary,
        AppColors.quaternary,
        AppColors.tertiary,
        Color(4292897103L),
        Color(4283611016L),
        Color(4292124927L),
        Color(4294955136L),
    )
}

/** A work's square: the pegboard with its preview (PegboardArtworkFrame) in the measured box. */
@Composable
fun BoxWithConstraintsScope.artworkFrameContent(
    density: Density,
    artwork: Artwork,
    palette: PegboardPalette,
    isEditing: Boolean,
) {
    PegboardArtworkFrame(density, artwork, palette, isEditing).invoke(this)
}

/** The pin at the pegboard's corner: a round face in [pinColor] with a [pinBorderColor] ring and a soft glow. */
@Composable
fun drawCornerPin(glowStrength: Float, pinColor: Color, pinBorderColor: Color, modifier: Modifier) {
    Canvas(modifier) {
        val radius = glowStrength / 2f
        val centre = Offset(size.width / 2f, size.height / 2f)
        drawCircle(Brush.radialGradient(listOf(pinColor.copy(alpha = 0.35f), Color.Transparent), centre, radius * 1.4f), radius * 1.4f, centre)
        drawCircle(pinColor, radius, centre)
        drawCircle(pinBorderColor, radius, centre, style = Stroke(width = maxOf(0.75f, glowStrength * 0.045f)))
    }
}

/** A thin strip of beads in the theme colours at the top of the My tab. */
@Composable
fun MyBeadBanner(modifier: Modifier?) {
    BeadPatternComponents.drawPatternGrid(
        pattern = arrayOf(IntArray(ThemeConstants.palette.size * 2) { it % ThemeConstants.palette.size + 1 }),
        palette = ThemeConstants.palette,
        modifier = (modifier ?: Modifier).fillMaxWidth().height(12.dp),
        gapScale = 0.8f,
        cornerScale = 0.5f,
    )
}

/**
 * A section title with an ink stroke under it; [inkWidthFraction] picks the stroke's length
 * (0 short, 1 medium, 2 long) and [trailing] is an optional count after the title.
 */
@Composable
fun MyBeadSectionTitle(title: String, inkWidthFraction: Int, trailing: String? = null) {
    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Box {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .width(listOf(28.dp, 44.dp, 60.dp)[inkWidthFraction.coerceIn(0, 2)])
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(AppColors.primary.copy(alpha = 0.28f))
            )
            Text(text = title, color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        trailing?.let { Text(text = it, color = AppColors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold) }
    }
}

/** A tappable support card: the icon in a ringed circle and the title (意见反馈 when none is given). */
@Composable
fun MySupportActionCard(
    icon: ImageVector,
    gradientColors: List<Color>,
    borderColor: List<Color>,
    iconBorderColor: Color,
    accentColor: Color,
    title: String?,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(18.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Brush.horizontalGradient(gradientColors))
            .border(1.dp, Brush.horizontalGradient(borderColor), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color.White)
                .border(1.dp, iconBorderColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, tint = accentColor, modifier = Modifier.size(20.dp))
        }
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = title ?: "意见反馈", color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
