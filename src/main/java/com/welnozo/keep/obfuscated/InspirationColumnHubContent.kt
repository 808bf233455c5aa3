/*
 * Renders a scrollable hub of creative column cards from three view model flows: the column list,
 * a loading flag and an error message. One of three views is chosen: a spinner while loading with
 * no columns, an empty state with a retry button, or the list, which has an optional banner, the
 * cards and separators between them. Each card animates a slight shrink while pressed and runs its
 * own load effect, keyed on the column's id, its cover path and enabled. The result of that load
 * is held in state that feeds the cover. A tap passes the column id to the navigation callback.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel

/**
 * Shows a centered block with a fixed symbol, a fixed heading and then msg. The button is the only
 * thing that invokes onRetry.
 */
@Composable
fun renderEmptyState(msg: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "✦",
            color = AppColors.accent,
            fontSize = 32.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "暂无创意专栏",
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = msg,
            color = AppColors.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent)
        ) {
            Text(
                text = "重试",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun renderListItem(
    item: CreativeColumn,
    idx: Int,
    vm: ColumnPageCatalogViewModel,
    enabled: Boolean,
    onTap: () -> Unit
) {
    // Keyed on id and coverPath, so a new cover starts again from null rather than keeping the
    // previous item's value. The holder itself, not its value, is handed to LoadCatalogCoroutine.
    val n = remember(item.id, item.coverPath) { mutableStateOf<String?>(null) }
    // Not keyed, so the pressed flag lives as long as this composable, and only the tap handler
    // changes it.
    val pressed = remember { mutableStateOf(false) }
    // Card shrinks slightly while pressed
    val scale = animateFloatAsState(
        targetValue = if (pressed.value) 0.985f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMediumLow),
        label = "columnCardScale"
    )

    // Changing the cover or enabled cancels the running load and starts a new one.
    LaunchedEffect(item.id, item.coverPath, enabled) {
        // run() executes inside the effect's coroutine, so it is cancelled when a key changes or
        // the card leaves composition.
        LoadCatalogCoroutine(enabled, vm, item, n).run()
    }
    // Keyed on the scale State object, so the lambda is rebuilt only if that object changes, not
    // on each animation frame.
    val layer = remember(scale) { StateLambda(scale, 5) as GraphicsLayerScope.() -> Unit }
    // Top padding applies only to the first card. For example, idx 0 gets 6dp on top, while every
    // card gets 8dp below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer(layer)
            // pointerInput is keyed on onTap as well, so a new tap action restarts gesture
            // handling with the matching handler. The card stays pressed until the finger lifts.
            .pointerInput(onTap) {
                // pressed is reset after tryAwaitRelease whether the press ends in a lift or a
                // cancellation. A gesture taken over by scrolling therefore still restores the
                // scale. onTap fires only for a completed tap.
                detectTapGestures(
                    onPress = {
                        pressed.value = true
                        tryAwaitRelease()
                        pressed.value = false
                    },
                    onTap = { onTap() }
                )
            }
            .padding(start = 0.dp, top = if (idx == 0) 6.dp else 0.dp, end = 0.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cover receives null until the load effect sets a value.
        CreativeColumnCoverCard(item, idx, n.value, Modifier)
        Spacer(modifier = Modifier.height(8.dp))
        // Uses the same paletteColor(idx) as the separator drawn after this item, so a caption and
        // the following divider match.
        CreativeColumnCaption(item, idx, paletteColor(idx))
    }
}

@Composable
fun renderBannerAdRow(enabled: Boolean, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then full width and a 14dp gap below the banner.
    AppAdBannerUI(
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp)
    )
}

@Composable
fun renderHubContent(
    nav: (String) -> Unit,
    topPadding: Dp,
    bottomPadding: Dp,
    enabled: Boolean,
    modifier: Modifier,
    vm: ColumnPageCatalogViewModel
) {
    // The three flows are collected lifecycle-aware, so a change in any one of them recomposes the
    // whole hub.
    val cols by vm.columnsFlow.collectAsStateWithLifecycle()
    val load by vm.loadingFlow.collectAsStateWithLifecycle()
    val err by vm.errorFlow.collectAsStateWithLifecycle()

    // Restarts only when enabled changes; the block sees cols as they were at that moment, not
    // later updates.
    // PageCatalogLoadEffect is a suspend lambda compiled to Java, so it is cast to the suspend type
    // that LaunchedEffect takes.
    LaunchedEffect(enabled, block = PageCatalogLoadEffect(enabled, vm, cols) as suspend CoroutineScope.() -> Unit)
    // The scroll position is saved under a fixed key and restored after recreation. It starts at
    // 0.
    val listState = rememberSaveable(saver = ScrollState.Saver, key = "inspiration_column_scroll", init = { ScrollState(0) })

    val c = LocalContext.current
    // Checked on every recomposition, so the banner can appear or disappear between frames.
    val canBanner = AdDisplayGate.canShowAd(c, AdFormat.BANNER)

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when {
            // Order matters. While loading with columns already present, the else branch still
            // shows the list, so a reload does not hide existing cards.
            load && cols.isEmpty() -> {
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = AppColors.accent)
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(text = "加载创意专栏…", color = AppColors.textSecondary, fontSize = 13.sp)
                }
            }
            cols.isEmpty() -> {
                // The error text wins over the fallback message. Retry runs in the view model's
                // scope, so the load is not cancelled if this composable leaves.
                renderEmptyState(msg = err ?: "请上传创意专题后重试", onRetry = { vm.viewModelScope.launch { vm.loadColumns() } })
            }
            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(listState)
                        .padding(top = topPadding, bottom = bottomPadding)
                        .padding(horizontal = 18.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (canBanner) {
                        renderBannerAdRow(enabled)
                    }
                    cols.forEachIndexed { idx, item ->
                        // A tap opens the column's page by its id.
                        val onT: () -> Unit = remember(nav, item) { { nav.invoke(item.id) } }
                        renderListItem(item, idx, vm, enabled, onT)
                        // Separators go only between items. For example, 3 columns give separators
                        // after idx 0 and 1.
                        if (idx < cols.lastIndex) {
                            CreativeColumnItemSeparator(paletteColor(idx))
                        }
                    }
                }
            }
        }
    }
}
