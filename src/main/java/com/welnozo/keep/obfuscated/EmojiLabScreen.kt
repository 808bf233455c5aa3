package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.vnverr.fjfjaassew.R
import com.welnozo.keep.bead.ui.emoji.TwemojiImage
import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel

/** Height of the combination preview card, and the size of the combined image in it. */
val PreviewHeight = 220.dp
val CardHeight = 180.dp

/**
 * The lab: two slots, each filled from the emoji grid of the bundled database; with both filled
 * the pair's combination image is loaded and shown, or the empty state when the pair has none.
 * [onStart] receives the loaded image when the user starts a bead pattern from it; [busy] shows the
 * start button as processing and ignores taps.
 */
@Composable
fun EmojiLabScreen(
    params: EmojiLabParams,
    onStart: (Bitmap) -> Unit,
    busy: Boolean,
    viewModel: EmojiLabViewModel = viewModel(),
) {
    val context = LocalContext.current
    val emojis by viewModel.packsFlow.collectAsStateWithLifecycle()
    val isLoading by viewModel.favoritesFlow.collectAsStateWithLifecycle()
    val loadError by viewModel.featuredFlow.collectAsStateWithLifecycle()
    var left by remember { mutableStateOf<EmojiItem?>(null) }
    var right by remember { mutableStateOf<EmojiItem?>(null) }
    // 0 or 1 while the grid fills that slot; null while the grid is closed.
    var pickingSlot by remember { mutableStateOf<Int?>(0) }
    var combined by remember { mutableStateOf<Bitmap?>(null) }
    var combining by remember { mutableStateOf(false) }
    var dismissedError by remember { mutableStateOf<String?>(null) }

    val first = left
    val second = right
    // Null until both slots are filled, and null for a pair without a combination.
    val combinationUrl = remember(first, second) {
        if (first != null && second != null) viewModel.findEmoji(first.codepoint, second.codepoint) else null
    }
    LaunchedEffect(combinationUrl) {
        combined = null
        if (combinationUrl == null) return@LaunchedEffect
        combining = true
        // Software bitmap, so the same pixels can be handed to the pattern import.
        val result = context.imageLoader.execute(
            ImageRequest.Builder(context).data(combinationUrl).allowHardware(false).build()
        )
        combined = (result as? SuccessResult)?.drawable?.toBitmap()
        combining = false
    }

    Box(
        Modifier.fillMaxSize().background(
            Brush.linearGradient(listOf(Color(0xFFFFF5F0), Color(0xFFFFEEE5), Color(0xFFFFE8DE)))
        )
    ) {
        Column(
            Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(44.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.5f)).clickable(onClick = params),
                    contentAlignment = Alignment.Center,
                ) { Icon(painterResource(R.drawable.ic_emoji_lab_close), "关闭", Modifier.size(18.dp), tint = AppColors.textSecondary) }
                Spacer(Modifier.weight(1f))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("EMOJI LAB", color = AppColors.AccentLabel, fontSize = 11.sp, fontWeight = FontWeight.Black, letterSpacing = 2.sp)
                    Text("表情实验室", color = AppColors.TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.size(44.dp))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                EmojiSlot("表情一", left, pickingSlot == 0, AppColors.accent, Modifier.weight(1f), { pickingSlot = 0 }) { left = null }
                EmojiSlot("表情二", right, pickingSlot == 1, AppColors.secondary, Modifier.weight(1f), { pickingSlot = 1 }) { right = null }
            }
            if (first != null && second != null) {
                Box(
                    Modifier.fillMaxWidth().height(PreviewHeight).clip(RoundedCornerShape(24.dp))
                        .background(Color.White.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center,
                ) {
                    val image = combined
                    when {
                        combinationUrl == null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(painterResource(R.drawable.ic_emoji_lab_face_smile), null, Modifier.size(48.dp), tint = Color.Unspecified)
                            Text("这两个表情还不能合成，换一个试试", Modifier.padding(top = 10.dp), color = AppColors.TextSecondary, fontSize = 14.sp)
                        }
                        image != null -> Image(image.asImageBitmap(), "合成结果", Modifier.size(CardHeight), contentScale = ContentScale.Fit)
                        combining -> CircularProgressIndicator(color = AppColors.Accent)
                        else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Image(painterResource(R.drawable.ui_ic_placeholder), "合成结果", Modifier.size(96.dp))
                            Text("合成图加载失败，请检查网络", Modifier.padding(top = 10.dp), color = AppColors.TextSecondary, fontSize = 14.sp)
                        }
                    }
                }
            }
            AnimatedVisibility(visible = left != null || right != null) {
                EmojiResetButtonContent {
                    left = null
                    right = null
                    pickingSlot = 0
                }
            }
            val image = combined
            if (image != null) {
                Box(
                    Modifier.fillMaxWidth().height(54.dp).clip(CircleShape)
                        .background(Brush.horizontalGradient(listOf(AppColors.primary, Color(0xFFFF7F6B))))
                        .clickable(enabled = !busy) { onStart(image) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(if (busy) "处理中…" else "用这张图开始拼豆", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
            val slot = pickingSlot
            if (slot != null) {
                when {
                    isLoading -> Box(Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                        Text("加载表情库…", color = AppColors.TextSecondary, fontSize = 14.sp)
                    }
                    emojis.isEmpty() -> Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                        Text("暂无可选表情", color = AppColors.TextSecondary, fontSize = 14.sp)
                    }
                    else -> LazyVerticalGrid(
                        GridCells.Fixed(6),
                        Modifier.fillMaxWidth().weight(1f).clip(RoundedCornerShape(24.dp)).background(Color.White.copy(alpha = 0.5f)),
                        contentPadding = PaddingValues(8.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        items(emojis, key = { it.codepoint }) { item ->
                            Box(
                                Modifier.height(52.dp).clip(RoundedCornerShape(10.dp)).clickable {
                                    // Filling a slot moves on to the other one while it is empty.
                                    if (slot == 0) left = item else right = item
                                    pickingSlot = when {
                                        slot == 0 && right == null -> 1
                                        slot == 1 && left == null -> 0
                                        else -> null
                                    }
                                },
                                contentAlignment = Alignment.Center,
                            ) { TwemojiImage(item.codepoint, size = 36.dp, contentDescription = item.displayName) }
                        }
                    }
                }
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

/** One slot: the chosen emoji and its name, or "+" and the title; the small × clears it. */
@Composable
private fun EmojiSlot(
    title: String,
    item: EmojiItem?,
    selected: Boolean,
    color: Color,
    modifier: Modifier,
    onTap: () -> Unit,
    onClear: () -> Unit,
) {
    Column(
        modifier.height(122.dp).clip(RoundedCornerShape(20.dp)).background(Color.White.copy(alpha = 0.5f))
            .border(if (selected) 2.dp else 1.dp, if (selected) color else Color.White, RoundedCornerShape(20.dp))
            .clickable(onClick = onTap).padding(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.size(60.dp), contentAlignment = Alignment.Center) {
            Box(Modifier.size(60.dp).clip(CircleShape).background(color.copy(alpha = 0.08f)), contentAlignment = Alignment.Center) {
                if (item != null) TwemojiImage(item.codepoint, size = 40.dp, contentDescription = item.displayName)
                else Text("+", color = color, fontSize = 22.sp)
            }
            if (item != null) {
                Box(
                    Modifier.align(Alignment.BottomEnd).size(22.dp).clip(CircleShape).background(Color.White).clickable(onClick = onClear),
                    contentAlignment = Alignment.Center,
                ) { Icon(painterResource(R.drawable.ic_emoji_lab_close), "清除", Modifier.size(10.dp), tint = AppColors.TextSecondary) }
            }
        }
        Text(
            item?.displayName ?: title,
            Modifier.fillMaxWidth(),
            color = if (item != null) AppColors.TextPrimary else AppColors.TextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
