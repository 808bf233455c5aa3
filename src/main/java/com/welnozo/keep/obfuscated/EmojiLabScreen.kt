package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Height of the combination preview card, and the size of the combined image in it. */
val PreviewHeight = 220.dp
val CardHeight = 180.dp

/**
 * The lab: two slot cards filled from the picker panel of the bundled database's emojis; with both
 * filled the pair's combination image is loaded and shown, or the empty preview when the pair has
 * none. [onStart] receives the loaded image when the user starts a bead pattern from it; [busy]
 * shows the start button as processing and ignores taps.
 */
@Composable
fun EmojiLabScreen(
    params: EmojiLabParams,
    onStart: (Bitmap) -> Unit,
    busy: Boolean,
    viewModel: EmojiLabViewModel = viewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val emojis by viewModel.packsFlow.collectAsStateWithLifecycle()
    val isLoading = viewModel.favoritesFlow.collectAsStateWithLifecycle()
    val loadError by viewModel.featuredFlow.collectAsStateWithLifecycle()
    val left = remember { mutableStateOf<EmojiItem?>(null) }
    val right = remember { mutableStateOf<EmojiItem?>(null) }
    // The slot the picker fills; the picker is open at first, on the first slot.
    val activeSlot = remember { mutableIntStateOf(0) }
    val pickerOpen = remember { mutableStateOf(true) }
    val combining = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<Bitmap?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val bursts = remember { mutableIntStateOf(0) }
    val previewRotation = remember { mutableFloatStateOf(0f) }
    var dismissedError by remember { mutableStateOf<String?>(null) }
    val drift by rememberInfiniteTransition("drift")
        .animateFloat(0f, 20f, infiniteRepeatable(tween(6000), RepeatMode.Reverse), label = "orbDrift")
    val panelScroll = remember { object : NestedScrollConnection {} }

    // With a slot left empty, autoCombine only drops the last result.
    val combine = { autoCombine(scope, left, combining, right, result, message, bursts, viewModel, context) }
    val pickInto = { slot: Int ->
        activeSlot.intValue = slot
        pickerOpen.value = true
    }
    val clear = { slot: MutableState<EmojiItem?>, index: Int ->
        slot.value = null
        pickInto(index)
        combine()
    }

    Box(Modifier.fillMaxSize()) {
        EmojiLabBackground(drift.dp)
        Column(
            Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            EmojiLabNavBar(params)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                EmojiLabSlotCard(
                    "表情一", left.value, pickerOpen.value && activeSlot.intValue == 0, AppColors.accent,
                    { pickInto(0) }, { clear(left, 0) }, Modifier.weight(1f), busy,
                )
                EmojiLabFusionDivider(left.value != null && right.value != null, result.value != null)
                EmojiLabSlotCard(
                    "表情二", right.value, pickerOpen.value && activeSlot.intValue == 1, AppColors.secondary,
                    { pickInto(1) }, { clear(right, 1) }, Modifier.weight(1f), busy,
                )
            }
            val panel = EmojiPanelContent(
                emojis, panelScroll, isLoading, scope, left, activeSlot, right, message, pickerOpen, result,
                viewModel, combining, bursts, context,
            )
            AnimatedVisibility(visible = pickerOpen.value) { panel(this) }
            if (left.value != null && right.value != null) {
                PreviewSection(result.value, combining.value, message.value, bursts.intValue, previewRotation.floatValue) {
                    // A full turn further on each tap (720 becomes 1080), never wrapped; the pair
                    // is then combined again.
                    previewRotation.floatValue += 360f
                    combine()
                }
            }
            AnimatedVisibility(visible = left.value != null || right.value != null) {
                EmojiResetButtonContent {
                    left.value = null
                    right.value = null
                    pickInto(0)
                    combine()
                }
            }
            AnimatedVisibility(visible = result.value != null) {
                with(EmojiPreviewActionRow(busy) { result.value?.let(onStart) }) { Content() }
            }
        }
    }

    val error = loadError
    if (error != null && error != dismissedError) {
        AlertDialog(
            onDismissRequest = { dismissedError = error },
            confirmButton = { TextButton(onClick = { dismissedError = error }) { Text("确定") } },
            title = { Text("提示") },
            text = { Text(error) },
        )
    }
}

/**
 * The preview card of a full pair: the combined image over a checkerboard with a burst of
 * particles, the loader while it loads, or the empty icon with [message] when there is none. A tap
 * spins the card by [rotation] and combines again.
 */
@Composable
private fun PreviewSection(image: Bitmap?, combining: Boolean, message: String?, bursts: Int, rotation: Float, onTap: () -> Unit) {
    val spin by animateFloatAsState(rotation, tween(600), label = "previewSpin")
    Box(
        Modifier.fillMaxWidth().height(PreviewHeight).graphicsLayer { rotationY = spin }
            .clip(RoundedCornerShape(24.dp)).background(Color.White.copy(alpha = 0.6f))
            .clickable(enabled = !combining, onClick = onTap),
        contentAlignment = Alignment.Center,
    ) {
        when {
            image != null -> {
                CheckerboardBackground()
                // Each new image fades in; the whole image stays visible, letterboxed.
                AnimatedVisibility(remember(image) { MutableTransitionState(false).apply { targetState = true } }) {
                    Image(image.asImageBitmap(), "合成结果", Modifier.size(CardHeight), contentScale = ContentScale.Fit)
                }
                CelebrationParticles(bursts)
            }
            combining -> MorphingLoader()
            message != null -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) { EmojiLabPreviewEmptyIcon(PreviewHeight) }
                Text(message, Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp), color = AppColors.TextSecondary, fontSize = 14.sp)
            }
        }
    }
}

/**
 * Loads the combination of the two slots: nothing but clearing the last result while one is
 * empty, the no-combination message for a pair the database lacks, else the image (software, so
 * its pixels can be handed to the pattern import), which counts one more burst. A result that
 * arrives after the pair changed is dropped.
 */
fun autoCombine(
    scope: CoroutineScope,
    left: State<EmojiItem?>,
    pending: MutableState<Boolean>,
    right: State<EmojiItem?>,
    result: MutableState<Bitmap?>,
    message: MutableState<String?>,
    bursts: MutableState<Int>,
    viewModel: EmojiLabViewModel,
    context: Context,
) {
    result.value = null
    message.value = null
    pending.value = false
    val first = left.value ?: return
    val second = right.value ?: return
    val url = viewModel.findEmoji(first.codepoint, second.codepoint)
    if (url == null) {
        message.value = "这两个表情还不能合成，换一个试试"
        return
    }
    pending.value = true
    scope.launch {
        val loaded = context.imageLoader.execute(ImageRequest.Builder(context).data(url).allowHardware(false).build())
        if (left.value != first || right.value != second) return@launch
        pending.value = false
        val bitmap = (loaded as? SuccessResult)?.drawable?.toBitmap()
        if (bitmap == null) {
            message.value = "合成图加载失败，请检查网络"
        } else {
            result.value = bitmap
            bursts.value += 1
        }
    }
}

/** What the picker panel's cells hand a tapped emoji to. */
fun interface EmojiPickCallback {
    fun onPick(item: EmojiItem)
}

/** A picker cell's tap: picks its [item]. */
class CategoryClickAction(private val onPick: EmojiPickCallback, private val item: EmojiItem) : () -> Unit {
    override fun invoke() = onPick.onPick(item)
}

/**
 * The picker's pick: fills the active slot, moves on to the other one while it is empty and closes
 * the panel once both are filled, then combines the pair.
 */
class PickerActions(
    private val emojiScope: CoroutineScope,
    private val leftEmojiState: MutableState<EmojiItem?>,
    private val pageIndexState: MutableState<Int>,
    private val rightEmojiState: MutableState<EmojiItem?>,
    private val errorState: MutableState<String?>,
    private val sheetOpenState: MutableState<Boolean>,
    private val resultState: MutableState<Bitmap?>,
    private val emojiLabViewModel: EmojiLabViewModel,
    private val pendingState: MutableState<Boolean>,
    private val burstState: MutableState<Int>,
    private val appContext: Context,
) : EmojiPickCallback {
    override fun onPick(item: EmojiItem) {
        val slot = pageIndexState.value
        if (slot == 0) leftEmojiState.value = item else rightEmojiState.value = item
        when {
            slot == 0 && rightEmojiState.value == null -> pageIndexState.value = 1
            slot == 1 && leftEmojiState.value == null -> pageIndexState.value = 0
            else -> sheetOpenState.value = false
        }
        autoCombine(
            emojiScope, leftEmojiState, pendingState, rightEmojiState, resultState, errorState, burstState,
            emojiLabViewModel, appContext,
        )
    }
}

/** One celebration particle: centre as a fraction of the canvas, radius in dp. */
data class Particle(val x: Float, val y: Float, val radius: Int, val color: Color, val expiresAt: Long)

/** Draws the celebration burst of [particles]. */
class ActionSheetState(private val particles: State<List<Particle>>) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        for (particle in particles.value) {
            drawCircle(particle.color, particle.radius.dp.toPx(), Offset(size.width * particle.x, size.height * particle.y))
        }
    }
}

/** Draws a light grey checkerboard of [cell] squares, the usual backdrop of a transparent image. */
class GridPainterHolder(private val cell: Dp) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val side = cell.toPx()
        val columns = (size.width / side).toInt() + 1
        val rows = (size.height / side).toInt() + 1
        for (row in 0 until rows) for (column in 0 until columns) {
            if ((row + column) % 2 == 0) {
                drawRect(Color(0xFFE8E8E8), Offset(column * side, row * side), Size(side, side))
            }
        }
    }
}

/** A soft round glow of [colors] from the centre out, blurred by [blur]. */
@Composable
fun GradientOrb(modifier: Modifier, colors: List<Color>, blur: Dp) {
    Box(modifier.blur(blur).background(Brush.radialGradient(colors), CircleShape))
}

/** The lab's frosted surfaces: a translucent white fill inside a gradient border. */
object BorderModifiers {
    private val glassBrush = Brush.linearGradient(listOf(Color.White.copy(alpha = 0.5f), Color.White.copy(alpha = 0.35f)))

    fun ringBorder(
        modifier: Modifier,
        shape: Shape,
        borderBrush: Brush = glassBrush,
        borderWidth: Dp,
        fillAlpha: Float = 0.5f,
    ): Modifier = modifier.clip(shape).background(Color.White.copy(alpha = fillAlpha)).border(borderWidth, borderBrush, shape)

    /** A frosted card lifted by a shadow of [elevation] in [shadowColor] at [shadowAlpha]. */
    fun cardBorder(
        modifier: Modifier,
        shape: Shape,
        borderWidth: Dp,
        borderBrush: Brush,
        elevation: Dp,
        shadowColor: Color,
        shadowAlpha: Float,
    ): Modifier = modifier
        .shadow(elevation, shape, ambientColor = shadowColor.copy(alpha = shadowAlpha), spotColor = shadowColor.copy(alpha = shadowAlpha))
        .clip(shape).background(Color.White.copy(alpha = 0.5f)).border(borderWidth, borderBrush, shape)
}
