/*
 * Holds the import-preview screen's state as StateFlows and turns the picked bitmap into a pattern
 * preview. prepareOnEnter sizes the view, clears firstPreview and calls refreshForMode. In
 * bead-pattern mode that launches renderPattern, which samples cells along a grid. In other modes
 * it goes through requestRefresh, which debounces and then calls rebuildPreview to convert the
 * photo. Every launch bumps refreshGeneration, and each stage compares its captured generation
 * before publishing, so superseded work is dropped. Accepted results reach applyPreviewResult on
 * the main dispatcher, which publishes them and caches them per mode so selectMode can show that
 * mode's last preview at once.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Refresh jobs are launched in scope; sourceBitmap is only read here, and scaled copies of it feed
 * the preview and the raster.
 */
class ImportPreviewViewModel(
    val scope: CoroutineScope,
    val sourceBitmap: Bitmap,
    val brand: BeadBrand
) {
    companion object {
        private const val LOG_TAG = "ImportPreview"
        /**
         * Milliseconds a launched refresh waits before working; a newer request within that window
         * cancels the older job before it does anything.
         */
        private const val USER_REFRESH_DEBOUNCE_MS = 80
        /**
         * Starting colour limit; setGridSize keeps later values within 8..128.
         */
        private const val DEFAULT_COLOR_COUNT = 48
        /**
         * Starting compare threshold; it is above 0.85, so the first accepted preview without user
         * adjustment drops it to 0.5.
         */
        private const val DEFAULT_THRESHOLD = 0.88f
    }

    // 为 true 时 requestRefresh 不启动刷新
    val firstPreviewState = MutableStateFlow(true)
    val firstPreview: StateFlow<Boolean> = firstPreviewState.asStateFlow()
    // The unconverted image the preview compares against.
    val previewResultState = MutableStateFlow<Bitmap?>(null)
    val previewResult: StateFlow<Bitmap?> = previewResultState.asStateFlow()
    // The pattern shown in the preview; confirming hands it to the editor.
    val patternResultState = MutableStateFlow<PixelArtProject?>(null)
    val patternResult: StateFlow<PixelArtProject?> = patternResultState.asStateFlow()
    val patternTypeState = MutableStateFlow(ImportMode.BEAD_PATTERN)
    val patternType: StateFlow<ImportMode> = patternTypeState.asStateFlow()
    val scaleState = MutableStateFlow(1.0)
    val scale: StateFlow<Double> = scaleState.asStateFlow()
    val gridSizeState = MutableStateFlow(DEFAULT_COLOR_COUNT)
    val gridSize: StateFlow<Int> = gridSizeState.asStateFlow()
    val lineWidthState = MutableStateFlow(1.0f)
    val lineWidth: StateFlow<Float> = lineWidthState.asStateFlow()
    val previewFrameState = MutableStateFlow<LightweightPreviewFrame?>(null)
    val previewFrame: StateFlow<LightweightPreviewFrame?> = previewFrameState.asStateFlow()
    val zoomState = MutableStateFlow(0.0f)
    val zoom: StateFlow<Float> = zoomState.asStateFlow()
    val panXState = MutableStateFlow(0.0f)
    val panX: StateFlow<Float> = panXState.asStateFlow()
    val panYState = MutableStateFlow(0.0f)
    val panY: StateFlow<Float> = panYState.asStateFlow()
    val previewBitmapState = MutableStateFlow<Bitmap?>(null)
    val previewBitmapFlow: StateFlow<Bitmap?> = previewBitmapState.asStateFlow()
    val updateCounterState = MutableStateFlow(0L)
    val updateCounter: StateFlow<Long> = updateCounterState.asStateFlow()
    val dirtyState = MutableStateFlow(false)
    val dirty: StateFlow<Boolean> = dirtyState.asStateFlow()
    val thresholdState = MutableStateFlow(DEFAULT_THRESHOLD)
    val threshold: StateFlow<Float> = thresholdState.asStateFlow()
    val previewWidthState = MutableStateFlow(0)
    val previewWidth: StateFlow<Int> = previewWidthState.asStateFlow()
    val previewHeightState = MutableStateFlow(0)
    val previewHeight: StateFlow<Int> = previewHeightState.asStateFlow()
    /**
     * One entry per ImportMode: cacheCurrentResult overwrites the entry for the current mode and
     * selectMode reads it back; entries are never removed.
     */
    val previewCache: LinkedHashMap<ImportMode, PreviewCacheEntry> = LinkedHashMap()

    /**
     * Set only by setComparePosition; once true, applyPreviewResult keeps the user's threshold.
     */
    var userAdjusted: Boolean = false
    /**
     * Filled lazily by loadBitmapRaster and then reused by both pipelines; nothing here clears it.
     */
    var rasterResult: RasterImage? = null
    /**
     * Conversion output that rebuildPreview reuses while the scale matches; setScale clears it.
     */
    var lastConversion: ConversionResult? = null
    var previewJob: Job? = null
    var rasterJob: Job? = null
    // 每次刷新或取消时递增，旧任务据此丢弃结果
    var refreshGeneration = 0
    var pendingRefresh: Boolean = false
    /**
     * Scaled copy of sourceBitmap, made once by prepareOnEnter and reused by loadBitmapRaster.
     */
    var previewBitmap: Bitmap? = null
    /**
     * Pixel size of previewBitmap; both stay zero until prepareOnEnter, and while they are zero
     * the zoom methods do nothing.
     */
    var width: Int = 0
    var height: Int = 0
    // The project behind the preview being applied; applyPreviewResult publishes it.
    var renderedProject: PixelArtProject? = null

    /** The bead-pattern grid's columns and rows at the current zoom. */
    val gridWidth: Int
        get() = previewFrameState.value?.gridWidth ?: maxOf(1, kotlin.math.ceil(width / max(1f, zoomState.value)).toInt())
    /**
     * Without a frame, this is the image height over the zoom, rounded up: height 300 at zoom 8
     * gives 38 rows; a zoom below 1 counts as 1.
     */
    val gridHeight: Int
        get() = previewFrameState.value?.gridHeight ?: maxOf(1, kotlin.math.ceil(height / max(1f, zoomState.value)).toInt())

    /**
     * Both pipelines call this on the main dispatcher. A result whose generation is no longer
     * current is ignored entirely, so the dirty flag is left to the newer job.
     */
    fun applyPreviewResult(result: RenderedPreview, generation: Int) {
        if (generation == refreshGeneration) {
            // Read before the bitmap is set, so it is true for the first published image, or after
            // selectMode restored a mode that had no cached bitmap.
            val initialPreview = previewBitmapState.value == null
            // A null image keeps the previous bitmap on screen.
            result.image?.let { previewBitmapState.value = it }
            // Both pipelines set renderedProject in the same main-thread block just before calling
            // this method.
            patternResultState.value = renderedProject
            // previewWidth receives the palette size and previewHeight the bead count, as
            // toRenderedPreview fills them.
            val actualWidth = result.colorCount
            previewWidthState.value = actualWidth
            previewHeightState.value = result.totalBeads
            // Bumped once per accepted result; confirmImport passes this value to its callback.
            updateCounterState.update { it + 1L }
            // With the default 0.88 and no slider move, the first preview lowers the threshold to
            // 0.5; a value the user set is kept.
            if (initialPreview && !userAdjusted && thresholdState.value > 0.85f) {
                val compareNow = thresholdState.value
                thresholdState.value = 0.5f
                val message = "applyPreviewResult firstPreview reset ${"%.3f".format(compareNow)} -> 0.5 gen=$generation"
                Log.i(LOG_TAG, "[Compare] $message")
            } else {
                val message = "applyPreviewResult firstPreview=$initialPreview userAdjusted=$userAdjusted compare=" +
                    "%.3f".format(thresholdState.value) + " gen=$generation"
                Log.i(LOG_TAG, "[Compare] $message")
            }
            // The colour limit only grows here. A 60-colour result with gridSize 48 raises it to 60,
            // while a 40-wide result leaves it at 48.
            if (patternTypeState.value.canChangeGridSize() && actualWidth > 0) {
                if (actualWidth > gridSizeState.value) {
                    gridSizeState.value = actualWidth
                }
            }
            // Stores the values just published under the current mode.
            cacheCurrentResult()
            // This refresh is done: the screen stops showing it as in progress.
            dirtyState.value = false
        }
    }

    /**
     * Either re-renders the cached conversion with the current colour limit, or runs convertImage
     * on Default and then renders. withBitmap is not read.
     */
    suspend fun rebuildPreview(generation: Int, reuseConversion: Boolean, withBitmap: Boolean) {
        val currentScale = currentScale()
        val colorCount = gridSizeState.value
        // This may leave rasterResult null if toRasterImage fails; the branch below handles that
        // case.
        loadBitmapRaster()
        if (reuseConversion) {
            val cached = lastConversion
            // The cached conversion is reused only at the same normalized scale.
            if (cached != null && cached.scale == currentScale) {
                val project = renderConversion(cached, colorCount)
                val preview = toRenderedPreview(project)
                // Checked after rendering, so a superseded job returns without publishing and
                // without touching dirty.
                if (generation != refreshGeneration) return
                withContext(Dispatchers.Main.immediate) {
                    renderedProject = project
                    applyPreviewResult(preview, generation)
                }
                return
            }
        }
        val raster = rasterResult
        val source = sourceBitmap
        // Without a raster, the source is rescaled and converted directly; if that fails too,
        // conversion is null and the refresh only clears dirty.
        val conversion: ConversionResult? = if (raster == null) {
            val fallbackRaster = scaleBitmap(source).toRasterImage()
            if (fallbackRaster == null) {
                null
            } else {
                withContext(Dispatchers.Default) {
                    convertImage(brand, currentScale, fallbackRaster)
                }
            }
        } else {
            withContext(Dispatchers.Default) {
                convertImage(brand, currentScale, raster)
            }
        }
        val project: PixelArtProject? = if (conversion == null) null else renderConversion(conversion, colorCount)
        val result: Pair<ConversionResult?, RenderedPreview?> = if (conversion == null || project == null) {
            Pair(null, null)
        } else {
            Pair(conversion, toRenderedPreview(project))
        }
        // A stale result is dropped without clearing dirty, since the newer job owns that flag.
        if (generation == refreshGeneration) {
            val converted = result.first
            val rendered = result.second
            if (converted != null && rendered != null) {
                withContext(Dispatchers.Main.immediate) {
                    lastConversion = converted
                    renderedProject = project
                    applyPreviewResult(rendered, generation)
                }
            } else {
                finishRefresh(generation)
            }
        }
    }

    /**
     * Lays a grid over the current viewport, samples the raster into a pattern sheet and publishes
     * it. Below zoom 1 nothing is built and the refresh is only marked finished.
     */
    suspend fun renderPattern(generation: Int) {
        if (!isZoomedIn()) {
            finishRefresh(generation)
            return
        }
        withContext(Dispatchers.Main.immediate) {
            // Runs on the main thread because it writes the zoom and pan flows the UI reads; it
            // must run before they are read below.
            recalculateView()
        }
        val currentPanX = panXState.value
        val currentPanY = panYState.value
        val currentZoom = zoomState.value
        val viewWidth = width
        val viewHeight = height
        // Pan, zoom and the raw line width decide the visible grid region; a null region ends the
        // refresh with nothing built.
        val region = ViewportMath.visibleRegion(
            currentPanX,
            currentPanY,
            currentZoom,
            lineWidthState.value,
            viewWidth,
            viewHeight
        )
        val frame = if (region == null) {
            null
        } else {
            val spec = region.spec
            LightweightPreviewFrame(spec, spec.maxColIndex(), spec.maxRowIndex(), viewWidth, viewHeight, region.offsetX, region.offsetY)
        }
        if (generation != refreshGeneration) return
        if (frame == null) {
            finishRefresh(generation)
            return
        }
        // The frame is published before sampling, so the grid overlay updates ahead of the
        // pattern.
        withContext(Dispatchers.Main.immediate) {
            previewFrameState.value = frame
        }
        loadBitmapRaster()
        val raster = rasterResult
        if (raster == null) {
            finishRefresh(generation)
        } else {
            // Rebuilds the alignment with the line width rounded and at least 1: 2.6 becomes 3 and
            // 0.4 becomes 1.
            val spec = frame.spec.let {
                BeadGridAlign(it.colLines, it.rowLines, max(1.0f, round(lineWidthState.value)), it.uniformOriginX,
                    it.uniformOriginY, it.uniformPitch, it.uniformGridWidth, it.uniformGridHeight)
            }
            // Sampling runs on the caller's dispatcher, which is Default when launched from
            // refreshForMode.
            val sheet = BeadPaletteUtils.buildBeadPattern(
                raster,
                spec.fitToSize(width, height),
                brand,
                ColorStyle.PATTERN_SHEET
            )
            val preview = if (sheet == null) null else toRenderedPreview(sheet)
            if (generation == refreshGeneration) {
                if (preview == null) {
                    finishRefresh(generation)
                } else {
                    withContext(Dispatchers.Main.immediate) {
                        renderedProject = sheet
                        applyPreviewResult(preview, generation)
                    }
                }
            }
        }
    }

    /**
     * Cancels the previous job and takes a new generation, so anything still running is discarded.
     * It does nothing until prepareOnEnter has cleared firstPreview.
     */
    fun requestRefresh(
        reuseConversion: Boolean = false,
        debounceMs: Int = USER_REFRESH_DEBOUNCE_MS,
        withBitmap: Boolean = false
    ) {
        if (!firstPreviewState.value) {
            previewJob?.cancel()
            // The generation is taken on the calling thread before launch, so the new job is
            // current as soon as it is scheduled.
            val generation = ++refreshGeneration
            previewJob = scope.launch(Dispatchers.Default) {
                dirtyState.value = true
                // Cancelling during this delay ends the job before any work, which collapses rapid
                // slider moves into one rebuild.
                delay(debounceMs.toLong())
                rebuildPreview(generation, reuseConversion, withBitmap)
            }
        }
    }

    /**
     * Replaces the current mode's entry with the five published preview values.
     */
    fun cacheCurrentResult() {
        previewCache[patternTypeState.value] = PreviewCacheEntry(
            bitmap = previewBitmapState.value,
            width = previewWidthState.value,
            height = previewHeightState.value,
            frame = previewFrameState.value,
            project = patternResultState.value
        )
    }

    /**
     * Below zoom 1, including the initial 0, sets the default zoom and the pan from fitPan;
     * otherwise it only clamps the current zoom.
     */
    fun recalculateView() {
        if (width > 0 && height > 0) {
            val metrics = computeGridMetrics()
            val zoomedIn = isZoomedIn()
            if (!zoomedIn) {
                // Only the default zoom from computeGridMetrics is used here.
                val defaultZoom = metrics.third
                val pan = ViewportMath.fitPan(defaultZoom, width, height)
                zoomState.value = defaultZoom
                panXState.value = pan.first
                panYState.value = pan.second
            } else {
                zoomState.value = ViewportMath.clampZoom(zoomState.value, width, height)
            }
        }
    }

    /**
     * Clears dirty for a refresh that produced nothing, but only if no newer refresh has started.
     */
    suspend fun finishRefresh(generation: Int) {
        if (generation != refreshGeneration) return
        withContext(Dispatchers.Main.immediate) {
            dirtyState.value = false
        }
    }

    /**
     * Returns the min, max and default zoom, all derived from the image's longest side. For a
     * 600×400 image, default = max(4, round(600/60)) = 10 and max = max(2, floor(600/24)) = 25.
     */
    fun computeGridMetrics(): Triple<Float, Float, Float> {
        val minZoom = 1.0f
        val longestSide = max(width, height).toFloat()
        val defaultZoom = max(4.0f, round(max(width, height) / 60.0f))
        val maxZoom = max(minZoom + 1.0f, floor(longestSide / 24.0f))
        return Triple(minZoom, maxZoom, defaultZoom)
    }

    /**
     * Zoom starts at 0, so this stays false until recalculateView sets a default of at least 4.
     */
    fun isZoomedIn(): Boolean = zoomState.value >= 1.0f

    /**
     * Every read is normalized, so it compares in the same form as the scale stored in a cached
     * conversion.
     */
    fun currentScale(): Double = RatioMath.normalize(scaleState.value)

    /**
     * Bumping the generation also invalidates a job that has already passed its delay, since every
     * publish checks the generation.
     */
    fun cancelPreview() {
        previewJob?.cancel()
        refreshGeneration++
        dirtyState.value = false
    }

    /**
     * The previous render is cancelled first so its old-position result cannot land after the
     * move.
     */
    fun panBy(dx: Float, dy: Float) {
        cancelPreview()
        panXState.value = panXState.value + dx
        panYState.value = panYState.value + dy
        refreshForMode()
    }

    /**
     * Fills rasterResult once. It waits for rasterJob if one exists and checks again before
     * loading.
     */
    suspend fun loadBitmapRaster() {
        if (rasterResult != null) return
        rasterJob?.join()
        if (rasterResult != null) return
        val bitmap = previewBitmap
        // Uses previewBitmap, or a scaled source if prepareOnEnter has not run; a failed
        // conversion leaves rasterResult null, so the next call tries again.
        val raster = scaleBitmap(bitmap ?: scaleBitmap(sourceBitmap)).toRasterImage()
        if (raster != null) {
            rasterResult = raster
        }
    }

    /**
     * Changes that round to the same whole zoom are dropped: at zoom 10, 10.4 is ignored while
     * 10.6 is stored as clamped.
     */
    fun setZoom(value: Float) {
        if (width <= 0 || height <= 0) return
        val clamped = ViewportMath.clampZoom(value, width, height)
        if (clamped.roundToInt() == round(zoomState.value).roundToInt()) return
        zoomState.value = clamped
    }

    /**
     * Keeps the width a whole number in 1..12: 3.4 becomes 3 and 20 becomes 12; a value equal to
     * the current width is skipped.
     */
    fun setLineWidth(value: Float) {
        val clamped = min(12.0f, max(1.0f, round(value)))
        if (clamped == round(lineWidthState.value)) return
        lineWidthState.value = clamped
    }

    /**
     * Only modes that allow it can change the value; 5 becomes 8 and 200 becomes 128.
     */
    fun setGridSize(value: Int) {
        if (!patternTypeState.value.canChangeGridSize()) return
        val clamped = min(128, max(8, value))
        if (clamped == gridSizeState.value) return
        gridSizeState.value = clamped
    }

    /**
     * Changes under 1e-4 after normalizing are ignored; a real change drops lastConversion so the
     * next rebuild converts again.
     */
    fun setScale(value: Double) {
        if (!patternTypeState.value.canChangeGridSize()) return
        val nextScale = RatioMath.normalize(value)
        if (kotlin.math.abs(nextScale - scaleState.value) <= 1e-4) return
        scaleState.value = nextScale
        lastConversion = null
    }

    /** The project behind a rendered preview: the pattern image, its colour count and bead count. */
    fun toRenderedPreview(project: PixelArtProject): RenderedPreview {
        return RenderedPreview(renderProjectBitmap(project), project.colorPalette.size, project.countBeads())
    }

    /**
     * Shows the picked image and starts the first preview, with the grid fitted to the image in
     * bead-pattern mode. Runs once when the screen appears.
     */
    fun prepareOnEnter() {
        // The source is scaled only once; a later call reuses previewBitmap.
        val preview = previewBitmap ?: scaleBitmap(sourceBitmap).also { previewBitmap = it }
        width = preview.width
        height = preview.height
        previewResultState.value = preview
        // Must come after width and height are set, since recalculateView does nothing while they
        // are zero.
        recalculateView()
        // Cleared before refreshForMode so that requestRefresh is allowed to launch in non-pattern
        // modes.
        firstPreviewState.value = false
        refreshForMode()
    }

    /** Bead-pattern mode reads the cells along the grid; the other modes convert the photo. */
    fun refreshForMode() {
        // Each branch cancels the previous job and bumps the generation (the else branch only once
        // firstPreview is cleared), so the other pipeline cannot publish.
        if (patternTypeState.value == ImportMode.BEAD_PATTERN) {
            previewJob?.cancel()
            val generation = ++refreshGeneration
            previewJob = scope.launch(Dispatchers.Default) {
                dirtyState.value = true
                delay(USER_REFRESH_DEBOUNCE_MS.toLong())
                renderPattern(generation)
            }
        } else {
            requestRefresh(reuseConversion = true)
        }
    }

    /** The grid is ready once the image size is known and a cell is at least a pixel. */
    fun isGridReady(): Boolean = width > 0 && height > 0 && isZoomedIn()

    /** Hands the previewed pattern on; nothing happens before a pattern exists. */
    fun confirmImport(onSelect: ((Long) -> Unit)?) {
        if (patternResultState.value == null) return
        // The callback receives the update counter, not the project; the project stays in
        // patternResult.
        onSelect?.invoke(updateCounterState.value)
    }

    /** Switches the import mode, showing that mode's last preview at once while it refreshes. */
    fun selectMode(mode: ImportMode) {
        // Re-selecting the current mode does nothing, so its cache entry is not overwritten and no
        // refresh starts.
        if (mode == patternTypeState.value) return
        cacheCurrentResult()
        patternTypeState.value = mode
        val cached = previewCache[mode]
        // A mode never shown before gets no bitmap, zero sizes and no frame until its refresh
        // publishes.
        previewBitmapState.value = cached?.bitmap
        previewWidthState.value = cached?.width ?: 0
        previewHeightState.value = cached?.height ?: 0
        previewFrameState.value = cached?.frame
        patternResultState.value = cached?.project
        refreshForMode()
    }

    /**
     * Marks the threshold as user-set so the first-preview reset no longer applies; values are
     * kept in 0..1.
     */
    fun setComparePosition(value: Float) {
        userAdjusted = true
        thresholdState.value = value.coerceIn(0f, 1f)
    }

    /** The colour limit as a slider moves it. */
    fun updateGridSize(value: Float) {
        // The slider value is rounded to the nearest integer before the 8..128 clamp.
        setGridSize(value.roundToInt())
        // Refreshes even if setGridSize rejected the value; the cached conversion is then
        // re-rendered at the current colour limit.
        requestRefresh(reuseConversion = true)
    }

    /** The conversion scale as a slider moves it. */
    fun updateScale(value: Float) {
        setScale(value.toDouble())
        requestRefresh(reuseConversion = true)
    }

    fun updateLineWidth(value: Float) {
        // refreshForMode picks the pipeline by mode, so line width only rebuilds the bead grid in
        // that mode.
        setLineWidth(value)
        refreshForMode()
    }

    /** The cell side in pixels as the size bar sets it. */
    fun updateZoom(value: Float) {
        setZoom(value)
        refreshForMode()
    }

    /** The bead-pattern grid's columns and rows. */
    fun gridSizeText(): Pair<Int, Int> = Pair(gridWidth, gridHeight)

    /**
     * Each nudge moves the grid one pixel and re-renders.
     */
    fun moveGridUp() = panBy(0f, -1f)
    fun moveGridDown() = panBy(0f, 1f)
    fun moveGridLeft() = panBy(-1f, 0f)
    fun moveGridRight() = panBy(1f, 0f)

    /** Puts the grid back in the middle of the image at the current cell size. */
    fun centerBeadGrid() {
        // Keeps the current zoom and recomputes only the pan.
        val pan = ViewportMath.fitPan(zoomState.value, width, height)
        panXState.value = pan.first
        panYState.value = pan.second
        refreshForMode()
    }

    /** The default cell size, grid line width and position. */
    fun resetBeadGridToDefaults() {
        // Zoom 0 counts as not zoomed in, so recalculateView replaces it with the default zoom and
        // a fitted pan.
        zoomState.value = 0f
        lineWidthState.value = 1.0f
        recalculateView()
        refreshForMode()
    }
}
