package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The bead canvas screen's effects (LaunchedEffect and SideEffect blocks of renderCanvasScreen).

/**
 * Marks every cell whose bead has the replace source's 1-based colour index [colorIndex], or,
 * without an index, a colour that matches [color] (BeadSelectionCollector's scan).
 */
internal class ReplaceHighlightJob(
    private val previewState: MutableState<Set<Int>>,
    private val beads: List<List<Bead?>>,
    private val columns: Int,
    private val rows: Int,
    private val colorIndex: Int,
    private val color: CodableColor?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scan runs off the main thread; beads are indexed [column][row].
        previewState.value = withContext(
            Dispatchers.Default,
            BeadSelectionCollector(beads, columns, rows, colorIndex, color) as suspend CoroutineScope.() -> Set<Int>,
        )
    }
}

/** Without a shown image, the host falls back to the original image the view model keeps. */
internal class LoadSourceBitmapEffect(
    private val isGuest: Boolean,
    private val displayBitmap: Bitmap?,
    private val viewModel: AppViewModel,
    private val context: Context,
    private val loadedBitmap: MutableState<Bitmap?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadedBitmap.value = if (displayBitmap == null && !isGuest) viewModel.sourceBitmap else null
    }
}

/** The original image can't stay shown once it is gone or the viewer is a guest. */
internal class ResetOriginalEffect(
    private val bitmap: Bitmap?,
    private val guestViewer: Boolean,
    private val showOriginal: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (bitmap == null || guestViewer) showOriginal.value = false
    }
}

/**
 * Without editing the tool falls back to BROWSE. The brush needs a colour: an index outside the
 * palette becomes 0, or -1 when the palette is empty.
 */
internal class ModeSyncEffect(
    private val artwork: PixelArtProject?,
    private val canEdit: Boolean,
    private val isGuest: Boolean,
    private val busy: Boolean,
    private val mode: MutableState<CanvasMode>,
    private val selectedColorIndex: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (artwork == null || !canEdit || busy) {
            if (mode.value != CanvasMode.BROWSE) mode.value = CanvasMode.BROWSE
            return
        }
        val size = artwork.colorPalette.size
        if (mode.value == CanvasMode.BRUSH && selectedColorIndex.intValue !in 0 until size) {
            selectedColorIndex.intValue = if (size > 0) 0 else -1
        }
    }
}

/** Recomputes the selected region while the region sheet is open; closed, the selection is empty. */
internal class RegionSelectionEffect(
    private val artwork: PixelArtProject?,
    private val regionSelectActive: MutableState<Boolean>,
    private val pickingBackground: MutableState<Boolean>,
    private val regionCells: MutableState<Set<Int>>,
    private val regionTolerance: MutableIntState,
    private val regionMode: MutableState<FillDirection>,
    private val regionExpand: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val project = artwork
        if (!regionSelectActive.value || project == null || regionTolerance.intValue <= 0) {
            regionCells.value = emptySet()
            return
        }
        val tolerance = regionTolerance.intValue
        val mode = regionMode.value
        val expand = regionExpand.intValue
        regionCells.value = withContext(Dispatchers.Default) {
            FillDirection.select(project, tolerance, mode, expand)
        }
    }
}

/** A browser edit arrived: the host adopts the project the page produced. */
internal class SyncEventEffect(
    private val isGuest: Boolean,
    private val syncClient: WebSyncManager,
    private val viewModel: AppViewModel,
    private val syncEnabled: State<Boolean>,
    private val strokeActive: MutableState<Boolean>,
    private val artworkState: State<PixelArtProject?>,
    private val mode: MutableState<CanvasMode>,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val artwork: PixelArtProject?,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val scope: CoroutineScope,
    private val replaceSourceNumber: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isGuest || !syncEnabled.value || strokeActive.value) return
        val remote = syncClient.remoteProjectState.value as? PixelArtProject ?: return
        if (remote == artworkState.value) return
        viewModel.projectState.value = remote
        viewModel.onProjectChanged()
        if (mode.value == CanvasMode.REPLACE_ALL && BeadCanvasUi.readColorOption(replaceSourceColor)) {
            BeadCanvasUi.launchRenderJob(remote, replaceHighlight, this.scope, replaceSourceColor, replaceSourceNumber)
        }
    }
}

/** Between strokes the browser page gets the host's current project as its baseline. */
internal class SyncBaselineEffect(
    private val isGuest: Boolean,
    private val syncClient: WebSyncManager,
    private val syncEnabled: State<Boolean>,
    private val strokeActive: MutableState<Boolean>,
    private val artworkState: State<PixelArtProject?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isGuest || !syncEnabled.value || strokeActive.value) return
        val project = artworkState.value ?: return
        syncClient.setProject(project)
    }
}

/** A new revision moves the view model's highest revision seen. */
internal class ArtworkChangedEffect(
    private val artwork: PixelArtProject?,
    private val viewModel: AppViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (artwork != null) viewModel.syncRevision()
    }
}

/** The replace highlight follows the artwork and the chosen source colour. */
internal class ReplaceHighlightEffect(
    private val artwork: PixelArtProject?,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val scope: CoroutineScope,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val replaceSourceNumber: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BeadCanvasUi.launchRenderJob(artwork, replaceHighlight, this.scope, replaceSourceColor, replaceSourceNumber)
    }
}

/**
 * Once no stroke is open, the preview goes as soon as the artwork shows it. A guest's stroke stays
 * open after endStroke hands its batch on (its id and changes are gone, its preview stays); it
 * ends here, when the artwork shows it.
 */
internal class StrokeResetEffect(
    private val strokeBuffer: StrokeBuffer,
    private val strokeActive: MutableState<Boolean>,
    private val artwork: PixelArtProject?,
    private val redrawSignal: RedrawSignal,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!strokeActive.value) {
            BeadCanvasUi.clearPreviewIfApplied(artwork, strokeBuffer, redrawSignal)
        } else if (strokeBuffer.guestSessionId.isEmpty() && strokeBuffer.guestChanges.isEmpty() &&
            strokeBuffer.localChanges.isEmpty() && strokeBuffer.preview.isNotEmpty()
        ) {
            BeadCanvasUi.clearPreviewIfApplied(artwork, strokeBuffer, redrawSignal)
            if (strokeBuffer.preview.isEmpty()) strokeActive.value = false
        }
    }
}

/** While busy (loading or still joining) nothing may stay half-edited: the stroke and tools reset. */
internal class ConnectionStateEffect(
    private val busy: Boolean,
    private val connectionStatus: CollabRoomState?,
    private val strokeBuffer: StrokeBuffer,
    private val redrawSignal: RedrawSignal,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val mode: MutableState<CanvasMode>,
    private val strokeActive: MutableState<Boolean>,
    private val replaceSourceIndex: MutableIntState,
    private val replaceSourceNumber: MutableIntState,
    private val replaceTargetIndex: MutableIntState,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val replaceSide: MutableState<ReplaceSide>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!busy) return
        strokeBuffer.finishStroke()
        strokeBuffer.clearLocalChanges()
        strokeBuffer.clearPreview()
        redrawSignal.bump()
        strokeActive.value = false
        mode.value = CanvasMode.BROWSE
        BeadCanvasUi.clearReplaceState(replaceHighlight, replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide)
        replaceTargetIndex.intValue = -1
    }
}

/** A synced guest without the host's artwork asks for it. */
internal class GuestArtworkEffect(
    private val isGuest: Boolean,
    private val connectionStatus: CollabRoomState?,
    private val overrideArtwork: PixelArtProject?,
    private val pairingSession: PairingSession?,
    private val onGuestArtworkMissing: (() -> Unit)?,
    private val canEdit: Boolean,
    private val artwork: PixelArtProject?,
    private val strokeBuffer: StrokeBuffer,
    private val redrawSignal: RedrawSignal,
    private val onBack: () -> Unit,
    private val viewModel: AppViewModel,
    private val artworkState: State<PixelArtProject?>,
    private val mode: MutableState<CanvasMode>,
    private val selectedColorIndex: MutableIntState,
    private val strokeActive: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isGuest && overrideArtwork == null && connectionStatus == CollabRoomState.Synced) {
            onGuestArtworkMissing?.invoke()
        }
    }
}

/** In a session the shared artwork is put back into the view model when the restore token moves. */
internal class RestoreArtworkEffect(
    private val collaborative: Boolean,
    private val overrideArtwork: PixelArtProject?,
    private val viewModel: AppViewModel,
    private val strokeActive: MutableState<Boolean>,
    private val artworkState: State<PixelArtProject?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!collaborative || overrideArtwork == null || strokeActive.value) return
        if (artworkState.value != overrideArtwork) viewModel.projectState.value = overrideArtwork
    }
}

/** Logs a guest's lost connection. */
internal class ConnectionNoticeEffect(
    private val isGuest: Boolean,
    private val connectionStatus: CollabRoomState?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isGuest && connectionStatus == CollabRoomState.Disconnected) {
            Log.i("BeadPaint", "guest connection lost")
        }
    }
}

/** Once per artwork a guest who may edit starts with the brush on the first colour. */
internal class InitialModeEffect(
    private val isGuest: Boolean,
    private val artwork: PixelArtProject?,
    private val canEdit: Boolean,
    private val initialModeApplied: MutableState<Boolean>,
    private val mode: MutableState<CanvasMode>,
    private val selectedColorIndex: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (initialModeApplied.value || artwork == null) return
        initialModeApplied.value = true
        if (isGuest && canEdit && artwork.colorPalette.isNotEmpty()) {
            mode.value = CanvasMode.BRUSH
            selectedColorIndex.intValue = 0
        }
    }
}

/**
 * While the project reloads the viewport is frozen, so the canvas doesn't jump; afterwards a new
 * artwork (or size) is fitted once.
 */
internal class ViewportSideEffect(
    private val artwork: PixelArtProject,
    private val viewportKey: String,
    private val reloadingState: State<Boolean>,
    private val frozenViewport: MutableState<FrozenCanvasState?>,
    private val zoom: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val fittedKey: MutableState<String>,
    private val fitApplied: MutableState<Boolean>,
    private val viewportSize: MutableState<Pair<Int, Int>>,
    private val contentWidth: Float,
    private val contentHeight: Float,
    private val fitScale: MutableFloatState,
    private val hasContent: Boolean,
    private val layoutReady: MutableState<Boolean>,
    private val fitPending: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (reloadingState.value) {
            if (frozenViewport.value == null && layoutReady.value) {
                frozenViewport.value = FrozenCanvasState(artwork, zoom.floatValue, offsetX.floatValue, offsetY.floatValue)
            }
            return
        }
        frozenViewport.value = null
        if (hasContent && fittedKey.value != viewportKey) {
            fitPending.value = true
            BeadCanvasUi.fitToViewport(
                true, viewportKey, viewportSize, contentWidth, contentHeight, fitScale, zoom, offsetX, offsetY,
                layoutReady, mutableFalse, fittedKey,
            )
            if (fittedKey.value == viewportKey) {
                fitApplied.value = true
                fitPending.value = false
            }
        }
    }

    // fitToViewport clears a manual-transform flag; a fresh fit has none to clear.
    private val mutableFalse = androidx.compose.runtime.mutableStateOf(false)
}
