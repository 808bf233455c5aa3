/*
 * Compose pieces for the emoji lab screen: a gradient background, a navigation bar, slot cards, an
 * emoji picker grid and several animated canvases. Rings and card frames come from
 * BorderModifiers, and three canvases get their draw callback from a remembered helper object
 * instead of an inline lambda. Animation works in one of two ways: a coroutine started by
 * LaunchedEffect fills a shared state list, or an infinite transition's State object is handed to
 * the drawing code. Slot cards report taps and clears through callbacks, and each picker cell
 * sends its tap through CategoryClickAction to onPick.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

import com.vnverr.fjfjaassew.R
import com.welnozo.keep.bead.ui.emoji.TwemojiImage

/**
 * The three slot sizes fit together exactly: the card is 122dp tall with 10dp vertical padding on
 * each side, which leaves 102dp, and that equals the 60dp avatar plus the 8dp spacing plus the
 * 34dp footer.
 */
val SlotCardHeight = 122.dp
val SlotAvatarSize = 60.dp
val SlotFooterHeight = 34.dp

@Composable
fun CelebrationParticles(particleCount: Int) {
    // The state starts as an empty list, so the early return below draws nothing until the
    // animator publishes its first batch.
    val particles = remember { mutableStateOf(emptyList<Particle>()) }
    // Because the effect is keyed on particleCount, changing the count cancels the running
    // animator and starts a new one. Leaving composition also cancels it.
    LaunchedEffect(particleCount) { ParticleAnimator(particleCount, particles).run() }
    // Nothing to draw until the animator has produced particles
    if (particles.value.isEmpty()) return
    // The helper is remembered without a key and is given the state holder, not its current list,
    // so recompositions reuse the same draw callback.
    Canvas(Modifier.fillMaxSize(), remember { ActionSheetState(particles) })
}

@Composable
fun CheckerboardBackground(modifier: Modifier = Modifier) {
    // The draw callback is built once with a 12dp argument and kept across recompositions.
    Canvas(modifier.fillMaxSize(), remember { GridPainterHolder(12.dp) })
}

@Composable
fun EmojiLabBackground(size: Dp) {
    // The gradient ends at a fixed pixel point (1200, 1600) instead of the real box size, so on
    // larger boxes the last colour fills the area beyond that point.
    val brush = Brush.linearGradient(colors = listOf(Color(0xFFFFF5F0), Color(0xFFFFEEE5), Color(0xFFFFE8DE)), start = Offset.Zero, end = Offset(1200f, 1600f))
    Box(Modifier.fillMaxSize().background(brush), contentAlignment = Alignment.TopStart) {
        // The Dp value is passed as its raw Float, for example 48.dp becomes 48f, and the content
        // runs inside a BoxWithConstraints scope.
        BoxWithConstraints(Modifier.fillMaxSize()) { EmojiLabBackgroundContent(size.value) }
    }
}

@Composable
fun EmojiLabFusionDivider(active: Boolean, open: Boolean) {
    // The plus icon turns 45 degrees only when both flags are true; if either one is false it
    // stays upright.
    val rotation = if (active && open) 45f else 0f
    val borderBrush = Brush.linearGradient(listOf(Color.White.copy(alpha = 0.4f), Color.White.copy(alpha = 0.25f)))
    Box(BorderModifiers.ringBorder(Modifier.size(44.dp), CircleShape, borderBrush, 4.dp), contentAlignment = Alignment.Center) {
        Icon(Icons.Default.Add, null, Modifier.size(18.dp).rotate(rotation), tint = AppColors.TextSecondary)
    }
}

@Composable
fun EmojiLabGlassIconButton(params: EmojiLabParams, content: @Composable () -> Unit) {
    val borderBrush = Brush.linearGradient(listOf(Color.White.copy(alpha = 0.5f), Color.White.copy(alpha = 0.35f)))
    // The params object is given directly as the click handler. The ring modifier is chained after
    // the 44dp size, so it applies to the whole circle.
    Box(Modifier.size(44.dp).then(BorderModifiers.ringBorder(Modifier, CircleShape, borderBrush, 8.dp)).clickable(onClick = params), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun EmojiLabNavBar(params: EmojiLabParams, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        EmojiLabGlassIconButton(params) {
            // The close icon is the button's content, so tapping it runs the params handler.
            Icon(painterResource(R.drawable.ic_emoji_lab_close), "关闭", Modifier.size(17.6.dp), tint = ThemeColors.iconColor)
        }
        Spacer(Modifier.weight(1f))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("EMOJI LAB", color = AppColors.AccentLabel, fontSize = 11.sp, fontWeight = FontWeight.Black, letterSpacing = 2.sp)
            Text("表情实验室", color = AppColors.TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // Two equal weighted spacers plus a trailing 44dp spacer, which matches the 44dp button on
        // the left, keep the title block centred in the row.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.size(44.dp))
    }
}

@Composable
fun EmojiLabPickerPanel(emojis: List<EmojiItem>, onPick: EmojiPickCallback, onClose: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        BorderModifiers.ringBorder(modifier.fillMaxWidth(), RoundedCornerShape(24.dp), borderWidth = 20.dp, fillAlpha = 0.1f)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The grid has a fixed height of 320dp, so a long emoji list scrolls inside the panel
        // instead of growing it. Six fixed columns share the width, with 10dp gaps.
        LazyVerticalGrid(GridCells.Fixed(6), Modifier.fillMaxWidth().height(320.dp), contentPadding = PaddingValues(top = 4.dp, bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), content = {
            // Each cell's tap hands its emoji to onPick.
            items(emojis, key = { it.codepoint }) { item -> EmojiLabPickerCell(item, CategoryClickAction(onPick, item)) }
        })
        // The collapse icon is declared after the grid in the same Box, so it draws over the
        // grid's top-right corner and receives taps there first.
        Icon(painterResource(R.drawable.ic_emoji_lab_close_circle), "收起", Modifier.align(Alignment.TopEnd).padding(8.dp).size(22.dp).clickable(onClick = onClose), tint = Color.Unspecified)
    }
}

@Composable
fun EmojiLabPreviewEmptyIcon(size: Dp) {
    // The offset comes before the clip, so the whole circle moves down by 30% of size; for a 200dp
    // size that is 60dp.
    Box(
        Modifier.size(80.dp).offset(x = 0.dp, y = (size * 0.30f)).clip(CircleShape)
            .background(Brush.linearGradient(listOf(AppColors.GradientStart.copy(alpha = 0.2f), AppColors.GradientEnd.copy(alpha = 0.2f))))
            .border(1.dp, Color.White.copy(alpha = 0.5f), CircleShape),
        contentAlignment = Alignment.Center,
    ) { Icon(painterResource(R.drawable.ic_emoji_lab_face_smile), null, Modifier.size(36.dp), tint = Color.Unspecified) }
}

@Composable
fun EmojiLabSlotCard(title: String, item: EmojiItem?, selected: Boolean, color: Color, onTap: () -> Unit, onClear: () -> Unit, modifier: Modifier = Modifier, disabled: Boolean = false) {
    val shape = RoundedCornerShape(20.dp)
    // Selected cards take a translucent gradient of the slot colour, and unselected cards a
    // translucent white one.
    val brush = if (selected) Brush.linearGradient(listOf(color.copy(alpha = 0.5f), color.copy(alpha = 0.35f))) else Brush.linearGradient(listOf(Color.White.copy(alpha = 0.5f), Color.White.copy(alpha = 0.35f)))
    // The label depends only on whether an item is present, not on the selected flag, so any
    // filled slot shows it.
    val selectedLabel = item?.let { "已选择" }
    // When disabled, the card is dimmed to 60% alpha and its click handler is turned off. Only
    // selected cards get the extra 1dp gradient border added after the card frame.
    Column(
        BorderModifiers.cardBorder(modifier.height(SlotCardHeight).alpha(if (disabled) 0.6f else 1f), shape, 1.dp, brush, if (selected) 16.dp else 8.dp, if (selected) color else Color.Black, if (selected) 0.2f else 0.04f)
            .then(if (selected) Modifier.border(1.dp, brush, shape) else Modifier)
            .clickable(enabled = !disabled, onClick = onTap).padding(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.size(SlotAvatarSize), contentAlignment = Alignment.Center) {
            Box(Modifier.size(SlotAvatarSize).clip(CircleShape).background(color.copy(alpha = 0.08f)).border(2.dp, color.copy(alpha = if (item != null) 0.3f else 0.15f), CircleShape), contentAlignment = Alignment.Center) {
                if (item != null) TwemojiImage(item.codepoint, size = 40.dp, contentDescription = item.displayName) else Icon(Icons.Default.Add, null, Modifier.size(22.dp), tint = color.copy(alpha = if (disabled) 0.4f else 0.6f))
            }
            // The check badge is shifted 4dp right and 4dp up from the top-end corner, so it sits
            // partly outside the avatar circle.
            if (selected) Box(Modifier.align(Alignment.TopEnd).offset(4.dp, (-4).dp).size(16.dp).clip(CircleShape).background(color), contentAlignment = Alignment.Center) {
                Icon(painterResource(R.drawable.ic_emoji_lab_checkmark), null, Modifier.size(8.dp), tint = Color.White)
            }
            if (item != null) {
                // The interaction source is remembered only while an item is present, and the
                // clear button below passes a null indication, so tapping it shows no ripple.
                val source = remember { MutableInteractionSource() }
                Box(BorderModifiers.ringBorder(Modifier.align(Alignment.BottomEnd).offset(4.dp, 4.dp).size(22.dp), CircleShape, borderWidth = 4.dp).clickable(interactionSource = source, indication = null, onClick = onClear), contentAlignment = Alignment.Center) {
                    Icon(painterResource(R.drawable.ic_emoji_lab_close), "清除", Modifier.size(10.dp), tint = AppColors.TextSecondary)
                }
            }
        }
        // The footer has a fixed height, so a card with only a title stays the same height as a
        // card with a name and a label.
        Column(Modifier.fillMaxWidth().height(SlotFooterHeight), verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(if (item != null) item.displayName else title, Modifier.fillMaxWidth(), color = if (item != null) AppColors.TextPrimary else AppColors.TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
            if (selectedLabel != null) Text(selectedLabel, Modifier.fillMaxWidth(), color = color, fontSize = 10.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, maxLines = 1)
        }
    }
}

@Composable
fun MorphingLoader(modifier: Modifier = Modifier) {
    // The phase rises linearly from 0 to 1 every 2000ms and then jumps back to 0.
    val phase = rememberInfiniteTransition("morph").animateFloat(0f, 1f, infiniteRepeatable(tween(2000, easing = LinearEasing)), label = "morphPhase")
    // The phase State object keeps the same identity, so remember(phase) builds the drawer once,
    // and the drawer gets the State rather than a single value.
    Box(modifier.size(60.dp), contentAlignment = Alignment.Center) { Canvas(Modifier.fillMaxSize(), remember(phase) { SpinnerDrawer(phase) }) }
}

@Composable
fun EmojiLabPickerCell(item: EmojiItem, action: CategoryClickAction) {
    // The cell's height is fixed at 52dp, and its width comes from the grid column.
    Box(BorderModifiers.ringBorder(Modifier.height(52.dp), RoundedCornerShape(10.dp), borderWidth = 3.dp, fillAlpha = 0.04f).clickable(onClick = action), contentAlignment = Alignment.Center) {
        TwemojiImage(item.codepoint, size = 36.dp, contentDescription = item.displayName)
    }
}

@Composable
fun FloatingBeadParticles(modifier: Modifier = Modifier) {
    val time = rememberInfiniteTransition("beads").animateFloat(0f, 1f, infiniteRepeatable(tween(8000, easing = LinearEasing)), label = "beadTime")
    // Three random seeds per bead, generated once
    val particles = remember {
        // Eighteen beads are created. Random.nextFloat gives values in [0, 1), so the first two
        // values place a bead at a fraction of the canvas width and height, and the third shifts
        // its phase. Without a key they are kept across recompositions and drawn again only on a
        // new composition.
        List(18) {
            Triple(Random.nextFloat(), Random.nextFloat(), Random.nextFloat())
        }
    }
    // The palette is fixed, so it is built once.
    val colors = remember { listOf(AppColors.primary, AppColors.tertiary, AppColors.accent, AppColors.secondary) }
    Canvas(modifier) {
        // Time is read in the draw phase, so the animation redraws without recomposing.
        val now = time.value
        particles.forEachIndexed { index, (baseX, baseY, phase) ->
            // The vertical bob has amplitude 15 and a period of 1 time unit; the sideways drift
            // has amplitude 8 and a period of 4/3. Sizes cycle 8..16 by index % 5, colours by
            // index % 4, at 25% alpha.
            val bob = sin((now + phase) * 2f * Math.PI.toFloat()) * 15f
            val drift = cos((now + phase) * 1.5f * Math.PI.toFloat()) * 8f
            // The remainder is taken before multiplying, so index 7 gives 7 % 5 = 2, then 2 * 2 +
            // 8 = 12.
            val side = (index % 5 * 2 + 8).toFloat()
            drawRoundRect(
                color = colors[index % 4].copy(alpha = 0.25f),
                topLeft = Offset(size.width * baseX + drift, size.height * baseY + bob),
                size = Size(side, side),
                cornerRadius = CornerRadius(side * 0.25f),
            )
        }
    }
}
