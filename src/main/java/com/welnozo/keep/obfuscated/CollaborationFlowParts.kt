package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.viewmodel.AppViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch

/** What the flow screen asks of its host activity: leaving clears the navigation stack. */
interface CollaborationNavigator {
    fun clearStack()
}

/** What the flow screen asks of its host activity: a photo is picked outside the screen. */
interface CollaborationExitHandler {
    fun pickPhoto()
}

/**
 * The flow screen's name for the collaboration HUD's state, which the room's canvas shows above
 * the grid: phase, role, status line, members, backlog, and the end (host) and leave (guest)
 * actions.
 */
typealias CollabSessionStatus = CollaborationHudState

@Composable
fun BlockingLoadingOverlay() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.28f))
            // Swallows taps so nothing underneath is touched while loading.
            .clickable(enabled = true, onClick = {}),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColors.accent)
    }
}

@Composable
fun CollaborationConnectingPlaceholder(statusMessage: String, onLeave: () -> Unit, onRequestSnapshot: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = AppColors.accent)
        Text(
            text = statusMessage.ifEmpty { "正在连接房主…" },
            modifier = Modifier.padding(top = 14.dp),
            color = AppColors.textPrimary,
            fontSize = 15.sp
        )
        TextButton(onClick = onRequestSnapshot) { Text("重新获取画布") }
        TextButton(onClick = onLeave) { Text("离开") }
    }
}

/**
 * The lobby, shown while not in a room: on 创建房间 a saved artwork is chosen and its room opened;
 * on 加入房间 nearby rooms are searched and one is joined. [onEnterRoom] runs once the room is open
 * or the join has started, so the screen moves on to the room's canvas.
 */
@Composable
fun CollaborationLobby(
    collaborationSession: CollaborationSessionManager,
    artworkStore: ArtworkStorage,
    onEnterRoom: () -> Unit
) {
    val context = LocalContext.current
    val mode = remember { mutableIntStateOf(0) }
    val selectedArtwork = remember { mutableStateOf<Artwork?>(null) }
    val showPicker = remember { mutableStateOf(false) }
    val hostName = remember { mutableStateOf("") }
    val joinName = remember { mutableStateOf("") }
    val tempRoom = remember { mutableStateOf<DiscoveredRoom?>(null) }
    val tempNickname = remember { mutableStateOf("") }
    val showJoinDialog = remember { mutableStateOf(false) }
    val sessionState = collaborationSession.sessionPhase.collectAsState()
    val roomState = collaborationSession.role.collectAsState()
    val nickname = collaborationSession.nickname.collectAsState()
    val status = collaborationSession.statusMessage.collectAsState()
    val error = collaborationSession.error.collectAsState()
    // An error outranks the plain status line in the lobby's banner.
    val banner = remember { derivedStateOf { error.value ?: status.value } }
    val rooms = collaborationSession.discoveredRooms.collectAsState()
    val participants = collaborationSession.participants.collectAsState()
    val busy = collaborationSession.isBusy.collectAsState()
    val artwork = selectedArtwork.value
    val cover = remember(artwork?.id) { artwork?.let { artworkStore.getProject(it.id)?.renderBitmap() } }
    // A host whose room is still opening stays here; once it is open the canvas takes over.
    val roomOpen = roomState.value == CollabRole.Host
    LobbyBackground()
    CollaborationScreenContent(
        mode.intValue,
        roomOpen,
        participants.value.size > 1,
        busy.value,
        collaborationSession,
        roomState.value == CollabRole.Guest,
        { mode.intValue = it },
        artwork,
        cover,
        { showPicker.value = true },
        { artworkStore.loadIndex() },
        {
            if (roomOpen) {
                collaborationSession.stop()
            } else {
                // An artwork whose project cannot be read opens no room.
                val project = artwork?.let { artworkStore.getProject(it.id) }
                if (project != null) {
                    collaborationSession.viewModelScope.launch(block = HostRoomStarter(collaborationSession, project, onEnterRoom))
                }
            }
        },
        sessionState.value == CollabRoomState.Browsing,
        sessionState,
        roomState,
        banner,
        nickname,
        hostName,
        joinName,
        context,
        tempRoom,
        tempNickname,
        showJoinDialog,
        { room ->
            onEnterRoom()
            collaborationSession.viewModelScope.launch { joinRoom(collaborationSession, room) }
        },
        rooms
    )(Modifier.fillMaxSize())
    if (showPicker.value) {
        showArtworkPickerSheet(artworkStore, { showPicker.value = false }) { picked -> selectedArtwork.value = picked }
    }
}

/** The setup screen: pick or make the draft, then open the room's canvas with it. */
@Composable
fun CollaborationHostContent(
    collaborationSession: CollaborationSessionManager,
    draftSeq: Int,
    onRefreshDraft: () -> Unit,
    draft: PixelArtProject?,
    previewBitmap: Bitmap?,
    hasLocalDraft: Boolean,
    isBusy: Boolean,
    hasUnsyncedStrokes: Boolean,
    onLeave: () -> Unit,
    onPickPhoto: () -> Unit,
    onPickArtwork: () -> Unit,
    onCreateDraft: (PixelArtProject) -> Unit,
    onUploadSnapshot: () -> Unit,
    onDiscardDraft: () -> Unit,
    onEnterCanvas: () -> Unit
) {
    val roomName by collaborationSession.roomName.collectAsState()
    val status by collaborationSession.statusMessage.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onLeave) { Text("离开") }
            Text(text = roomName.ifEmpty { "协作" }, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 17.sp)
        }
        if (status.isNotEmpty()) {
            Text(status, color = AppColors.textPrimary, fontSize = 13.sp)
        }
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            if (previewBitmap != null) {
                Image(bitmap = previewBitmap.asImageBitmap(), contentDescription = null, contentScale = ContentScale.Fit)
            } else {
                Text("还没有画布，请选择照片或作品", color = AppColors.textPrimary)
            }
        }
        if (hasUnsyncedStrokes) {
            Text("有未同步的笔画", color = AppColors.accent, fontSize = 13.sp)
        }
        if (hasLocalDraft) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(enabled = !isBusy, onClick = onPickPhoto) { Text("选择照片") }
                Button(enabled = !isBusy, onClick = onPickArtwork) { Text("选择作品") }
                Button(enabled = !isBusy, onClick = { onCreateDraft(PixelArtProject()) }) { Text("空白画布") }
            }
        }
        if (draft != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(enabled = !isBusy, onClick = onDiscardDraft) { Text("清除") }
                if (collaborationSession.isHost()) {
                    TextButton(enabled = !isBusy, onClick = onUploadSnapshot) { Text("同步到房间") }
                }
                TextButton(enabled = !isBusy, onClick = {
                    // draftSeq counts the entries; the first entry has nothing to refresh.
                    if (draftSeq > 0) onRefreshDraft()
                    onEnterCanvas()
                }) { Text("进入画布") }
            }
        }
    }
}

/**
 * The room's canvas: the bead canvas of the editor, on the room's project, with the room line
 * above it. Every member paints as the canvas's guest does: a finished stroke goes out through the
 * session, which applies it to the room's project the canvas shows; remote strokes arrive the
 * same way and the other members' cursors are outlined. Undo is the session's; the canvas keeps
 * redo off under it, and its HUD offers end (host) and leave (guest), so the call's redo, clear,
 * retry, dismiss and flush arguments have no place here; nor have hostGone (the same as
 * roomEnded) and hostReopened (the locked banner's 重新加入 looks for the room either way).
 */
@Composable
fun CollaborationGuestContent(
    appViewModel: AppViewModel,
    onBack: () -> Unit,
    modifier: Modifier,
    onUndo: () -> Boolean,
    onRedo: () -> Unit,
    onClearSelection: () -> Unit,
    onRetry: () -> Unit,
    participantStatus: Map<String, RemoteCursor>,
    isHost: Boolean,
    hostGone: Boolean,
    editBlockReason: String?,
    onDismissStatus: () -> Unit,
    sessionUndo: Boolean,
    canFlushQueue: Boolean,
    project: PixelArtProject,
    previewProject: PixelArtProject,
    sessionStatus: CollabSessionStatus,
    roomEnded: Boolean,
    hostReopened: Boolean,
    statusMessage: String,
    onRejoin: () -> Unit,
    referenceImageVersion: Int,
    referenceImage: Bitmap?,
    canRequestSnapshot: Boolean,
    onRequestSnapshot: () -> Unit,
    onRefreshReferenceImage: () -> Unit,
    awaitReady: suspend () -> Unit
) {
    // The activity's session (its ViewModelStore holds it): strokes, cursors and undo go there.
    val session = viewModel<CollaborationSessionManager>()
    val undoCount by session.undoStackCount.collectAsState()
    val rejoining by session.rejoinPending.collectAsState()
    val sendCursor = remember(session) { LanMessageHandler(session, 0) }
    // The canvas waits for the room before it offers edits.
    LaunchedEffect(project.projectId) { awaitReady() }
    Column(modifier = modifier) {
        Text(
            text = "${if (isHost) "房主" else "成员"} · ${sessionStatus.memberCount}人",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = AppColors.textPrimary,
            fontSize = 15.sp
        )
        BeadCanvasUi.renderCanvasScreen(
            viewModel = appViewModel,
            onBack = onBack,
            modifier = Modifier.weight(1f),
            onGuestStroke = { strokeId, cells, sealed -> session.publishLocalStroke(strokeId, cells, sealed) },
            onCellPainted = { column, row -> sendCursor(column, row) },
            // The canvas outlines each marked cell as a member's cursor; the edit is not drawn.
            externalMarks = participantStatus.values.associate { it.x * 10000 + it.y to EraseEdit },
            editable = editBlockReason == null,
            hintText = editBlockReason,
            onUndoOverride = onUndo,
            externalUndo = sessionUndo,
            externalCanUndo = undoCount > 0,
            dialogArtwork = previewProject,
            overrideArtwork = project,
            pairingSession = sessionStatus,
            // A room that ended locks the canvas under the banner that offers the way back in.
            showPairingBar = roomEnded,
            joining = rejoining,
            pairingCode = statusMessage,
            onPairingConfirm = onRejoin,
            restoreToken = referenceImageVersion.toLong(),
            guestBitmap = referenceImage,
            collaborative = true,
            onGuestArtworkMissing = if (canRequestSnapshot) onRequestSnapshot else null,
            onGuestBitmapLoaded = { onRefreshReferenceImage() },
        )
    }
}
