/*
 * Keeps one shared current project, together with its import, progress and editor-session state,
 * and turns decoded images, color grids or ready-made projects into that project. The import paths
 * clear the old session id and snapshot, then set projectState, snapshot it and prepare an editor
 * session, in that order, and may bump revisionCounter so the home shell opens the editor. Canvas
 * edits reach the project through applyStrokeCells or syncProject and are saved in the background
 * on the session manager's scope. saveEditorState instead writes a rendered thumbnail and the
 * source image to artwork storage and remembers the saved id. Every storage step needs appContext
 * and silently does nothing without it.
 */
package com.welnozo.keep.bead.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.BeadPaletteUtils
import com.welnozo.keep.obfuscated.ProjectSyncCodec
import com.welnozo.keep.obfuscated.BitmapAnalysisCoroutine
import com.welnozo.keep.obfuscated.BitmapGridDecoder
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.ImportConfig
import com.welnozo.keep.obfuscated.ImportMode
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.ImportedEvent
import com.welnozo.keep.obfuscated.PatternSheetCreator
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.ProjectSnapshot
import com.welnozo.keep.obfuscated.RatioMath
import com.welnozo.keep.obfuscated.SaveProjectJob
import com.welnozo.keep.obfuscated.StrokeCell
import com.welnozo.keep.obfuscated.saveProjectWithPreviews
import com.welnozo.keep.obfuscated.ViewModelMarker
import com.welnozo.keep.obfuscated.loadBeadBrand
import com.welnozo.keep.obfuscated.renderProjectBitmap
import com.welnozo.keep.obfuscated.scaleBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the current project and the import and progress state, shared by every page (one instance
 * per application). Progress and events are read-only StateFlows; the flags and values that pages
 * set themselves are MutableStateFlows.
 */
@ViewModelMarker
class AppViewModel : ViewModel() {
    /** The editor's current project; the canvas reads and writes it directly. */
    val projectState = MutableStateFlow<PixelArtProject?>(null)
    val project: StateFlow<PixelArtProject?> = projectState.asStateFlow()

    // Import and feedback screens set the processing flag and status line themselves.
    val isProcessing = MutableStateFlow(false)
    val statusText = MutableStateFlow("")

    /**
     * Stays between 0.0 and 1.0. setProgress only ever raises it, so resetProgress must run before
     * a new job starts reporting progress.
     */
    private val _progress = MutableStateFlow(0.0)
    val progress: StateFlow<Double> = _progress.asStateFlow()

    // A saved artwork opened from a list bumps the counter itself, so the home shell opens the editor.
    val revisionCounter = MutableStateFlow(0)

    /** Set while a page (column page, editor) is still loading its project; the shell waits for it. */
    val loading = MutableStateFlow(false)
    val isLoadingProject: StateFlow<Boolean> = loading.asStateFlow()

    /** Set while another page (the emoji lab) converts an image; the shell waits for it. */
    val converting = MutableStateFlow(false)
    val pendingConverting: StateFlow<Boolean> = converting.asStateFlow()

    private val _importedEvent = MutableStateFlow<ImportedEvent?>(null)
    val importedEvent: StateFlow<ImportedEvent?> = _importedEvent.asStateFlow()

    /** Clears the last save notice once the canvas has shown or opened it. */
    fun consumeImportedEvent() {
        _importedEvent.value = null
    }

    private val _isEditorPainting = MutableStateFlow(false)

    private val _lastPaintReason = MutableStateFlow(false)

    // A saved artwork opened from a list puts its original image here itself.
    val previewBitmap = MutableStateFlow<Bitmap?>(null)

    /**
     * Raised by the canvas when back is pressed with unsaved changes; the pending back action is
     * [cancelAction]. The editor answers it with [respondToCancelRequest] or [consumeCancelRequest].
     */
    val cancelRequested = MutableStateFlow(false)
    val cancelRequestedFlow: StateFlow<Boolean> = cancelRequested.asStateFlow()

    /**
     * Recorded by each import and again by prepareEditorSession, so it always names the source of
     * the latest session.
     */
    var importSource: ImportSource = ImportSource.importImage
    var sourceBitmap: Bitmap? = null
    /**
     * Holds the id of the artwork written by the last saveEditorState and is passed back as
     * targetId on the next save. A new import clears it, so the next save is made without an id.
     */
    var editorSessionId: String? = null
    /**
     * Written only by snapshotProject. It holds the beads, color distribution and revision as they
     * stood after the last import or save.
     */
    var editorSnapshot: ProjectSnapshot? = null
    /**
     * Run at most once: both consumeCancelRequest and respondToCancelRequest null it out after
     * reading it.
     */
    var cancelAction: (() -> Unit)? = null
    /**
     * The highest revision counter value already handled; the home shell opens the editor only for
     * a counter it has not seen.
     */
    var maxRevisionSeen = 0
    /**
     * Must be set before any import or save. The storage, session and brand-loading paths all
     * return early (false, null or nothing) while it is null.
     */
    var appContext: Context? = null

    // Remembers the highest revision counter value seen so far.
    fun syncRevision() {
        // The value only moves upward. If the counter is set back to a lower value,
        // maxRevisionSeen keeps the earlier high mark.
        val current = revisionCounter.value
        if (current > maxRevisionSeen) {
            maxRevisionSeen = current
        }
    }

    fun persistProject(project: PixelArtProject) {
        // Both steps run in the same coroutine in this order, so the storage save sees the project
        // that syncProject installed. Passing true also emits an ImportedEvent.
        viewModelScope.launch {
            syncProject(project)
            saveEditorState(true)
        }
    }

    fun setProgress(value: Double) {
        // Progress is clamped and kept monotonic. For example, after 0.5 a call with 0.35 leaves
        // it at 0.5, and a call with 1.4 gives 1.0.
        _progress.value = minOf(1.0, maxOf(_progress.value, value))
    }

    fun applyStrokeCells(cells: List<StrokeCell>) {
        val project = projectState.value
        // With no project or no cells, nothing changes and no save is started.
        if (project == null) {
            Log.w(BEAD_PAINT_LOG_TAG, "applyStrokeCells skip project=null cells=${cells.size}")
            return
        }
        if (cells.isEmpty()) {
            Log.d(BEAD_PAINT_LOG_TAG, "applyStrokeCells skip empty")
            return
        }
        val prevRev = project.beadsRevision
        // The codec builds the next project from the old one, and the log compares beadsRevision
        // before and after the update.
        projectState.value = ProjectSyncCodec.applyCellUpdates(project, cells)
        val nextRev = projectState.value?.beadsRevision
        Log.i(
            BEAD_PAINT_LOG_TAG,
            "applyStrokeCells count=${cells.size} rev $prevRev -> $nextRev",
        )
        _isEditorPainting.value = true
        _lastPaintReason.value = false
        // The save runs in the background on the session manager's scope and captures the project
        // as it is at this moment.
        saveProject()
    }

    fun snapshotProject() {
        // With no current project, the previous snapshot is kept unchanged.
        val project = projectState.value ?: return
        editorSnapshot = ProjectSnapshot(
            beads = project.beads,
            colorDistribution = project.colorDistribution,
            beadsRevision = project.beadsRevision
        )
    }

    fun reset() {
        // Only project, bitmap and session fields are cleared. Progress, the status line, the
        // processing flag, the revision counter and any pending cancel request keep their values.
        projectState.value = null
        sourceBitmap = null
        previewBitmap.value = null
        editorSessionId = null
        editorSnapshot = null
        _isEditorPainting.value = false
        _lastPaintReason.value = false
    }

    suspend fun consumeCancelRequest(): Boolean {
        // The prompt and the pending back action are cleared only after a successful save.
        // saveEditorState returns false only when appContext or the project is missing, and in
        // that case the editor stays open.
        val saved = saveEditorState(true)
        if (saved) {
            cancelRequested.value = false
            cancelAction?.invoke()
            cancelAction = null
        }
        return saved
    }

    /**
     * Answers the unsaved-changes prompt without saving: agreeing runs the pending back action,
     * declining keeps the editor open. Either way the prompt and the action are cleared.
     */
    fun respondToCancelRequest(agree: Boolean) {
        val action = cancelAction
        cancelRequested.value = false
        cancelAction = null
        if (agree) {
            action?.invoke()
        }
    }

    /** Writes the open project to its editor-session draft and waits until it is written. */
    suspend fun saveDraft() {
        // Unlike saveEditorState, this writes only through the session manager and does not touch
        // editorSessionId, the snapshot or the imported event.
        val context = appContext ?: return
        val proj = projectState.value ?: return
        SaveProjectJob(EditorSessionManager.getInstance(context), false, proj).run()
    }

    /** True when the decode set a new project; false leaves the project as it was. */
    suspend fun applyChanges(project: PixelArtProject, w: Int, h: Int, colors: Int): Boolean {
        // With no source bitmap, the call returns before it sets any flag. A failed decode clears
        // isProcessing but leaves the status line and progress for the caller to reset.
        val bitmap = sourceBitmap ?: return false
        isProcessing.value = true
        statusText.value = "逐格转换…"
        setProgress(0.5)
        val brand = project.beadBrand
        val targetWidth = maxOf(w, h).toDouble()
        // Scale factor for the decoder, computed as the longer target side over the base grid
        // width, with the base width floored at 60. For example, a 48×36 target with base width 29
        // gives 48 / 60 = 0.8.
        val upscale = targetWidth / maxOf(project.baseGridWidth, 60)
        val result = withContext(Dispatchers.Default) {
            // Decoding runs on the Default dispatcher so the grid work stays off the main thread.
            BitmapGridDecoder(bitmap, upscale, brand, colors).decode()
        }
        if (result == null) {
            isProcessing.value = false
            return false
        }
        // Raising the revision marks this as new bead content, so syncProject and the session code
        // treat it as a change.
        val nextRev = project.beadsRevision + 1
        val updated = project.copy(
            gridWidth = result.gridWidth,
            gridHeight = result.gridHeight,
            maxColors = result.maxColors,
            beads = result.beads,
            colorPalette = result.colorPalette,
            colorDistribution = result.colorDistribution,
            conversionVersion = 28,
            beadsRevision = nextRev
        )
        projectState.value = updated
        // This must come after the assignment, because snapshotProject reads projectState.value.
        snapshotProject()
        // A null source bitmap falls back to the stored sourceBitmap inside prepareEditorSession.
        // Here the two are the same value.
        prepareEditorSession(updated, importSource, sourceBitmap)
        isProcessing.value = false
        setProgress(1.0)
        return true
    }

    suspend fun importBitmap(
        bitmap: Bitmap,
        brand: BeadBrand,
        autoOpenEditor: Boolean = true,
        config: ImportConfig? = null,
        source: ImportSource = ImportSource.importImage
    ) {
        // Session state is cleared first, so even an import that fails later starts the next save
        // without a previous id.
        importSource = source
        editorSessionId = null
        editorSnapshot = null
        isProcessing.value = true
        statusText.value = "准备中…"
        resetProgress()
        setProgress(0.08)
        // Every branch works on this scaled copy, and the same copy becomes sourceBitmap and the
        // preview.
        val analysis = scaleBitmap(bitmap)
        val option = config?.mode
        val proj: PixelArtProject = when {
            // Without grid lines, BEAD_PATTERN falls through to the default branch.
            config != null && option == ImportMode.BEAD_PATTERN && config.gridAlign != null -> {
                statusText.value = "按格线取色…"
                setProgress(0.35)
                withContext(Dispatchers.Default) {
                    PatternSheetCreator(
                        analysis,
                        config,
                        brand
                    ).create()
                } ?: run {
                    // A failed creator leaves the old project in place and resets the flags, the
                    // status line and progress before returning.
                    isProcessing.value = false
                    statusText.value = ""
                    resetProgress()
                    return
                }
            }
            option == ImportMode.COLOR_BLOCK_CONVERT -> {
                statusText.value = "色块提炼…"
                setProgress(0.35)
                withContext(Dispatchers.Default) {
                    // Runs whenever the mode is COLOR_BLOCK_CONVERT, and config is passed even
                    // though it may be null.
                    BitmapAnalysisCoroutine(
                        analysis,
                        config,
                        brand
                    ).analyze()
                } ?: run {
                    isProcessing.value = false
                    statusText.value = ""
                    resetProgress()
                    return
                }
            }
            else -> {
                // Height is floored at 1 so the ratio cannot divide by zero. A 400×300 image gives
                // about 1.33.
                val analysisRatio = analysis.width.toDouble() / maxOf(analysis.height, 1)
                // With no config, the grid size defaults to 48.
                val gridWidth = config?.gridSize ?: 48
                statusText.value = "计算网格尺寸…"
                setProgress(0.1)
                val sized = if (
                    config?.mode != null &&
                    config.mode.usesAspect()
                ) {
                    // Modes that use aspect take their ratio from the chosen aspect option, and
                    // all other modes use 1.0.
                    val ratio = RatioMath.aspectRatio(config.aspectOption)
                    val scaled = scaleBitmap(analysis)
                    RatioMath.gridSize(scaled.width, scaled.height, ratio)
                } else {
                    val scaled = scaleBitmap(analysis)
                    RatioMath.gridSize(scaled.width, scaled.height, 1.0)
                }
                val standardWidth = sized.first.toInt()
                val standardHeight = sized.second.toInt()
                val baseGridWidth = if (config?.mode == ImportMode.BEAD_PATTERN) {
                    29
                } else {
                    60
                }
                // Only the grid sizes, color limit, brand and aspect are filled in here. The beads
                // come from applyChanges below.
                val shell = PixelArtProject(
                    name = "拼豆作品",
                    gridWidth = standardWidth,
                    gridHeight = standardHeight,
                    maxColors = gridWidth,
                    brandId = brand.id,
                    originalAspectRatio = analysisRatio,
                    baseGridWidth = baseGridWidth
                )
                // Must be set before applyChanges, which returns false when sourceBitmap is null.
                sourceBitmap = analysis
                previewBitmap.value = analysis
                setProgress(0.12)
                // applyChanges installs the decoded project, takes the snapshot and prepares the
                // session itself, so this branch returns early instead of falling through to the
                // shared steps below.
                val applied = applyChanges(shell, shell.gridWidth, shell.gridHeight, gridWidth)
                // Only the revision counter bump depends on autoOpenEditor, and only a decode that
                // set a new project bumps it.
                if (autoOpenEditor && applied) {
                    revisionCounter.update { it + 1 }
                }
                isProcessing.value = false
                statusText.value = ""
                resetProgress()
                return
            }
        }
        val named = proj.copy(name = "拼豆作品")
        named.bumpRevisionIfSkeleton()
        sourceBitmap = analysis
        previewBitmap.value = analysis
        // The project is installed before snapshotProject and prepareEditorSession run, because
        // both read it.
        projectState.value = named
        snapshotProject()
        prepareEditorSession(named, source, analysis)
        setProgress(1.0)
        if (autoOpenEditor) {
            revisionCounter.update { it + 1 }
        }
        isProcessing.value = false
        statusText.value = ""
        resetProgress()
    }

    fun triggerGridImport(
        cells: ArrayList<List<String>>,
        name: String,
        brand: BeadBrand,
        autoOpenEditor: Boolean
    ) {
        // A null palette result returns without changing any state.
        val pr = BeadPaletteUtils.buildPalette(colorGrid = cells, brand = brand, name = name)
            ?: return
        // Any cell that could not be mapped to a palette color rejects the import.
        if (pr.skipped > 0) return
        // A grid import has no source image, so both bitmaps are dropped and the session is tagged
        // with the columnH5 source.
        editorSessionId = null
        editorSnapshot = null
        sourceBitmap = null
        previewBitmap.value = null
        isProcessing.value = false
        statusText.value = ""
        resetProgress()
        val imported = pr.project
        projectState.value = imported
        snapshotProject()
        prepareEditorSession(imported, ImportSource.columnH5, null)
        if (autoOpenEditor) {
            revisionCounter.update { it + 1 }
        }
    }

    /**
     * Makes [project] the current project in a fresh editor session, then bumps the revision
     * counter so the home shell opens the editor.
     */
    fun applyProject(project: PixelArtProject, source: ImportSource = ImportSource.homePattern) {
        editorSessionId = null
        editorSnapshot = null
        sourceBitmap = null
        previewBitmap.value = null
        projectState.value = project
        snapshotProject()
        prepareEditorSession(project, source, null)
        revisionCounter.update { it + 1 }
    }

    suspend fun triggerExternalImport(
        imageBase64: String,
        name: String,
        extras: Map<String, Any?>?
    ): Boolean {
        val context = appContext ?: return false
        val brand = loadBeadBrand(context)
        // In beadGrid mode a missing grid fails the import. In any other mode a grid that parses
        // still wins over the image.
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
                // The result reports whether any project is current after the import attempt.
                return projectState.value != null
            }
            return false
        }
        if (grid != null) {
            triggerGridImport(
                cells = grid,
                name = name,
                brand = brand,
                autoOpenEditor = false
            )
            return projectState.value != null
        }
        if (imageBase64.isBlank()) return false
        // Malformed Base64 becomes null here, and bytes that are not an image make decodeByteArray
        // return null, so both cases return false.
        val bytes = runCatching {
            Base64.decode(imageBase64, Base64.DEFAULT)
        }.getOrNull()
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: return false
        isProcessing.value = true
        statusText.value = "正在转为拼豆…"
        resetProgress()
        // The finally block resets the flags and progress even when importBitmap throws or its
        // coroutine is cancelled.
        try {
            importBitmap(
                bitmap = bitmap,
                brand = brand,
                autoOpenEditor = false
            )
        } finally {
            isProcessing.value = false
            statusText.value = ""
            resetProgress()
        }
        return projectState.value != null
    }

    /**
     * Reads a picked image for the import preview, subsampled to at most 2048 px on its long side.
     * Null when the uri cannot be opened or holds no image.
     */
    suspend fun decodeImportBitmap(uri: Uri): Bitmap? {
        val context = appContext ?: return null
        return withContext(Dispatchers.IO) {
            runCatching {
                val resolver = context.contentResolver
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // This first pass reads only the dimensions. The stream is consumed by this pass,
                // so the real decode below opens the uri a second time.
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                // Bytes that are no image leave the bounds unset.
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@runCatching null
                var sampleSize = 1
                // The sample size doubles until the long side fits. For a 5000×3000 image: 5000/1
                // and 5000/2 = 2500 both exceed 2048, and 5000/4 = 1250 fits, so the sample size
                // is 4.
                while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > 2048) sampleSize *= 2
                val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            }.getOrNull()
        }
    }

    fun startConversion(bitmap: Bitmap, configuration: ImportConfig) {
        val context = appContext ?: return
        // The conversion is not awaited and uses the default autoOpenEditor = true, so a
        // successful import opens the editor.
        viewModelScope.launch {
            val brand = loadBeadBrand(context)
            importBitmap(bitmap, brand, config = configuration)
        }
    }

    fun syncProject(project: PixelArtProject) {
        // Works on a copy so that refreshing the palette does not change the caller's instance.
        val updated = project.copy()
        updated.refreshPalette()
        val current = projectState.value
        // The same project id and revision count as no change. In that case there is no state
        // update and no save.
        if (current?.projectId == updated.projectId &&
            current.beadsRevision == updated.beadsRevision
        ) {
            return
        }
        projectState.value = updated
        // An existing preview is kept. The source bitmap is used only to fill an empty preview.
        if (previewBitmap.value == null) {
            sourceBitmap?.let { previewBitmap.value = it }
        }
        saveProject()
    }

    fun prepareEditorSession(
        project: PixelArtProject,
        source: ImportSource,
        bitmap: Bitmap?
    ) {
        importSource = source
        // importSource is recorded even when there is no context to start a session with.
        val context = appContext ?: return
        val revision = project.beadsRevision
        val projectId = project.projectId
        Log.i(
            BEAD_PAINT_LOG_TAG,
            "prepareEditorSession project=$projectId source=$source rev=$revision",
        )
        val manager = EditorSessionManager.getInstance(context)
        val preview = bitmap ?: sourceBitmap
        // Reuse the open session for the same project, only refreshing its preview.
        if (manager.activeSession?.sessionKey == projectId) {
            if (preview != null) {
                manager.activeSession?.initialBitmap = preview
            }
        } else {
            manager.startSession(project, source, preview, null, null)
        }
    }

    fun resetEditorState() {
        isProcessing.value = false
        statusText.value = ""
        resetProgress()
        // Complements reset: this clears progress and the painting flags but keeps the project and
        // the session.
        _isEditorPainting.value = false
        _lastPaintReason.value = false
    }

    fun resetProgress() {
        _progress.value = 0.0
    }

    fun setPreviewBitmap(bitmap: Bitmap?) {
        previewBitmap.value = bitmap
    }

    fun setImportedBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        previewBitmap.value = bitmap
    }

    suspend fun saveEditorState(notifyImported: Boolean): Boolean {
        val context = appContext ?: return false
        val proj = projectState.value ?: return false
        // The thumbnail is rendered on Default and the file writes run on IO. The project is
        // captured once, so both use the same instance.
        val thumb = withContext(Dispatchers.Default) {
            renderProjectBitmap(proj)
        }
        val store = ArtworkStorage.getInstance(context)
        val sessionId = editorSessionId
        val rawBitmap = sourceBitmap
        val saved = withContext(Dispatchers.IO) {
            saveProjectWithPreviews(
                project = proj,
                targetId = sessionId,
                repository = store,
                previewBitmap = thumb,
                originalBitmap = rawBitmap
            )
        }
        // The returned id replaces the session id, so later saves pass it as targetId.
        editorSessionId = saved.id
        snapshotProject()
        val manager = EditorSessionManager.getInstance(context)
        val revision = proj.beadsRevision
        // The saved revision is recorded on the manager, and the manifest of the active session,
        // if any, is stamped with it.
        manager.savedVersion = revision
        manager.activeSession?.let { session ->
            manager.stampManifest(revision, session.sessionKey)
        }
        if (notifyImported) {
            _importedEvent.value = ImportedEvent(saved.id)
        }
        return true
    }

    /** Starts a background save of the current project after the canvas changed it. */
    fun onProjectChanged() = saveProject()

    private fun saveProject() {
        val context = appContext ?: return
        val proj = projectState.value ?: return
        val manager = EditorSessionManager.getInstance(context)
        // Runs on the session manager's scope instead of viewModelScope, and the caller does not
        // wait for it.
        manager.scope.launch {
            SaveProjectJob(manager, false, proj).run()
        }
    }

    private companion object {
        const val BEAD_PAINT_LOG_TAG = "BeadPaint"
    }
}
