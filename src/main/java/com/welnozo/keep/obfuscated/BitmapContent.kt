/*
 * Builds the import preview screen in Compose: a before/after comparison card over a source image,
 * with controls that differ by import mode. ImportPreviewScreen collects the view model's state
 * flows, works out the grid dimensions and lays out the nav bar, mode switcher, metrics row,
 * comparison card and control deck. In bead-pattern mode the "before" side draws a grid over the
 * preview bitmap, placed from the zoom and pan values. Otherwise it shows the preview bitmap
 * itself. The "after" side shows the refined bitmap if there is one, or else a faded preview.
 * Every bitmap is turned into an ImageBitmap on a background dispatcher before it is drawn.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.round
import kotlin.math.roundToInt

@Composable
internal fun BeadPatternControls(viewModel: ImportPreviewViewModel) {
    // Zoom and line width are collected so this composable recomposes when either changes; the
    // slider and the remembered grid text below depend on them.
    val zoom by viewModel.zoomState.collectAsStateWithLifecycle()
    val lineWidth by viewModel.lineWidthState.collectAsStateWithLifecycle()
    // The frame is observed so the grid size follows each conversion, which lands after the zoom changes.
    val previewFrame by viewModel.previewFrame.collectAsStateWithLifecycle()
    // gridSizeText is read from the view model rather than worked out from the collected values,
    // so it is recomputed only when zoom or the frame changes, not on other view model updates.
    val gridSize = remember(zoom, previewFrame) { viewModel.gridSizeText() }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(SpacingDp.LargeGap),
        ) {
            ImportPreviewControlField(
                label = "单格边长",
            ) {
                // Destructured through component1/component2, so gridSize must be pair-like, for
                // example a Pair of width and height.
                val (gridW, gridH) = gridSize
                BeadGridSizeBar(
                    gridW = gridW,
                    gridH = gridH,
                    zoom = zoom,
                    viewModel = viewModel,
                )
            }
            ImportPreviewControlField(label = "格线粗细") {
                // The stored width is rounded to a whole number before display, and the control is
                // disabled, so the 1–12 range and both callbacks only matter if enabled is turned
                // on.
                ImportPreviewDragControl(
                    value = round(lineWidth.toDouble()),
                    range = 1.0..12.0,
                    step = 1.0,
                    length = 6f,
                    enabled = false,
                    format = { it.roundToInt().toString() },
                    onValueChange = { viewModel.updateLineWidth(it.toFloat()) },
                    onDragStart = {},
                    onValueChangeFinished = { viewModel.updateLineWidth(it.toFloat()) },
                )
            }
        }
        // Vertical separator between the size/line-width column and the grid-position column.
        ImportPreviewControlDivider(dividerHeight = SpacingDp.ShadowOffset)
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(SpacingDp.TinyGap),
        ) {
            Text(
                "网格位置",
                modifier = Modifier.width(SpacingDp.ShadowOffset),
                color = AppColors.LabelText,
                fontSize = 11.sp,
            )
            // Each D-pad button maps directly to one view model action; the centre button
            // recentres the grid and the side button restores the default grid settings.
            ImportPreviewDPad(
                onUp = viewModel::moveGridUp,
                onDown = viewModel::moveGridDown,
                onLeft = viewModel::moveGridLeft,
                onRight = viewModel::moveGridRight,
                onCenter = viewModel::centerBeadGrid,
                onSide = viewModel::resetBeadGridToDefaults,
            )
        }
    }
}

@Composable
internal fun CachedBitmapImage(
    bitmap: Bitmap,
    modifier: Modifier,
) {
    // Keyed on the bitmap instance, so a new Bitmap resets the state to null and nothing is drawn
    // until its conversion finishes.
    val imageState = remember(bitmap) { mutableStateOf<ImageBitmap?>(null) }
    // Keyed on the same bitmap, so a bitmap change cancels any running conversion and starts a new
    // one; the asImageBitmap wrap runs on Dispatchers.Default, away from the main thread.
    LaunchedEffect(bitmap) {
        imageState.value = withContext(Dispatchers.Default) {
            bitmap.asImageBitmap()
        }
    }

    val loadedBitmap = imageState.value
    if (loadedBitmap != null) {
        // FilterQuality.None samples the nearest pixel, so small bead images scaled up by
        // ContentScale.Fit keep hard cell edges instead of blurring.
        Image(
            bitmap = loadedBitmap,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
            filterQuality = FilterQuality.None,
        )
    }
}

@Composable
internal fun ImageConvertControls(viewModel: ImportPreviewViewModel) {
    // Both values are collected as state so the two drag controls show the current view model
    // values after each update.
    val scale by viewModel.scaleState.collectAsStateWithLifecycle()
    val gridSize by viewModel.gridSizeState.collectAsStateWithLifecycle()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The drag control gives and takes Double, while the view model setter takes Float, so
        // each callback converts with toFloat.
        ImportPreviewControlField(
            label = "转换精度",
            modifier = Modifier.weight(1f),
        ) {
            // A step is 0.05; a long drag also travels across the track.
            ImportPreviewDragControl(
                value = scale,
                range = 0.5..6.0,
                step = 0.05,
                length = 6f,
                enabled = true,
                format = { String.format("%.2f\u00d7", it) },
                onValueChange = { viewModel.updateScale(it.toFloat()) },
                onDragStart = {},
                onValueChangeFinished = { viewModel.updateScale(it.toFloat()) },
            )
        }
        // The divider here uses PanelHeight, which differs from the bead-pattern deck's divider.
        ImportPreviewControlDivider(dividerHeight = SpacingDp.PanelHeight)
        ImportPreviewControlField(
            label = "最大用色",
            modifier = Modifier.weight(1f),
        ) {
            // Disabled, so the 8–128 range and the callbacks have no effect until enabled is
            // turned on; values are shown rounded to whole numbers.
            ImportPreviewDragControl(
                value = gridSize.toDouble(),
                range = 8.0..128.0,
                step = 1.0,
                length = 7f,
                enabled = false,
                format = { it.roundToInt().toString() },
                onValueChange = { viewModel.updateGridSize(it.toFloat()) },
                onDragStart = {},
                onValueChangeFinished = { viewModel.updateGridSize(it.toFloat()) },
            )
        }
    }
}

/**
 * Fills its parent and draws the bitmap scaled to fit, at the given opacity.
 */
@Composable
fun ImportBeforeAfterImageLayer(
    bitmap: Bitmap,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The alpha modifier is added only below full opacity, so an opaque layer gets no extra
        // alpha layer.
        CachedBitmapImage(
            bitmap = bitmap,
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (alpha < 1f) Modifier.alpha(alpha) else Modifier,
                ),
        )
    }
}

@Composable
internal fun ImportPreviewControlDeck(
    viewModel: ImportPreviewViewModel,
    mode: ImportMode,
) {
    // Shares the middle gradient colour so the deck blends into the screen background behind it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.GradientMiddle),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 1dp rule at the top of the deck, drawn in the outline colour at 75% opacity.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.Outline.copy(alpha = 0.75f)),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = SpacingDp.SmallGap, bottom = SpacingDp.DeckBottomPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only BEAD_PATTERN gets the grid controls; every other mode falls through to the
            // image conversion controls.
            when (mode) {
                ImportMode.BEAD_PATTERN -> BeadPatternControls(viewModel = viewModel)
                else -> ImageConvertControls(viewModel = viewModel)
            }
        }
    }
}

@Composable
fun ImportPreviewScreen(
    viewModel: ImportPreviewViewModel,
    onCancel: () -> Unit,
    onSelect: ((Long) -> Unit)?,
) {
    // Keyed on Unit, so prepareOnEnter runs once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.prepareOnEnter()
    }
    // System back goes straight to onCancel, with no confirmation.
    BackHandler(onBack = onCancel)
    val showLoading by viewModel.firstPreviewState.collectAsStateWithLifecycle()
    val previewResult by viewModel.previewResultState.collectAsStateWithLifecycle()
    val mode by viewModel.patternTypeState.collectAsStateWithLifecycle()
    val previewBitmapForMode by viewModel.previewBitmapFlow.collectAsStateWithLifecycle()
    val comparePosition by viewModel.thresholdState.collectAsStateWithLifecycle()
    // Collected without a binding only so that a dirty change triggers recomposition, because the
    // enablement and overlay checks below read viewModel.dirty.value directly.
    viewModel.dirtyState.collectAsStateWithLifecycle()
    val previewWidth by viewModel.previewWidthState.collectAsStateWithLifecycle()
    val previewHeight by viewModel.previewHeightState.collectAsStateWithLifecycle()
    val updateCount by viewModel.updateCounterState.collectAsStateWithLifecycle()
    val previewFrame by viewModel.previewFrameState.collectAsStateWithLifecycle()

    // Grid dimensions: taken from the preview frame, derived from the zoom, or scaled from the image size
    val (gridW, gridH) = remember(
        mode,
        previewBitmapForMode,
        previewFrame,
    ) {
        // The mode is read from the view model rather than the collected mode, but mode is a
        // remember key, so a mode change still recomputes this.
        if (viewModel.patternType.value == ImportMode.BEAD_PATTERN) {
            val frame = viewModel.previewFrame.value
            if (frame != null) {
                frame.gridWidth to frame.gridHeight
            } else {
                // Zoom is clamped to at least 1 so the fallback grid never has more cells than
                // image pixels, and each side is at least one cell. Example: width 301 at zoom 4
                // gives ceil(75.25) = 76 columns.
                val s = max(1f, viewModel.zoom.value)
                val w = maxOf(1, ceil(viewModel.width / s).toInt())
                val h = maxOf(1, ceil(viewModel.height / s).toInt())
                w to h
            }
        } else {
            // Outside bead-pattern mode, the grid size comes from the image size and the current
            // conversion scale.
            val (w, h) = RatioMath.gridSize(
                viewModel.width,
                viewModel.height,
                viewModel.currentScale(),
            )
            w to h
        }
    }
    // The longer grid side goes to the metrics row next to the formatted width×height text.
    val maxSide = max(gridW, gridH)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(AppColors.GradientTop, AppColors.GradientMiddle, AppColors.GradientBottom),
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UiImmersiveStatusBar(UiTitleBarStyle.TRANSPARENT)

            // Confirm stays disabled while a conversion is pending. In bead-pattern mode it also
            // needs a ready grid, a preview frame and a pattern result; other modes need only the
            // pattern result.
            ImportPreviewNavBar(
                enabled = !viewModel.dirty.value && (
                    if (viewModel.patternType.value == ImportMode.BEAD_PATTERN) {
                        viewModel.isGridReady() &&
                            viewModel.previewFrame.value != null &&
                            viewModel.patternResult.value != null
                    } else {
                        viewModel.patternResult.value != null
                    }
                    ),
                onCancel = onCancel,
                onConfirm = { viewModel.confirmImport(onSelect) },
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ImportPreviewModeSwitcher(selection = mode, onSelect = viewModel::selectMode)
                    // Arguments are passed by position; note that height comes before width here.
                    ImportPreviewMetricsRow(
                        "${gridW}×${gridH}",
                        previewHeight,
                        previewWidth,
                        maxSide,
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 4.dp)
                        .clip(RoundedCornerShape(SpacingDp.CardHeight))
                        .background(AppColors.Surface)
                        .border(
                            1.dp,
                            AppColors.Outline.copy(alpha = 0.7f),
                            RoundedCornerShape(SpacingDp.CardHeight),
                        ),
                ) {
                    // The comparison appears only once the first preview has loaded and a preview
                    // bitmap exists; until then the loading overlay fills the card.
                    if (!showLoading && previewResult != null) {
                        ImportBeforeAfterCompareView(
                            label = if (mode == ImportMode.BEAD_PATTERN) "格线" else "原图",
                            fraction = comparePosition,
                            onFractionChange = viewModel::setComparePosition,
                            beforeContent = {
                                if (mode == ImportMode.BEAD_PATTERN) {
                                    BeadGridMarkerOverlay(viewModel = viewModel)
                                } else {
                                    // previewResult is a delegated property, so it cannot be
                                    // smart-cast after the null check above and is re-read through
                                    // let.
                                    previewResult?.let { ImportBeforeAfterImageLayer(bitmap = it) }
                                }
                            },
                            afterContent = {
                                ImportPreviewLiveProjectView(
                                    refinedBitmap = previewBitmapForMode,
                                    previewBitmap = previewResult,
                                    cacheKey = updateCount,
                                )
                            },
                        )
                        // While the settings are dirty and no pattern result exists yet, a loading
                        // overlay covers the comparison instead of replacing it.
                        if (viewModel.dirty.value &&
                            viewModel.patternResult.value == null
                        ) {
                            ImportPreviewInitialLoadingOverlay("生成拼豆预览…")
                        }
                    } else {
                        ImportPreviewInitialLoadingOverlay("加载图片…")
                    }
                }

                // The control deck is hidden during the first load, so no settings can change
                // before a preview exists.
                if (!showLoading) {
                    ImportPreviewControlDeck(viewModel = viewModel, mode = mode)
                }
            }
            UiNavigationBarView()
        }
    }
}

/**
 * Draws the grid lines that show where bead cells fall over the source preview.
 */
@Composable
internal fun BeadGridMarkerOverlay(viewModel: ImportPreviewViewModel) {
    val scale by viewModel.zoomState.collectAsStateWithLifecycle()
    val tx by viewModel.panXState.collectAsStateWithLifecycle()
    val ty by viewModel.panYState.collectAsStateWithLifecycle()
    val lw by viewModel.lineWidthState.collectAsStateWithLifecycle()
    val previewResult by viewModel.previewResultState.collectAsStateWithLifecycle()
    // Returns early with nothing drawn when no preview bitmap exists yet.
    val previewBitmap = previewResult ?: return

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        ImportBeforeAfterImageLayer(bitmap = previewBitmap)
        Canvas(
            modifier = Modifier.fillMaxSize(),
        ) {
            val gridWidth = viewModel.gridWidth.toFloat()
            val gridHeight = viewModel.gridHeight.toFloat()
            // Each cell is scale canvas pixels wide, and the grid is centred on the pan point (tx,
            // ty). Example: 10 columns at scale 8 with tx 200 give a width of 80, starting at x =
            // 160.
            val displayWidth = gridWidth * scale
            val displayHeight = gridHeight * scale
            val startX = tx - displayWidth / 2f
            val startY = ty - displayHeight / 2f
            val lineColor = AppColors.Outline

            // The inclusive range draws gridWidth + 1 lines, so both outer edges are closed; in
            // the example the lines run from 160 to 240 in steps of 8.
            for (i in 0..viewModel.gridWidth) {
                val x = startX + i.toFloat() * scale
                drawLine(
                    color = lineColor,
                    start = Offset(x, startY),
                    end = Offset(x, startY + displayHeight),
                    strokeWidth = lw,
                )
            }

            // Horizontal lines follow the same rule: gridHeight + 1 lines spaced scale apart,
            // starting at startY.
            for (i in 0..viewModel.gridHeight) {
                val y = startY + i.toFloat() * scale
                drawLine(
                    color = lineColor,
                    start = Offset(startX, y),
                    end = Offset(startX + displayWidth, y),
                    strokeWidth = lw,
                )
            }
        }
    }
}

@Composable
internal fun ImportPreviewLiveProjectView(
    refinedBitmap: Bitmap?,
    previewBitmap: Bitmap?,
    cacheKey: Long,
    modifier: Modifier = Modifier,
) {
    // The refined bitmap wins when both are present. With only the preview, it is drawn faded at
    // 38% opacity, and with neither the box stays empty.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        when {
            refinedBitmap != null -> {
                // A new cacheKey discards this subtree, including the ImageBitmap remembered by
                // CachedBitmapImage, so the image is converted again even when the same Bitmap
                // reference is passed.
                key(cacheKey) {
                    ImportBeforeAfterImageLayer(bitmap = refinedBitmap)
                }
            }

            previewBitmap != null -> {
                ImportBeforeAfterImageLayer(
                    bitmap = previewBitmap,
                    alpha = 0.38f,
                )
            }
        }
    }
}
