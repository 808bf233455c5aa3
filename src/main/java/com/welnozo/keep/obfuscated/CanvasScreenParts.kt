/*
 * Every composable here is stateless: values come in as parameters and each tap goes out through a
 * callback, so the caller holds all screen state and decides whether a tap actually changes
 * anything. BarButton is the shared text button of the top bar, toolbar, edit panel and notice,
 * with `selected` changing only its colour and weight. The edit panel picks its highlighted chips
 * and its last row from the current mode. ApplySystemBars writes to the window after composition,
 * and SyncSettingsDialog turns the sync manager's flows into Compose state for the sheet content.
 */
package com.welnozo.keep.obfuscated

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.welnozo.keep.bead.ui.canvas.CanvasToolbarIcon
import kotlin.math.roundToInt

// The bead canvas screen's parts: bars, the edit panel, notices and dialogs of renderCanvasScreen.

/** Colours the status and navigation bars like the canvas, with dark icons on a light colour. */
@Composable
internal fun ApplySystemBars(color: Int) {
    // The view is read during composition because the SideEffect lambda below is not composable;
    // its context and window are what get recoloured.
    val view = LocalView.current
    // SideEffect runs after every successful recomposition, so a new colour is applied on the next
    // frame.
    SideEffect {
        // If the view's context is not an Activity, the cast yields null and the bars keep their
        // current colours.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        @Suppress("DEPRECATION")
        window.navigationBarColor = color
        // Color(Int) gives channels as floats from 0 to 1, so a sum above 1.5 means the average
        // channel is above one half. For example, 0xFFF5F0E8 sums to about 2.81 and counts as
        // light, while 0xFF202020 sums to about 0.38 and does not.
        val light = Color(color).red + Color(color).green + Color(color).blue > 1.5f
        // A light appearance means dark status bar icons, which keeps them readable on the light
        // colour.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = light
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = light
    }
}

@Composable
internal fun NavigationBarInset() {
    // The Spacer has no height of its own, so navigationBarsPadding alone sizes it to exactly the
    // bottom inset.
    Spacer(Modifier.fillMaxWidth().navigationBarsPadding())
}

@Composable
private fun BarButton(text: String, enabled: Boolean = true, selected: Boolean = false, onClick: () -> Unit) {
    // Disabled buttons ignore taps, while a selected button stays clickable.
    TextButton(onClick = onClick, enabled = enabled) {
        Text(
            text,
            color = if (selected) CanvasAccentColor else AppColors.textPrimary,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

/** Back, the title, then save, export, the realistic preview and info. While busy only back is live. */
@Composable
internal fun CanvasTopBar(
    title: String,
    busy: Boolean,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onExport: () -> Unit,
    onInfo: () -> Unit,
    onPreview: () -> Unit,
) {
    // statusBarsPadding keeps the bar's content below the status bar, which ApplySystemBars paints
    // in the same colour.
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BarButton("返回", onClick = onBack)
        // weight(1f) lets the title take whatever width the buttons leave, so the four buttons
        // stay on the right. maxLines = 1 keeps a long name from making the bar taller.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        BarButton("保存", enabled = !busy, onClick = onSave)
        BarButton("导出", enabled = !busy, onClick = onExport)
        BarButton("成品预览", enabled = !busy, onClick = onPreview)
        BarButton("信息", enabled = !busy, onClick = onInfo)
    }
}

/**
 * Counts, the grid / code / original switches, fit and the web sync icon. The icon's bounds are
 * handed to [onAnchor] for the first-run tip, which points at it.
 */
@Composable
internal fun CanvasToolbar(
    beadCount: Int,
    colorCount: Int,
    showGrid: Boolean,
    onShowGrid: (Boolean) -> Unit,
    showCodes: Boolean,
    onShowCodes: (Boolean) -> Unit,
    onFit: () -> Unit,
    canShowOriginal: Boolean,
    showOriginal: Boolean,
    onToggleOriginal: () -> Unit,
    canSync: Boolean,
    syncEnabled: Boolean,
    peerCount: Int,
    onSync: () -> Any?,
    onAnchor: (Rect?) -> Unit,
) {
    // The horizontal scroll lets the row grow past the screen width when the optional original and
    // sync items appear, instead of squeezing them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("${beadCount}颗 · ${colorCount}色", color = AppColors.textSecondary, fontSize = 12.sp)
        // Each switch reports the negated current value. The shown state only changes when the
        // caller feeds the new value back in.
        BarButton("网格", selected = showGrid) { onShowGrid(!showGrid) }
        BarButton("色号", selected = showCodes) { onShowCodes(!showCodes) }
        BarButton("适应", onClick = onFit)
        // The original button is left out entirely rather than disabled when no original can be
        // shown.
        if (canShowOriginal) BarButton("原图", selected = showOriginal, onClick = onToggleOriginal)
        if (canSync) {
            // clickable comes after clip, so the touch ripple stays circular. onGloballyPositioned
            // reports root-relative bounds each time the icon is placed, and it keeps the tip
            // anchored as the row scrolls. onSync's return value is ignored.
            Box(
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { onSync() }
                    .semantics { contentDescription = "网页同步" }
                    .onGloballyPositioned { onAnchor(it.boundsInRoot()) },
                contentAlignment = Alignment.Center,
            ) {
                CanvasToolbarIcon(WebSyncIcon.WEB_SYNC, if (syncEnabled) CanvasAccentColor else AppColors.textPrimary, Modifier.size(22.dp))
            }
            // While a page follows the canvas, the number of connected pages.
            if (syncEnabled) Text("$peerCount", color = CanvasAccentColor, fontSize = 12.sp)
        }
    }
}

/**
 * The edit panel: tools, undo and redo, the palette, and the tool's own row (the eraser's size,
 * the replace pair, flips and the region sheet).
 */
@Composable
internal fun CanvasEditPanel(
    artwork: PixelArtProject,
    mode: CanvasMode,
    onModeChange: (CanvasMode) -> Unit,
    canUndo: Boolean,
    onUndo: () -> Unit,
    canRedo: Boolean,
    onRedo: () -> Unit,
    selectedColorIndex: Int,
    onPaletteTap: (Int) -> Unit,
    onOpenColorPicker: () -> Unit,
    replaceSourceIndex: Int,
    replaceSourceNumber: Int,
    replaceSourceColor: CodableColor?,
    replaceTargetIndex: Int,
    pickingSource: Boolean,
    onPickSource: () -> Unit,
    onPickTarget: () -> Unit,
    onSwapReplace: () -> Unit,
    onReplaceConfirm: () -> Unit,
    replaceCount: Int,
    onReplaceCancel: () -> Unit,
    canFlip: Boolean,
    onFlipHorizontal: () -> Unit,
    onFlipVertical: () -> Unit,
    brushSize: Int,
    onBrushSize: (Int) -> Unit,
    canSelectRegion: Boolean,
    onOpenRegion: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, so its placement and padding sit outside the rounded
    // white card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(8.dp),
    ) {
        // Each row remembers its own scroll position.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
            BarButton("浏览", selected = mode == CanvasMode.BROWSE) { onModeChange(CanvasMode.BROWSE) }
            BarButton("画笔", selected = mode == CanvasMode.BRUSH) { onModeChange(CanvasMode.BRUSH) }
            BarButton("橡皮", selected = mode == CanvasMode.ERASER) { onModeChange(CanvasMode.ERASER) }
            BarButton("替换", selected = mode == CanvasMode.REPLACE_ALL) { onModeChange(CanvasMode.REPLACE_ALL) }
            BarButton("撤销", enabled = canUndo, onClick = onUndo)
            BarButton("重做", enabled = canRedo, onClick = onRedo)
        }
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The chips follow the palette's list order, and the index passed to onPaletteTap is
            // 0-based.
            artwork.colorPalette.forEachIndexed { index, entry ->
                val selected = if (mode == CanvasMode.REPLACE_ALL) {
                    // In replace mode, up to two chips are marked: the target by its 0-based index
                    // and the source by its 1-based number. For example, replaceSourceNumber 3
                    // marks index 2, and a target index of -1 marks nothing. In other modes,
                    // selectedColorIndex -1 (an empty palette) marks no chip.
                    index == replaceTargetIndex || index + 1 == replaceSourceNumber
                } else {
                    index == selectedColorIndex
                }
                // Unselected chips get a thin translucent outline, so light colours still stand
                // out against the white card.
                Box(
                    Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color(entry.color.argb()))
                        .border(if (selected) 3.dp else 1.dp, if (selected) CanvasAccentColor else Color(0x22000000), CircleShape)
                        .clickable { onPaletteTap(index) },
                )
            }
            // The add-colour button always follows the last chip, so it is reachable by scrolling
            // however long the palette is.
            BarButton("+颜色", onClick = onOpenColorPicker)
        }
        // The third row depends on the mode. ERASER gets the size slider, REPLACE_ALL gets the
        // replace controls, and every other mode gets flips and the region sheet.
        when (mode) {
            CanvasMode.ERASER -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text("橡皮 $brushSize", fontSize = 12.sp)
                // With valueRange 1 to 5 and steps = 3, the slider has five positions (1, 2, 3, 4,
                // 5). roundToInt turns the dragged float into the nearest of these.
                Slider(
                    value = brushSize.toFloat(),
                    onValueChange = { onBrushSize(it.roundToInt()) },
                    valueRange = 1f..5f,
                    steps = 3,
                    modifier = Modifier.weight(1f),
                )
            }
            CanvasMode.REPLACE_ALL -> Row(
                Modifier.horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // pickingSource selects exactly one of the two chips, so the next palette tap is
                // reported for either the source or the target.
                BarButton("原色", selected = pickingSource, onClick = onPickSource)
                BarButton("新色", selected = !pickingSource, onClick = onPickTarget)
                // Swapping needs both a source colour and a target index of 0 or more.
                BarButton("互换", enabled = replaceSourceColor != null && replaceTargetIndex >= 0, onClick = onSwapReplace)
                // The label carries the count of beads to change, for example "替换12颗". The button
                // stays disabled while nothing matches or no target is chosen.
                BarButton("替换${replaceCount}颗", enabled = replaceCount > 0 && replaceTargetIndex >= 0, onClick = onReplaceConfirm)
                BarButton("取消", onClick = onReplaceCancel)
            }
            else -> Row(verticalAlignment = Alignment.CenterVertically) {
                BarButton("水平翻转", enabled = canFlip, onClick = onFlipHorizontal)
                BarButton("垂直翻转", enabled = canFlip, onClick = onFlipVertical)
                BarButton("去背景", enabled = canSelectRegion, onClick = onOpenRegion)
            }
        }
    }
}

/** A result card over the canvas: title, message, an optional action and close. */
@Composable
internal fun ResultNotice(
    kind: NoticeKind,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier,
    dismissible: Boolean,
    onAction: (() -> Unit)?,
) {
    // fillMaxSize with TopCenter alignment places the card at the top of the area it covers.
    Box(modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.TopCenter) {
        Column(
            Modifier
                .statusBarsPadding()
                .clip(RoundedCornerShape(14.dp))
                .background(Color.White)
                .padding(16.dp),
        ) {
            // SUCCESS uses the accent text colour, and any other kind is shown in red.
            Text(
                title,
                color = if (kind == NoticeKind.SUCCESS) CanvasAccentTextColor else Color(0xFFD32F2F),
                fontWeight = FontWeight.SemiBold,
                fontSize = 15.sp,
            )
            Text(message, color = AppColors.textSecondary, fontSize = 13.sp)
            // With onAction null and dismissible false, the row is empty, and the card only goes
            // away when the caller stops showing it.
            Row {
                if (onAction != null) BarButton("查看", onClick = onAction)
                if (dismissible) BarButton("关闭", onClick = onDismiss)
            }
        }
    }
}

/** Size, bead and colour counts of the artwork. */
@Composable
internal fun ArtworkInfoDialog(artwork: PixelArtProject, onDismiss: () -> Unit) {
    // Tapping outside, pressing back and the confirm button all call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了") } },
        title = { Text(artwork.name) },
        text = {
            Text(
                "尺寸 ${artwork.gridWidth} × ${artwork.gridHeight}\n" +
                    "拼豆 ${artwork.countBeads()} 颗 · ${artwork.colorDistribution.size} 种颜色\n" +
                    "品牌 ${artwork.beadBrand.displayName()}",
            )
        },
    )
}

/** The browser sync sheet of the web sync manager. */
@Composable
internal fun SyncSettingsDialog(syncClient: WebSyncManager, onDismiss: () -> Unit) {
    // The context is passed on to the sheet content, which uses it for copying the page address.
    val context = LocalContext.current
    // collectAsState on a StateFlow starts from the flow's current value, so the sheet shows the
    // running state without waiting for an emission.
    @Suppress("UNCHECKED_CAST")
    val syncing = (syncClient.runningFlow as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState()
    val peers = syncClient.peerCountFlow().collectAsState()
    @Suppress("UNCHECKED_CAST")
    val url = (syncClient.urlFlow as kotlinx.coroutines.flow.StateFlow<String?>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val startError = (syncClient.startErrorFlow as kotlinx.coroutines.flow.StateFlow<String?>).collectAsState()
    // The dismissed flag is remembered only while the dialog is composed, so it starts as false
    // each time the dialog reopens.
    val dismissed = remember { mutableStateOf(false) }
    WarmModalSheet(onDismiss = onDismiss, sheetSize = SheetSize.INTRINSIC) {
        Column {
            // The sheet's detail row is the page address (tap copies it); its red status line is
            // the start error.
            WebLanSyncSheetContent(Modifier, onDismiss, syncing, peers, url, dismissed, context, startError, syncClient)
        }
    }
}

