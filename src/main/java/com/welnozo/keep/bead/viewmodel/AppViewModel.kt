package com.welnozo.keep.bead.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.ArtworkStore
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadPaletteUtils
import com.welnozo.keep.obfuscated.BeadProjectUtil
import com.welnozo.keep.obfuscated.BitmapAnalysisCoroutine
import com.welnozo.keep.obfuscated.BitmapGridDecoder
import com.welnozo.keep.obfuscated.CellUpdate
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.ExportBitmapTask
import com.welnozo.keep.obfuscated.ImportConfig
import com.welnozo.keep.obfuscated.ImportMode
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.ImportedEvent
import com.welnozo.keep.obfuscated.PaletteLoader
import com.welnozo.keep.obfuscated.PatternSheetCreator
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.ProjectSnapshot
import com.welnozo.keep.obfuscated.RatioMath
import com.welnozo.keep.obfuscated.SaveProjectJob
import com.welnozo.keep.obfuscated.SaveProjectWithPreviews
import com.welnozo.keep.obfuscated.ViewModelMarker
import com.welnozo.keep.obfuscated.scaleBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the current project and the import and progress state. Each value is exposed as a
 * read-only StateFlow.
 */
@ViewModelMarker
class AppViewModel : ViewModel() {
    private val _project = MutableStateFlow<PixelArtProject?>(null)
    val project: StateFlow<PixelArtProject?> = _project.asStateFlow()

    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing.asStateFlow()

    private val _statusText = MutableStateFlow("")
    val statusText: StateFlow<String> = _statusText.asStateFlow()

    private val _progress = MutableStateFlow(0.0)
    val progress: StateFlow<Double> = _progress.asStateFlow()

    private val _revisionCounter = MutableStateFlow(0)
    val revisionCounter: StateFlow<Int> = _revisionCounter.asStateFlow()

    private val _isLoadingProject = MutableStateFlow(false)
    val isLoadingProject: StateFlow<Boolean> = _isLoadingProject.asStateFlow()

    private val _pendingConverting = MutableStateFlow(false)
    val pendingConverting: StateFlow<Boolean> = _pendingConverting.asStateFlow()

    private val _importedEvent = MutableStateFlow<ImportedEvent?>(null)
    val importedEvent: StateFlow<ImportedEvent?> = _importedEvent.asStateFlow()

    private val _isEditorPainting = MutableStateFlow(false)

    private val _lastPaintReason = MutableStateFlow(false)

    private val _previewBitmap = MutableStateFlow<Bitmap?>(null)
    val previewBitmap: StateFlow<Bitmap?> = _previewBitmap.asStateFlow()

    private val _exitEditorRequested = MutableStateFlow(false)
    val exitEditorRequested: StateFlow<Boolean> = _exitEditorRequested.asStateFlow()

    var importSource: ImportSource = ImportSource.importImage
    var sourceBitmap: Bitmap? = null
    var editorSessionId: String? = null
    var editorSnapshot: ProjectSnapshot? = null
    var exitAction: (() -> Unit)? = null
    private var lastSavedRevision = 0
    var appContext: Context? = null

    // Remembers the highest revision counter value seen so far.
    private fun trackRevisionCounter() {
        val current = _revisionCounter.value
        if (current > lastSavedRevision) {
            lastSavedRevision = current
        }
    }

    fun persistProject(project: PixelArtProject) {
        // saveEditorState runs even when syncProject skipped an unchanged project.
        viewModelScope.launch {
            syncProject(project)
            saveEditorState(true)
        }
    }

    fun setProgress(value: Double) {
        // Progress only moves forward and is capped at 1.0: at 0.35, setProgress(0.1) keeps 0.35
        // and setProgress(1.5) gives 1.0. Only resetProgress lowers it, so a new run must reset
        // before its first step.
        _progress.value = minOf(1.0, maxOf(_progress.value, value))
    }

    fun applyGridChanges(cells: List<CellUpdate>) {
        val project = _project.value
        if (project == null) {
            Log.w(BEAD_PAINT_LOG_TAG, "applyStrokeCells skip project=null cells=${cells.size}")
            return
        }
        if (cells.isEmpty()) {
            Log.d(BEAD_PAINT_LOG_TAG, "applyStrokeCells skip empty")
            return
        }
        val prevRev = project.beadsRevision
        _project.value = BeadProjectUtil.applyCellUpdates(project, cells)
        val nextRev = _project.value?.beadsRevision
        Log.i(
            BEAD_PAINT_LOG_TAG,
            "applyStrokeCells count=${cells.size} rev $prevRev -> $nextRev",
        )
        // Each non-empty batch of cells marks the editor as painting and starts a background save.
        _isEditorPainting.value = true
        _lastPaintReason.value = false
        saveProject()
    }

    fun snapshotProject() {
        // With no project the previous snapshot is kept, not cleared.
        val project = _project.value ?: return
        editorSnapshot = ProjectSnapshot(
            beads = project.beads,
            colorDistribution = project.colorDistribution,
            beadsRevision = project.beadsRevision
        )
    }

    fun clearEditorState() {
        _project.value = null
        sourceBitmap = null
        _previewBitmap.value = null
        editorSessionId = null
        editorSnapshot = null
        _isEditorPainting.value = false
        _lastPaintReason.value = false
    }

    /**
     * The exit action runs at most once and is then cleared. If saving fails, the request flag and
     * the action are both kept.
     */
    suspend fun consumeExitRequest(): Boolean {
        val saved = saveEditorState(true)
        if (saved) {
            _exitEditorRequested.value = false
            exitAction?.invoke()
            exitAction = null
        }
        return saved
    }

    suspend fun applyChanges(project: PixelArtProject, w: Int, h: Int, colors: Int) {
        val bitmap = sourceBitmap ?: return
        _isProcessing.value = true
        _statusText.value = "逐格转换…"
        setProgress(0.5)
        val brand = project.getBeadBrand()
        val targetWidth = maxOf(w, h).toDouble()
        // The divisor never goes below 60, so a baseGridWidth of 29 divides the same as 60. For
        // example, w=48 and h=64 give 64 / 60 ≈ 1.067.
        val upscale = targetWidth / maxOf(project.baseGridWidth, 60)
        val result = withContext(Dispatchers.Default) {
            BitmapGridDecoder(
                bitmap = bitmap,
                upscale = upscale,
                brand = brand,
                maxColors = colors
            ).decode()
        }
        // On a failed decode only the processing flag is cleared. Status text and progress are
        // left for the caller to reset.
        if (result == null) {
            _isProcessing.value = false
            return
        }
        // The revision is raised by one so that syncProject and the savers see the regrid as a
        // change.
        val nextRev = project.beadsRevision + 1
        val updated = project.copy(
            gridWidth = result.gridWidth,
            gridHeight = result.gridHeight,
            maxColors = result.maxColors,
            beads = result.beads,
            colorPalette = result.colorPalette,
            colorDistribution = result.colorDistribution,
            formatVersion = 28,
            beadsRevision = nextRev
        )
        _project.value = updated
        // This must come after the assignment, because snapshotProject reads _project.value.
        snapshotProject()
        prepareEditorSession(updated, importSource, sourceBitmap)
        _isProcessing.value = false
        setProgress(1.0)
    }

    suspend fun importBitmap(
        bitmap: Bitmap,
        brand: BeadBrand,
        autoOpenEditor: Boolean = true,
        config: ImportConfig? = null,
        source: ImportSource = ImportSource.importImage
    ) {
        importSource = source
        editorSessionId = null
        editorSnapshot = null
        _isProcessing.value = true
        _statusText.value = "准备中…"
        resetProgress()
        setProgress(0.08)
        val analysis = scaleBitmap(bitmap, 1)
        val option = config?.mode
        val proj: PixelArtProject = when {
            // Without a palette, BEAD_PATTERN falls through to the default branch.
            config != null && option == ImportMode.BEAD_PATTERN && config.palette != null -> {
                _statusText.value = "按格线取色…"
                setProgress(0.35)
                withContext(Dispatchers.Default) {
                    PatternSheetCreator(
                        analysis,
                        config,
                        brand
                    ).create()
                } ?: run {
                    _isProcessing.value = false
                    _statusText.value = ""
                    resetProgress()
                    return
                }
            }
            option == ImportMode.COLOR_BLOCK_CONVERT -> {
                _statusText.value = "色块提炼…"
                setProgress(0.35)
                withContext(Dispatchers.Default) {
                    BitmapAnalysisCoroutine(
                        analysis,
                        config,
                        brand
                    ).analyze()
                } ?: run {
                    _isProcessing.value = false
                    _statusText.value = ""
                    resetProgress()
                    return
                }
            }
            else -> {
                // The height is floored at 1 so that a zero-height bitmap does not divide by zero.
                val analysisRatio = analysis.width.toDouble() / maxOf(analysis.height, 1)
                // This value is passed on as maxColors and as the colors limit to applyChanges,
                // not as a grid width.
                val gridWidth = config?.gridSize ?: 48
                _statusText.value = "计算网格尺寸…"
                setProgress(0.1)
                val sized = if (
                    config?.mode != null &&
                    config.mode.usesAspect()
                ) {
                    val ratio = RatioMath.aspectRatio(config.aspectOption)
                    val scaled = scaleBitmap(analysis, 1)
                    RatioMath.gridSize(scaled.width, scaled.height, ratio)
                } else {
                    val scaled = scaleBitmap(analysis, 1)
                    RatioMath.gridSize(scaled.width, scaled.height, 1.0)
                }
                // toInt truncates any fractional grid size.
                val standardWidth = sized.first.toInt()
                val standardHeight = sized.second.toInt()
                val baseGridWidth = if (config?.mode == ImportMode.BEAD_PATTERN) {
                    29
                } else {
                    60
                }
                val shell = PixelArtProject(
                    name = "拼豆作品",
                    gridWidth = standardWidth,
                    gridHeight = standardHeight,
                    maxColors = gridWidth,
                    brandId = brand.id,
                    originalAspectRatio = analysisRatio,
                    baseGridWidth = baseGridWidth
                )
                // This must be set before applyChanges, which returns without doing anything while
                // sourceBitmap is null.
                sourceBitmap = analysis
                _previewBitmap.value = analysis
                setProgress(0.12)
                applyChanges(shell, shell.gridWidth, shell.gridHeight, gridWidth)
                // Only the revision counter bump depends on autoOpenEditor. The project is set
                // either way.
                if (autoOpenEditor) {
                    _revisionCounter.update { it + 1 }
                }
                _isProcessing.value = false
                _statusText.value = ""
                resetProgress()
                // This returns early because applyChanges has already set, snapshotted and opened
                // the session for this project, so the shared tail below is skipped.
                return
            }
        }
        val named = proj.copy(name = "拼豆作品")
        named.bumpRevisionIfSkeleton()
        sourceBitmap = analysis
        _previewBitmap.value = analysis
        _project.value = named
        snapshotProject()
        prepareEditorSession(named, source, analysis)
        setProgress(1.0)
        if (autoOpenEditor) {
            _revisionCounter.update { it + 1 }
        }
        _isProcessing.value = false
        _statusText.value = ""
        resetProgress()
    }

    fun triggerGridImport(
        cells: ArrayList<List<Int?>>,
        name: String,
        brand: BeadBrand,
        autoOpenEditor: Boolean
    ) {
        // A null result leaves all state unchanged.
        val pr = BeadPaletteUtils.buildPalette(colorGrid = cells, brand = brand, name = name)
            ?: return
        // Any cell that could not be mapped to a palette color rejects the import.
        if (pr.skipped > 0) return
        editorSessionId = null
        editorSnapshot = null
        sourceBitmap = null
        _previewBitmap.value = null
        _isProcessing.value = false
        _statusText.value = ""
        resetProgress()
        val imported = pr.project
        _project.value = imported
        snapshotProject()
        prepareEditorSession(imported, ImportSource.columnH5, null)
        if (autoOpenEditor) {
            _revisionCounter.update { it + 1 }
            trackRevisionCounter()
        }
    }

    suspend fun triggerExternalImport(
        imageBase64: String,
        name: String,
        extras: Map<String, Any?>?
    ): Boolean {
        val context = appContext ?: return false
        val brand = PaletteLoader.loadBrand(context)
        // In grid mode a missing or unparsable grid fails outright instead of falling back to the
        // image.
        val isGridImport = extras?.get("importMode") == "beadGrid"
        val grid = BeadPaletteUtils.parseColorGrid(extras)
        if (isGridImport) {
            if (grid != null) {
                triggerGridImport(
                    cells = grid,
                    name = name,
                    brand = brand,
                    autoOpenEditor = false
                )
                // This reports whether any project is loaded afterwards, which includes an earlier
                // one if the grid was rejected.
                return _project.value != null
            }
            return false
        }
        // Even without the grid mode flag, a parsable grid takes precedence over the image data.
        if (grid != null) {
            triggerGridImport(
                cells = grid,
                name = name,
                brand = brand,
                autoOpenEditor = false
            )
            return _project.value != null
        }
        if (imageBase64.isBlank()) return false
        // Base64.decode throws on malformed input, and decodeByteArray returns null for bytes it
        // cannot decode. Either way this returns false.
        val bytes = runCatching {
            Base64.decode(imageBase64, Base64.DEFAULT)
        }.getOrNull()
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: return false
        _isProcessing.value = true
        _statusText.value = "正在转为拼豆…"
        resetProgress()
        try {
            importBitmap(
                bitmap = bitmap,
                brand = brand,
                autoOpenEditor = false
            )
        } finally {
            _isProcessing.value = false
            _statusText.value = ""
            resetProgress()
        }
        return _project.value != null
    }

    fun startConversion(bitmap: Bitmap, configuration: ImportConfig) {
        val context = appContext ?: return
        viewModelScope.launch {
            val brand = PaletteLoader.loadBrand(context)
            importBitmap(bitmap, brand, config = configuration)
        }
    }

    fun syncProject(project: PixelArtProject) {
        val updated = project.copy()
        updated.refreshPalette()
        val current = _project.value
        // Only the id and beadsRevision are compared, so an edit that does not change
        // beadsRevision is dropped here and never saved.
        if (current?.id == updated.id &&
            current.beadsRevision == updated.beadsRevision
        ) {
            return
        }
        _project.value = updated
        // sourceBitmap is only used as the preview when no preview is set.
        if (_previewBitmap.value == null) {
            sourceBitmap?.let { _previewBitmap.value = it }
        }
        saveProject()
    }

    fun prepareEditorSession(
        project: PixelArtProject,
        source: ImportSource,
        bitmap: Bitmap?
    ) {
        // importSource is updated even when there is no context and the rest is skipped.
        importSource = source
        val context = appContext ?: return
        val revision = project.beadsRevision
        val projectId = project.id
        Log.i(
            BEAD_PAINT_LOG_TAG,
            "prepareEditorSession project=$projectId source=$source rev=$revision",
        )
        val manager = EditorSessionManager.getInstance(context)
        val preview = bitmap ?: sourceBitmap
        // Reuse the open session for the same project, only refreshing its preview.
        if (manager.activeSession?.projectId == projectId) {
            // A null preview leaves the session's existing preview as it is.
            if (preview != null) {
                manager.activeSession?.previewBitmap = preview
            }
        } else {
            manager.openSession(project, source, preview, null, null)
        }
    }

    fun resetEditorState() {
        _isProcessing.value = false
        _statusText.value = ""
        resetProgress()
        _isEditorPainting.value = false
        _lastPaintReason.value = false
    }

    fun resetProgress() {
        _progress.value = 0.0
    }

    fun setImportedBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        _previewBitmap.value = bitmap
    }

    suspend fun saveEditorState(notifyImported: Boolean): Boolean {
        val context = appContext ?: return false
        val proj = _project.value ?: return false
        val thumb = withContext(Dispatchers.Default) {
            ExportBitmapTask(proj).run()
        }
        val store = ArtworkStore.getInstance(context)
        val sessionId = editorSessionId
        val rawBitmap = sourceBitmap
        val saved = withContext(Dispatchers.IO) {
            SaveProjectWithPreviews(
                project = proj,
                sessionId = sessionId,
                store = store,
                thumbnailBitmap = thumb,
                rawBitmap = rawBitmap
            ).run()
        }
        // The returned id is stored so that the next save passes it back as sessionId.
        editorSessionId = saved.id
        // Re-snapshotting makes the snapshot match what was just written.
        snapshotProject()
        val manager = EditorSessionManager.getInstance(context)
        val revision = proj.beadsRevision
        // The revision comes from the project captured before the suspending calls, so edits made
        // while saving are not marked as saved.
        manager.savedRevision = revision
        manager.activeSession?.let { session ->
            val savedId = session.projectId
            if (savedId != null) {
                manager.stampManifest(revision, savedId)
            }
        }
        if (notifyImported) {
            _importedEvent.value = ImportedEvent(projectId = saved.id)
        }
        // Past the two guards this always returns true. Failures inside the save propagate as
        // exceptions.
        return true
    }

    private fun saveProject() {
        val context = appContext ?: return
        val proj = _project.value ?: return
        val manager = EditorSessionManager.getInstance(context)
        // The save runs on the manager's scope rather than viewModelScope, so clearing this
        // ViewModel does not cancel it. It saves the project as it was at launch.
        manager.scope.launch {
            SaveProjectJob(manager, false, proj).run()
        }
    }

    private companion object {
        const val BEAD_PAINT_LOG_TAG = "BeadPaint"
    }
}
