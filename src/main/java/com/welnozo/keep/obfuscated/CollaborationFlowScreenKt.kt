/*
 * Drives the whole collaboration flow on one screen: a lobby, a setup page holding a draft
 * preview, the shared canvas, a placeholder while a guest connects, and overlays for photo
 * loading, processing, snapshot upload, artwork picking and a replace confirmation.
 * CollaborationFlowScreen collects the session manager's flows as Compose state, works out from
 * them whether editing is blocked, which draft to preview and whether the user is on the canvas,
 * and hands callbacks down to the child screens. The screen's own state holders (showSetup,
 * localDraft, draftSeq, draftPending, previewBitmap) are passed as MutableState to the private
 * helpers, which write into them from coroutines on the composition scope. A chosen or shared
 * project goes through startDraftSync, which stores it locally and on the session, then saves it
 * through AppViewModel. leaveCollaboration saves a pending draft first, then leaves the room and
 * clears the local state.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dims the whole area with a 28% black layer and centres a rounded card holding a spinner above
 * the given text; the callers draw it after the main content so it sits on top.
 */
@Composable
fun CollabFrostedOverlay(text: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.28f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .shadow(8.dp, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp))
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.White.copy(alpha = 0.92f),
                            Color.White.copy(alpha = 0.78f)
                        )
                    )
                )
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(color = AppColors.accent)
            Text(
                text = text,
                modifier = Modifier.padding(top = 14.dp),
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun CollabPhotoLoadOverlay() {
    // Fixed photo-loading message for the frosted overlay.
    CollabFrostedOverlay("读取照片中…")
}

@Composable
fun CollabProcessingOverlay(text: String) {
    // An empty status text falls back to the default canvas message; any other text is shown as it
    // is.
    CollabFrostedOverlay(if (text.isEmpty()) "正在生成画布…" else text)
}

/**
 * State created with remember lasts across recompositions but not past this screen leaving
 * composition. The session flows are collected with collectAsStateWithLifecycle, so they stop
 * updating while the lifecycle is below STARTED.
 */
@Composable
fun CollaborationFlowScreen(
    appViewModel: AppViewModel,
    collaborationSession: CollaborationSessionManager,
    navigator: CollaborationNavigator?,
    exitHandler: CollaborationExitHandler?,
    isSharing: Boolean,
    onCollaborationDraftApplyConsumed: () -> Unit
) {
    // Every helper below launches on this scope, so their saves and room exits run within this
    // screen's time in composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val artworkStore = remember { ArtworkStorage.getInstance(context) }
    // Starts true, so a fresh screen opens on the setup page until the Unit effect below finds the
    // session already in a room.
    val showSetup = remember { mutableStateOf(true) }
    val localDraft = remember { mutableStateOf<PixelArtProject?>(null) }
    // Set when a shared draft arrives (markPending) and cleared on leaving or after an upload;
    // leaveCollaboration saves localDraft only while this is true.
    val draftPending = remember { mutableStateOf(false) }
    // Bumped by the setup page's callback and reset to 0 by startDraftSync and by the canvas leave
    // actions; saveDraftIfNeeded saves for a guest only while it is 0.
    val draftSeq = remember { mutableIntStateOf(0) }
    // True while a snapshot upload started from this screen runs; the upload callback clears it
    // through resetDraftState, and leaving the canvas clears it too.
    val isLocalBusy = remember { mutableStateOf(false) }
    val showBlockingLoader = remember { mutableStateOf(false) }
    val previewBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val isLoadingPhoto = remember { mutableStateOf(false) }
    val showArtworkPicker = remember { mutableStateOf(false) }
    val showReplaceConfirm = remember { mutableStateOf(false) }
    val pickedProject = remember { mutableStateOf<PixelArtProject?>(null) }
    val pickedBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val roomState = collaborationSession.sessionPhase.collectAsStateWithLifecycle()
    val role = collaborationSession.role.collectAsStateWithLifecycle()
    val statusMessage = collaborationSession.statusMessage.collectAsStateWithLifecycle()
    val draftProject = collaborationSession.draftProject.collectAsStateWithLifecycle()
    val currentProject = collaborationSession.currentProject.collectAsStateWithLifecycle()
    val participants = collaborationSession.participants.collectAsStateWithLifecycle()
    val participantStatus = collaborationSession.cellLockState.collectAsStateWithLifecycle()
    val isImporting = collaborationSession.isImporting.collectAsStateWithLifecycle()
    // The same buffer count is collected again on the next line to pass the number on; this line
    // only keeps whether any strokes are waiting.
    val hasUnsyncedStrokes = collaborationSession.offlineBufferCount.collectAsStateWithLifecycle().value > 0
    val queuedStrokeCount = collaborationSession.offlineBufferCount.collectAsStateWithLifecycle()
    val reconnectAttempts = collaborationSession.reconnectAttempts.collectAsStateWithLifecycle()
    val hostOnline = collaborationSession.hostOnline.collectAsStateWithLifecycle()
    // The HUD's countdown while a lost link is being recovered, and the last measured round trip.
    val reconnectSecondsLeft = collaborationSession.pendingRestoreState.collectAsStateWithLifecycle()
    val roundTripMs = collaborationSession.searchState.collectAsStateWithLifecycle()
    val hostReopened = collaborationSession.hostReopened.collectAsStateWithLifecycle()
    val referenceImageVersion = collaborationSession.referenceImageVersion.collectAsStateWithLifecycle()
    val referenceImage = collaborationSession.referenceImage.collectAsStateWithLifecycle()
    // Falls back from the session draft to the current project to the last known one, so the
    // canvas still has something to draw after currentProject turns null.
    val displayProject = draftProject.value
        ?: currentProject.value
        ?: collaborationSession.lastKnownProject
    // Plain calls rather than collected state, evaluated again on each recomposition.
    val isHostSide = collaborationSession.isHost()
    val hostGone = collaborationSession.isRoomEnded()
    val roleSource = collaborationSession.role
    val roomStateSource = collaborationSession.sessionPhase
    // the room state is matched by its enum position
    val editBlockReason: String? =
        if (roleSource.value != CollabRole.None && collaborationSession.currentProject.value != null) {
            if (collaborationSession.isRoomEnded()) {
                "房主已结束房间，暂不可编辑"
            } else if (collaborationSession.guestInflightCount >= 6 &&
                collaborationSession.syncController.state is AwaitingAck
            ) {
                "正在同步上一笔，请稍候"
            } else if (roleSource.value == CollabRole.Host) {
                // A host may edit only at positions 1 and 4; every other position gives the
                // connecting message.
                when (roomStateSource.value.ordinal) {
                    1, 4 -> null
                    else -> "协作连接中，暂不能编辑"
                }
            } else {
                when (roomStateSource.value.ordinal) {
                    3 -> "正在同步画布，请稍候"
                    // The condition comes down to "not syncing and no guest network connection".
                    // For example, isSyncing false with no connection gives (false || true) &&
                    // true, so the message shows; with isSyncing true the result is null.
                    4 -> if ((collaborationSession.isSyncing.value || !collaborationSession.hasGuestNetworkConnection()) &&
                        !collaborationSession.isSyncing.value
                    ) {
                        "与房主连接不稳定，请稍候"
                    } else {
                        null
                    }
                    // At position 5 a guest is blocked only while it has no network connection.
                    5 -> if (!collaborationSession.hasGuestNetworkConnection()) {
                        "连接已断开，请稍候"
                    } else {
                        null
                    }
                    6 -> "房主已结束房间，暂不可编辑"
                    else -> "尚未加入房间，无法编辑"
                }
            }
        } else {
            "协作尚未就绪，请稍候"
        }
    val hasLocalDraft = collaborationSession.hasLocalDraft()
    val isBusy = isLocalBusy.value || isImporting.value
    // While busy, only the local draft is used and the session draft is ignored. Otherwise, when
    // the session reports a local draft, its draft wins and the local one is the fallback.
    val activeDraft = if (isBusy) {
        localDraft.value
    } else if (hasLocalDraft) {
        draftProject.value ?: localDraft.value
    } else {
        localDraft.value
    }
    // The canvas needs both a room and a dismissed setup page; going back to setup leaves the room
    // membership unchanged.
    val inCanvas = collaborationSession.isInRoom() && !showSetup.value
    // A guest still connecting with no project yet gets the placeholder in place of all content,
    // and this also decides which back handler is active.
    val connectingAsGuest =
        role.value == CollabRole.Guest &&
            roomState.value == CollabRoomState.Connecting &&
            collaborationSession.currentProject.value == null
    val isProcessing = appViewModel.isProcessing.collectAsStateWithLifecycle()
    val processingMessage = appViewModel.statusText.collectAsStateWithLifecycle()
    appViewModel.progress.collectAsStateWithLifecycle()
    val pendingDraft = collaborationSession.pendingCollaborationDraft.collectAsStateWithLifecycle()
    // The preview is re-rendered only when the draft's id, cells or size changes, not on
    // every recomposition. A null draft clears it.
    LaunchedEffect(activeDraft?.projectId, activeDraft?.beads, activeDraft?.gridWidth, activeDraft?.gridHeight) {
        previewBitmap.value = activeDraft?.renderBitmap()
    }
    // When the reference image version changes, the preview is rendered again only on the setup
    // page with a draft and no work running; activeDraft is the value captured when the effect
    // started.
    LaunchedEffect(referenceImageVersion.value) {
        if (!inCanvas && !isBusy && activeDraft != null) {
            previewBitmap.value = activeDraft.renderBitmap()
        }
    }
    // onDispose is registered once, so it reads inCanvas through this holder to get the value from
    // the last composition rather than the first.
    val latestInCanvas = rememberUpdatedState(inCanvas)
    DisposableEffect(Unit) {
        onDispose {
            collaborationSession.onScreenClosed(latestInCanvas.value)
        }
    }
    // A guest whose room closed without the host reopening it is sent back to setup after saving a
    // draft if needed; the preview is cleared only when no draft remains to show.
    LaunchedEffect(roomState.value, role.value, hostReopened.value) {
        if (role.value == CollabRole.Guest &&
            roomState.value == CollabRoomState.RoomClosed &&
            !hostReopened.value
        ) {
            saveDraftIfNeeded(scope, draftSeq, role, collaborationSession, appViewModel, localDraft)
            if (activeDraft == null) {
                previewBitmap.value = null
            }
            showSetup.value = true
        }
    }
    // Runs once on entry. If the session is already in a room, the screen goes straight to the
    // canvas; otherwise saveDraftIfNeeded stores any local draft and clears the session's
    // pendingProject.
    LaunchedEffect(Unit) {
        if (collaborationSession.isInRoom()) {
            showSetup.value = false
        } else {
            saveDraftIfNeeded(scope, draftSeq, role, collaborationSession, appViewModel, localDraft)
        }
    }
    // Restarts when sharing starts or stops or when the pending draft's id changes, so the same id
    // arriving twice is applied once. Without a draft or while not sharing it does nothing;
    // otherwise the draft is applied as pending, the photo loader is cleared, and the caller is
    // told the draft was consumed.
    LaunchedEffect(isSharing, pendingDraft.value?.projectId) {
        val draft = pendingDraft.value ?: return@LaunchedEffect
        if (!isSharing) return@LaunchedEffect
        startDraftSync(
            collaborationSession,
            scope,
            localDraft,
            draftSeq,
            draftPending,
            appViewModel,
            hasLocalDraft,
            draftProject,
            draft,
            markPending = true
        )
        isLoadingPhoto.value = false
        onCollaborationDraftApplyConsumed()
    }
    // The picker has returned once the page is resumed again: without a picked photo (cancelled)
    // the photo loader is cleared too.
    val resumeCount = remember { mutableIntStateOf(0) }
    // Counts every resume; nothing needs undoing on pause, so the pause block is empty.
    LifecycleResumeEffect(Unit) {
        resumeCount.intValue += 1
        onPauseOrDispose { }
    }
    // Keyed by the resume count, so each return to the page checks again and clears a photo loader
    // left over when no shared photo arrived.
    LaunchedEffect(resumeCount.intValue, isSharing) {
        if (!isSharing) isLoadingPhoto.value = false
    }
    // isBusy is the value captured in this composition, so setting isLocalBusy false just above
    // does not change it: a screen that was busy skips this refresh and relies on the draft-keyed
    // effect above.
    LaunchedEffect(inCanvas) {
        if (!inCanvas) {
            isLocalBusy.value = false
            if (!isBusy) {
                refreshPreview(scope, activeDraft, previewBitmap)
            }
        }
    }
    // AppViewModel holds no reference to the session (every screen compiles against it); the
    // session keeps its own active flag.
    LaunchedEffect(role.value, roomState.value, hostReopened.value) {
        // The expression groups as (role set and room not closed) or host reopened. For example, a
        // guest in RoomClosed is marked active again once hostReopened turns true.
        collaborationSession.setCollaborationActive(
            role.value != CollabRole.None && roomState.value != CollabRoomState.RoomClosed || hostReopened.value
        )
    }
    // Only the host pushes the shown project to AppViewModel, once on entering the canvas and
    // again each time the project id changes.
    LaunchedEffect(inCanvas, displayProject?.projectId) {
        if (inCanvas && displayProject != null && role.value == CollabRole.Host) {
            appViewModel.syncProject(displayProject)
        }
    }
    // Every other handler requires the picker to be closed, so while it is open, back only closes
    // the picker.
    BackHandler(enabled = showArtworkPicker.value) { showArtworkPicker.value = false }
    BackHandler(enabled = connectingAsGuest && !showArtworkPicker.value) {
        leaveCollaboration(
            scope,
            collaborationSession,
            appViewModel,
            navigator,
            draftPending,
            localDraft,
            draftProject,
            previewBitmap,
            pendingDraft
        )
    }
    // Back from the canvas returns to setup and stays in the room. A closed room's project is kept
    // as the local draft, and the draft-keyed effect above re-renders the preview when activeDraft
    // changes.
    BackHandler(enabled = inCanvas && !showArtworkPicker.value) {
        saveDraftIfNeeded(scope, draftSeq, role, collaborationSession, appViewModel, localDraft)
        if (roomState.value == CollabRoomState.RoomClosed) {
            localDraft.value = displayProject
        }
        refreshPreview(scope, activeDraft, previewBitmap)
        showSetup.value = true
    }
    // Outside the canvas and not connecting, back leaves the collaboration entirely.
    BackHandler(enabled = !inCanvas && !connectingAsGuest && !showArtworkPicker.value) {
        leaveCollaboration(
            scope,
            collaborationSession,
            appViewModel,
            navigator,
            draftPending,
            localDraft,
            draftProject,
            previewBitmap,
            pendingDraft
        )
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (!connectingAsGuest) {
            // Not in a room, or a host whose room has not opened yet: the lobby.
            if (role.value == CollabRole.None || role.value == CollabRole.Host && roomState.value == CollabRoomState.Idle) {
                CollaborationLobby(collaborationSession, artworkStore) { showSetup.value = false }
            } else if (!inCanvas || displayProject == null) {
                CollaborationHostContent(
                    collaborationSession,
                    draftSeq.intValue,
                    {
                        // Bumping the counter after a pull makes later saveDraftIfNeeded calls
                        // skip saving for a guest until a new draft resets it.
                        if (roomState.value == CollabRoomState.Synced) {
                            collaborationSession.requestGuestPull()
                        }
                        draftSeq.intValue += 1
                    },
                    activeDraft,
                    previewBitmap.value,
                    hasLocalDraft,
                    isBusy,
                    hasUnsyncedStrokes,
                    {
                        leaveCollaboration(
                            scope,
                            collaborationSession,
                            appViewModel,
                            navigator,
                            draftPending,
                            localDraft,
                            draftProject,
                            previewBitmap,
                            pendingDraft
                        )
                    },
                    {
                        // The loader is raised only when a handler exists to open the picker; the
                        // resume effect clears it again if no shared photo follows.
                        isLoadingPhoto.value = exitHandler != null
                        exitHandler?.pickPhoto()
                    },
                    { showArtworkPicker.value = true },
                    { project: PixelArtProject ->
                        startDraftSync(
                            collaborationSession,
                            scope,
                            localDraft,
                            draftSeq,
                            draftPending,
                            appViewModel,
                            hasLocalDraft,
                            draftProject,
                            project
                        )
                    },
                    {
                        val project = displayProject
                        // The upload sends displayProject and is skipped while the screen is busy.
                        if (project != null && !isBusy) {
                            startSnapshotUpload(
                                isLocalBusy,
                                showBlockingLoader,
                                collaborationSession,
                                activeDraft,
                                project,
                                isBusy
                            )
                        }
                    },
                    {
                        // Discarding happens only when the session reports no local draft; it
                        // clears the preview, the pending flag and the session's pendingProject
                        // together.
                        if (!hasLocalDraft) {
                            localDraft.value = null
                            previewBitmap.value = null
                            draftPending.value = false
                            collaborationSession.pendingProject.value = null
                        }
                    },
                    { showSetup.value = false }
                )
            } else {
                // Keyed by project id, so switching projects throws away state remembered inside
                // the canvas.
                key(displayProject.projectId) {
                    // False when neither a current nor a last known project exists. Otherwise:
                    // position 1 allows only the host; position 3 is then always true, because the
                    // outer check guarantees one of the two projects; positions 4 to 6 allow any
                    // role except None; the rest give false.
                    val canRequestSnapshot =
                        if (collaborationSession.currentProject.value == null &&
                            collaborationSession.lastKnownProject == null
                        ) {
                            false
                        } else {
                            when (roomStateSource.value.ordinal) {
                                1 -> roleSource.value == CollabRole.Host
                                3 -> collaborationSession.lastKnownProject != null ||
                                    collaborationSession.currentProject.value != null
                                4, 5, 6 -> roleSource.value != CollabRole.None
                                else -> false
                            }
                        }
                    val canFlushQueue = queuedStrokeCount.value > 0 && collaborationSession.canFlushOfflineStrokes()
                    // The participant count never shows below 1, even with an empty list, and the
                    // reconnect countdown is passed as a whole number or null.
                    val sessionStatus = CollabSessionStatus(
                        roomState.value,
                        role.value,
                        statusMessage.value,
                        participants.value.size.let { if (it < 1) 1 else it },
                        roomState.value == CollabRoomState.RoomClosed,
                        roleSource.value == CollabRole.Guest && collaborationSession.guestInflightCount >= 6,
                        reconnectAttempts.value,
                        hostOnline.value,
                        reconnectSecondsLeft.value?.toInt(),
                        roundTripMs.value,
                        {
                            // Keeps the current draft as the local one, then saves it without a
                            // preview before leaving the room; both run in one coroutine, so the
                            // save finishes first.
                            val project = draftProject.value ?: localDraft.value
                            if (project != null) {
                                localDraft.value = project
                                draftSeq.intValue = 0
                            }
                            showSetup.value = true
                            scope.launch {
                                if (project != null) {
                                    appViewModel.saveCollaborationDraft(project, null)
                                }
                                collaborationSession.leaveRoom()
                            }
                        },
                        {
                            // Saves activeDraft, or else the local draft, together with the
                            // current preview bitmap, then leaves the room.
                            val project = activeDraft ?: localDraft.value
                            draftSeq.intValue = 0
                            showSetup.value = true
                            scope.launch {
                                if (project != null) {
                                    appViewModel.saveCollaborationDraft(project, previewBitmap.value)
                                }
                                collaborationSession.leaveRoom()
                            }
                        }
                    )
                    CollaborationGuestContent(
                        appViewModel,
                        {
                            saveDraftIfNeeded(scope, draftSeq, role, collaborationSession, appViewModel, localDraft)
                            if (roomState.value == CollabRoomState.RoomClosed) {
                                localDraft.value = displayProject
                            }
                            refreshPreview(scope, activeDraft, previewBitmap)
                            showSetup.value = true
                        },
                        Modifier.fillMaxSize(),
                        { collaborationSession.undo() },
                        { collaborationSession.redo() },
                        { collaborationSession.clearSelection() },
                        { collaborationSession.retryConnection() },
                        participantStatus.value,
                        isHostSide,
                        hostGone,
                        editBlockReason,
                        { collaborationSession.clearIdleStatus() },
                        true,
                        canFlushQueue,
                        displayProject,
                        displayProject,
                        sessionStatus,
                        hostGone,
                        hostReopened.value,
                        statusMessage.value,
                        collaborationSession::rejoinAfterHostReopened,
                        referenceImageVersion.value,
                        referenceImage.value,
                        canRequestSnapshot,
                        collaborationSession::requestGuestPull,
                        collaborationSession::refreshHostCollaborationReferenceImage,
                        { collaborationSession.awaitReady() }
                    )
                }
            }
        } else {
            // The cancel action leaves the collaboration the same way the back handler does while
            // connecting.
            CollaborationConnectingPlaceholder(
                statusMessage.value,
                {
                    leaveCollaboration(
                        scope,
                        collaborationSession,
                        appViewModel,
                        navigator,
                        draftPending,
                        localDraft,
                        draftProject,
                        previewBitmap,
                        pendingDraft
                    )
                },
                collaborationSession::requestGuestPull
            )
        }
        // The processing overlay takes precedence; the photo loader shows only while nothing is
        // processing.
        if (isLoadingPhoto.value && !isProcessing.value) {
            CollabPhotoLoadOverlay()
        } else if (isProcessing.value) {
            CollabProcessingOverlay(processingMessage.value)
        }
        // Drawn after the other overlays, so the upload loader covers them.
        if (showBlockingLoader.value) {
            BlockingLoadingOverlay()
        }
        if (showArtworkPicker.value) {
            // When both the session and this screen hold a local draft, the pick waits for
            // confirmation; otherwise it is applied at once and marked pending.
            val onPick = { project: PixelArtProject, bitmap: Bitmap? ->
                    showArtworkPicker.value = false
                    if (hasLocalDraft && localDraft.value != null) {
                        pickedProject.value = project
                        pickedBitmap.value = bitmap
                        showReplaceConfirm.value = true
                    } else {
                        startDraftSync(
                            collaborationSession,
                            scope,
                            localDraft,
                            draftSeq,
                            draftPending,
                            appViewModel,
                            hasLocalDraft,
                            draftProject,
                            project,
                            bitmap,
                            true
                        )
                    }
                }
            // An artwork whose project cannot be read is skipped.
            showArtworkPickerSheet(artworkStore, { showArtworkPicker.value = false }) { artwork ->
                artworkStore.getProject(artwork.id)?.let { project -> onPick(project, project.renderBitmap()) }
            }
        }
    }
    if (showReplaceConfirm.value) {
        // Drawn outside the Box as a dialog. Confirming clears the held pick before syncing it and
        // returns a host to the canvas.
        AlertDialog(
            onDismissRequest = {
                showReplaceConfirm.value = false
                pickedProject.value = null
                pickedBitmap.value = null
            },
            confirmButton = {
                TextButton(onClick = {
                    showReplaceConfirm.value = false
                    val project = pickedProject.value
                    val bitmap = pickedBitmap.value
                    pickedProject.value = null
                    pickedBitmap.value = null
                    if (project != null) {
                        if (role.value == CollabRole.Host) {
                            showSetup.value = false
                        }
                        scope.launch {
                            startDraftSync(
                                collaborationSession,
                                scope,
                                localDraft,
                                draftSeq,
                                draftPending,
                                appViewModel,
                                hasLocalDraft,
                                draftProject,
                                project,
                                bitmap,
                                true
                            )
                        }
                    }
                }) {
                    Text("替换")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showReplaceConfirm.value = false
                    pickedProject.value = null
                }) {
                    Text("取消")
                }
            },
            title = { Text("替换当前画布") },
            text = { Text("当前画布将被所选作品替换。") }
        )
    }
}

/**
 * With a null draft it returns before clearing the flag, so busy stays set until leaving the
 * canvas resets isLocalBusy. A synced draft is committed only when a current project exists and
 * the phase is Synced.
 */
private fun resetDraftState(
    draft: PixelArtProject?,
    manager: CollaborationSessionManager,
    flag: MutableState<Boolean>
) {
    if (draft == null) {
        return
    }
    if (manager.currentProject.value != null && manager.sessionPhase.value == CollabRoomState.Synced) {
        manager.commitSyncedDraft()
    }
    setFlag(flag, false)
}

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The local draft, the reset counter, the optional pending flag and the session's pendingProject
 * are set right away. The save runs later in a coroutine, and publishing happens only when
 * hasLocalDraft (captured by the caller) is true and the session has no draft by then.
 */
private fun startDraftSync(
    manager: CollaborationSessionManager,
    scope: CoroutineScope,
    localDraft: MutableState<PixelArtProject?>,
    draftSeq: MutableIntState,
    draftPending: MutableState<Boolean>,
    model: AppViewModel,
    hasLocalDraft: Boolean,
    draftProject: State<PixelArtProject?>,
    project: PixelArtProject,
    bitmap: Bitmap? = null,
    markPending: Boolean = false
) {
    localDraft.value = project
    draftSeq.intValue = 0
    if (markPending) {
        draftPending.value = true
    }
    manager.pendingProject.value = project
    scope.launch {
        model.saveCollaborationDraft(project, bitmap)
        if (hasLocalDraft && draftProject.value == null) {
            manager.publishDraft(project)
        }
    }
}

/**
 * Does nothing when already busy or while an upload runs. Otherwise it marks busy and shows the
 * blocking loader, which the upload callback hides.
 */
private fun startSnapshotUpload(
    busy: MutableState<Boolean>,
    loader: MutableState<Boolean>,
    manager: CollaborationSessionManager,
    draft: PixelArtProject?,
    project: PixelArtProject,
    alreadyBusy: Boolean
) {
    if (alreadyBusy) {
        return
    }
    // Clears the busy flag through resetDraftState and hides the loader once the manager reports
    // the upload done.
    val onUploaded = {
        resetDraftState(draft, manager, busy)
        loader.value = false
    }
    // only one snapshot upload runs at a time
    if (!manager.isSnapshotUploading.value) {
        busy.value = true
        loader.value = true
        // Launched on the manager's viewModelScope rather than this screen's scope, so the upload
        // keeps running after the screen leaves composition.
        manager.viewModelScope.launch { manager.uploadSnapshot(project, onUploaded) }
    }
}

/**
 * Saves a pending draft with its preview before leaving the room, then clears the local state. The
 * navigation stack is cleared only when no shared draft is waiting and the session holds no draft,
 * both read after leaveRoom.
 */
private fun leaveCollaboration(
    scope: CoroutineScope,
    manager: CollaborationSessionManager,
    model: AppViewModel,
    navigator: CollaborationNavigator?,
    draftPending: MutableState<Boolean>,
    localDraft: MutableState<PixelArtProject?>,
    draftProject: State<PixelArtProject?>,
    previewBitmap: MutableState<Bitmap?>,
    pendingDraft: State<PixelArtProject?>
) {
    scope.launch {
        val draft = localDraft.value
        if (draftPending.value && draft != null) {
            model.saveCollaborationDraft(draft, previewBitmap.value)
        }
        manager.leaveRoom()
        localDraft.value = null
        previewBitmap.value = null
        draftPending.value = false
        if (pendingDraft.value == null && draftProject.value == null) {
            navigator?.clearStack()
        }
    }
}

/**
 * Renders in a coroutine; a null project clears the preview.
 */
private fun refreshPreview(
    scope: CoroutineScope,
    project: PixelArtProject?,
    previewBitmap: MutableState<Bitmap?>
) {
    scope.launch {
        previewBitmap.value = project?.renderBitmap()
    }
}

/**
 * Hosts always save; guests save only while draftSeq is 0. For example, a guest after two pulls
 * (draftSeq 2) saves nothing and keeps pendingProject, while a host with no local draft still
 * clears pendingProject.
 */
private fun saveDraftIfNeeded(
    scope: CoroutineScope,
    draftSeq: MutableIntState,
    role: State<CollabRole>,
    manager: CollaborationSessionManager,
    model: AppViewModel,
    localDraft: MutableState<PixelArtProject?>
) {
    if (draftSeq.intValue == 0 || role.value == CollabRole.Host) {
        scope.launch {
            val draft = localDraft.value
            if (draft != null) {
                model.saveCollaborationDraft(draft, null)
            }
            manager.pendingProject.value = null
        }
    }
}

/** Saves a collaboration draft as the app's project, with its preview when one is given. */
private fun AppViewModel.saveCollaborationDraft(project: PixelArtProject, bitmap: Bitmap?) {
    // The project is stored first; the preview is replaced only when a bitmap is given, so a null
    // leaves the existing preview.
    persistProject(project)
    if (bitmap != null) setPreviewBitmap(bitmap)
}
