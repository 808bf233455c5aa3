package com.welnozo.keep.bead.collaboration

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.AckedRevision
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStore
import com.welnozo.keep.obfuscated.AwaitingAck
import com.welnozo.keep.obfuscated.BeadBrands
import com.welnozo.keep.obfuscated.CollabCallback
import com.welnozo.keep.obfuscated.CollabPreviewRepository
import com.welnozo.keep.obfuscated.CollabRole
import com.welnozo.keep.obfuscated.CollabRoomState
import com.welnozo.keep.obfuscated.CollaborationMember
import com.welnozo.keep.obfuscated.DiscoveredRoom
import com.welnozo.keep.obfuscated.EnvelopeCodec
import com.welnozo.keep.obfuscated.EventSink
import com.welnozo.keep.obfuscated.GridSnapshotFormat
import com.welnozo.keep.obfuscated.GridSnapshotHeader
import com.welnozo.keep.obfuscated.GridSnapshotPayload
import com.welnozo.keep.obfuscated.HostQueueHandler
import com.welnozo.keep.obfuscated.HostStrokeTask
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.JoinCallback
import com.welnozo.keep.obfuscated.LanDiscoveryHub
import com.welnozo.keep.obfuscated.LanMessageHandler
import com.welnozo.keep.obfuscated.ListCallback
import com.welnozo.keep.obfuscated.LocalProjectStore
import com.welnozo.keep.obfuscated.MessageKind
import com.welnozo.keep.obfuscated.NicknameAnnouncePayload
import com.welnozo.keep.obfuscated.OfflineCells
import com.welnozo.keep.obfuscated.OfflineStroke
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.ProjectEdits
import com.welnozo.keep.obfuscated.ProtocolJson
import com.welnozo.keep.obfuscated.RequestGridSnapshotPayload
import com.welnozo.keep.obfuscated.SessionHelloPayload
import com.welnozo.keep.obfuscated.SessionStateHandler
import com.welnozo.keep.obfuscated.SnapshotAckPayload
import com.welnozo.keep.obfuscated.SnapshotApplier
import com.welnozo.keep.obfuscated.SnapshotSyncer
import com.welnozo.keep.obfuscated.StrokeCell
import com.welnozo.keep.obfuscated.StrokeDeltaPayload
import com.welnozo.keep.obfuscated.StrokeSealPayload
import com.welnozo.keep.obfuscated.UndoEntry
import com.welnozo.keep.obfuscated.collaborationDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.UUID

class CollaborationSessionManager(
    application: Application,
) : AndroidViewModel(application) {

    private val transport = LanDiscoveryHub(application)
    private val roomRepository = ArtworkStore.getInstance(application)
    private val previewRenderer = CollabPreviewRepository.getInstance(application)
    private val syncController = SnapshotSyncer(viewModelScope)

    private val _sessionPhase = MutableStateFlow(CollabRoomState.Idle)
    val sessionPhase: StateFlow<CollabRoomState> = _sessionPhase.asStateFlow()

    private val _role = MutableStateFlow(CollabRole.None)
    val role: StateFlow<CollabRole> = _role.asStateFlow()

    private val _nickname = MutableStateFlow("拼豆玩家")
    val nickname: StateFlow<String> = _nickname.asStateFlow()

    private val _statusMessage = MutableStateFlow("")
    val statusMessage: StateFlow<String> = _statusMessage.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _roomName = MutableStateFlow("")

    private val _pendingProject = MutableStateFlow<PixelArtProject?>(null)

    private val _currentProject = MutableStateFlow<PixelArtProject?>(null)
    val currentProject: StateFlow<PixelArtProject?> = _currentProject.asStateFlow()

    private val _currentRevision = MutableStateFlow(0L)
    val currentRevision: StateFlow<Long> = _currentRevision.asStateFlow()

    private val _previewBitmap = MutableStateFlow<Bitmap?>(null)
    val previewBitmap: StateFlow<Bitmap?> = _previewBitmap.asStateFlow()

    private val _participants = MutableStateFlow<List<CollaborationMember>>(emptyList())
    val participants: StateFlow<List<CollaborationMember>> = _participants.asStateFlow()

    private val _cellLockState = MutableStateFlow<Set<String>>(emptySet())
    val cellLockState: StateFlow<Set<String>> = _cellLockState.asStateFlow()

    val discoveredRooms: StateFlow<List<DiscoveredRoom>> = transport.rooms

    /**
     * Late collectors receive the last delta. Up to 16 more are buffered before emitters suspend.
     */
    private val _strokeEvents =
        MutableSharedFlow<StrokeDeltaPayload>(replay = 1, extraBufferCapacity = 16)
    val strokeEvents: SharedFlow<StrokeDeltaPayload> = _strokeEvents.asSharedFlow()

    /** Guest: deltas received while no canvas yet (host hasn't sent snapshot). */
    private val queuedStrokes = ArrayDeque<StrokeDeltaPayload>()

    internal var sessionId: String = UUID.randomUUID().toString()
    internal var localAuthorId: String = ""
    internal var lastProjectKey: String = ""
    private val sentStrokeIds = mutableSetOf<String>()
    private val pendingStrokeIds = mutableSetOf<String>()
    private val voidedStrokeIds = mutableSetOf<String>()
    private val lastForwardByAuthor = mutableMapOf<String, String>()
    private val offlineBuffer = ListCallback(MAX_OFFLINE_BUFFER)
    private val undoHistory = ArrayDeque<UndoEntry>()

    /** Cell values before the current stroke touched them, keyed by "row,col". */
    private val pendingCells = mutableMapOf<String, StrokeCell>()

    /** Cells of the stroke that is still being drawn, keyed by "row,col". */
    private val localCells = mutableMapOf<String, StrokeCell>()

    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()
    private val _offlineBufferCount = MutableStateFlow(0)
    val offlineBufferCount: StateFlow<Int> = _offlineBufferCount.asStateFlow()
    private val _pendingRestoreState = MutableStateFlow<Long?>(null)
    val pendingRestoreState: StateFlow<Long?> = _pendingRestoreState.asStateFlow()
    private val _pendingApproval = MutableStateFlow<String?>(null)
    val pendingApproval: StateFlow<String?> = _pendingApproval.asStateFlow()
    private val _undoStackCount = MutableStateFlow(0)
    val undoStackCount: StateFlow<Int> = _undoStackCount.asStateFlow()
    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy.asStateFlow()
    private val _rejoinPending = MutableStateFlow(false)
    val rejoinPending: StateFlow<Boolean> = _rejoinPending.asStateFlow()

    val peerIds: StateFlow<Set<String>> = transport.peerIds

    internal var guestInflightJob: Job? = null
    internal var lastSnapshotRequestMs: Long = 0
    internal var snapshotDeferred: Boolean = false
    internal var lastAppliedWireRev: Long = 0
    internal var hostEndpoint: String? = null
    internal var onJoined: JoinCallback? = null
    internal var syncLoopJob: Job? = null
    internal var joinStartedAtMs: Long = 0
    internal var lastHelloAtMs: Long = 0
    internal var pendingSnapshotRevision: Long? = null
    internal var lastSeenTimestamp: Long = 0
    internal var suppressUntilMs: Long = 0
    internal var localEditDeadlineMs: Long = 0
    internal var lastRoomName: String? = null
    internal var lastStrokeId: String? = null
    internal var lastKnownProject: PixelArtProject? = null
    internal var pendingRevision: Long? = null
    internal var pendingRestoreJob: Job? = null
    internal var handshakeTimeoutJob: Job? = null
    internal var joinJob: Job? = null
    internal var connectRetryJob: Job? = null
    internal var snapshotBroadcastJob: Job? = null
    internal var rejoinEndpoint: String? = null
    internal var reconnecting: Boolean = false
    internal var lastRejoinAttemptMs: Long = 0
    internal var guestInflightCount: Int = 0
    internal var rejoinWaitJob: Job? = null

    init {
        val lanTransport = transport.lanTransport
        lanTransport.onServiceLost = LanMessageHandler(this, 2)
        val payloadHandler = LanMessageHandler(this, 3)
        val nearbyTransport = transport.nearbyTransport
        nearbyTransport.onPayload = payloadHandler
        lanTransport.onPayload = payloadHandler
        val connectedHandler = EventSink(this, 1)
        nearbyTransport.onConnected = connectedHandler
        lanTransport.onConnected = connectedHandler
        val disconnectedHandler = SessionStateHandler(this, 0)
        nearbyTransport.onDisconnected = disconnectedHandler
        lanTransport.onDisconnected = disconnectedHandler
        nearbyTransport.onConnectionFailed = EventSink(this, 2)

        viewModelScope.launch {
            loadLocalNickname()
        }

        syncController.onHostAdvance = LanMessageHandler(this, 4)

        viewModelScope.launch {
            // The ID is read asynchronously, so localAuthorId is empty until the DataStore read
            // completes.
            localAuthorId = loadOrCreatePeerId()
        }
    }

    /** Host: sends [bytes] to every peer except [exceptPeerId]; guest: sends to [targetEndpoint]. */
    internal fun sendToPeers(targetEndpoint: String?, bytes: ByteArray, exceptPeerId: String?) {
        if (_role.value == CollabRole.Host) {
            val peers = transport.peerIds.value
                .filter { peerId ->
                    if (exceptPeerId == null) return@filter true
                    // Peers are compared both raw and without the lan: prefix, so either form of
                    // exceptPeerId excludes the peer.
                    peerId != exceptPeerId && stripPeerPrefix(peerId) != exceptPeerId
                }
            if (peers.isEmpty()) return
            peers.forEach { transport.sendTo(it, bytes) }
        } else {
            // A guest caller must pass a non-null endpoint.
            transport.sendTo(targetEndpoint!!, bytes)
        }
    }

    internal suspend fun savePreview(project: PixelArtProject) {
        withContext(Dispatchers.IO) {
            previewRenderer.savePreview(project)
        }
    }

    /** A join that never reached a synced canvas drops the guest back to browsing. */
    internal fun failGuestJoin(message: String) {
        // During a rejoin the guest keeps its closed canvas via endSession instead of dropping
        // back to browsing.
        if (_rejoinPending.value) {
            endSession(message)
            return
        }
        Log.e(TAG, "failGuestJoin: $message")
        cancelHandshakeTimeout()
        cancelConnectRetry()
        joinJob?.cancel()
        setReconnecting(false)
        hostEndpoint = null
        onJoined = null
        transport.disconnect()
        _error.value = message
        resetCollaborationState()
        _role.value = CollabRole.None
        _sessionPhase.value = CollabRoomState.Browsing
        _statusMessage.value = "正在搜索附近房间…"
        resumeBrowsing()
    }

    internal suspend fun loadLocalNickname() {
        val preferences = getApplication<Application>().collaborationDataStore.data.first()
        val saved = preferences[PreferencesKeys.stringKey("collaboration_local_nickname")]
        // A blank stored nickname is ignored and the default stays.
        if (saved != null && !saved.isBlank()) {
            _nickname.value = saved
        }
    }

    internal suspend fun loadOrCreatePeerId(): String {
        val key = PreferencesKeys.stringKey("collaboration_stable_peer_id")
        val preferences = getApplication<Application>().collaborationDataStore.data.first()
        val saved = preferences[key]
        if (saved == null || saved.isBlank()) {
            // "android-" is 8 characters, so take(20) keeps 12 characters of the UUID, including
            // its first hyphen.
            val created = "android-${UUID.randomUUID()}".take(20)
            getApplication<Application>().collaborationDataStore.edit { it[key] = created }
            return created
        }
        return saved
    }

    internal fun applyCanvasState(project: PixelArtProject) {
        _currentProject.value = project
        lastProjectKey = ProjectEdits.contentKey(project)
        _currentRevision.value = project.revision
        viewModelScope.launch {
            savePreview(project)
        }
    }

    fun canEdit(): Boolean {
        if (isRoomEnded()) return false
        if (isHost()) {
            return _sessionPhase.value == CollabRoomState.Hosting ||
                _sessionPhase.value == CollabRoomState.Synced
        }
        return canGuestEdit() || isGuestOfflineCacheActive()
    }

    fun isGuestOfflineCacheActive(): Boolean {
        return _role.value == CollabRole.Guest &&
            _currentProject.value != null &&
            !isRoomEnded() &&
            (_sessionPhase.value == CollabRoomState.Synced || _sessionPhase.value == CollabRoomState.Disconnected) &&
            !hasGuestNetworkConnection()
    }

    fun canGuestEdit(): Boolean {
        if (_currentProject.value == null) return false
        if (_role.value == CollabRole.None) return false
        if (isRoomEnded()) return false
        if (_role.value == CollabRole.Host) {
            return _sessionPhase.value == CollabRoomState.Hosting ||
                _sessionPhase.value == CollabRoomState.Synced
        }
        if (_sessionPhase.value != CollabRoomState.Synced) return false
        if (!hasGuestNetworkConnection()) return false
        // Below the inflight limit the guest may keep drawing without waiting for acks.
        if (guestInflightCount < MAX_GUEST_INFLIGHT_EDITS) return true
        // At the limit, editing continues only once the sync controller no longer awaits an ack.
        return syncController.state !is AwaitingAck
    }

    fun hasRoomPeers(): Boolean = transport.peerIds.value.isNotEmpty()

    fun hasEditableSession(): Boolean =
        (_currentProject.value != null &&
            _role.value != CollabRole.None &&
            when (_sessionPhase.value.ordinal) {
                // Matches CollabRoomState by ordinal, so reordering that enum changes which phases
                // count as editable.
                1, 3, 4, 5, 6 -> true
                else -> false
            }) ||
            (
                _role.value == CollabRole.Guest &&
                    _sessionPhase.value == CollabRoomState.RoomClosed &&
                    (_currentProject.value ?: lastKnownProject) != null
                ) ||
            (
                _role.value == CollabRole.Guest &&
                    _sessionPhase.value == CollabRoomState.Connecting &&
                    _rejoinPending.value &&
                    (_currentProject.value ?: lastKnownProject) != null
                )

    /** Guest: a lost connection to the host ends the room; returns true when handled. */
    fun onPeerDisconnected(endpointId: String): Boolean {
        if (_role.value != CollabRole.Guest) return false
        if (_sessionPhase.value == CollabRoomState.RoomClosed) return false
        // The host is taken from the member flagged as host, then the rejoin endpoint, then
        // hostEndpoint. If none is known, any disconnect counts as losing the host.
        val hostId = _participants.value.firstOrNull { it.isHost }?.id ?: rejoinEndpoint ?: hostEndpoint
        val isOtherPeer = if (hostId != null) {
            hostId != endpointId && stripPeerPrefix(hostId) != stripPeerPrefix(endpointId)
        } else {
            true
        }
        // Losing some other peer is ignored while the host link is still up.
        if (isOtherPeer && hasGuestNetworkConnection()) return false
        if (_sessionPhase.value !in setOf(
                CollabRoomState.Synced,
                CollabRoomState.Connecting,
                CollabRoomState.Disconnected,
            )
        ) {
            return false
        }
        _error.value = null
        // The canvas is saved in the background. onHostEndedRoom keeps _currentProject, so the
        // save still finds it.
        viewModelScope.launch {
            _currentProject.value?.let { saveProjectLocally(it) }
        }
        onHostEndedRoom()
        return true
    }

    fun isRoomEnded(): Boolean = _role.value == CollabRole.Guest &&
        _sessionPhase.value == CollabRoomState.RoomClosed

    fun isHost(): Boolean = _role.value == CollabRole.Host

    fun hasGuestNetworkConnection(): Boolean {
        if (_role.value != CollabRole.Guest) return hasRoomPeers()

        // For a guest only an exact match of hostEndpoint counts. The lan: prefix is not stripped
        // here.
        val hostEndpointSnapshot = hostEndpoint ?: return false
        return transport.peerIds.value.contains(hostEndpointSnapshot)
    }

    fun isHostSessionActive(): Boolean {
        if (_role.value == CollabRole.Host && _currentProject.value != null) {
            if (_sessionPhase.value == CollabRoomState.Hosting || _sessionPhase.value == CollabRoomState.Synced) {
                return true
            }
        }
        return false
    }

    fun resetSession() {
        stopSyncLoop()
        snapshotBroadcastJob?.cancel()
        snapshotBroadcastJob = null
        cancelPendingRestore()
        cancelRejoinWait()
        _rejoinPending.value = false
        _previewBitmap.value = null
        guestInflightJob?.cancel()
        guestInflightCount = 0
        syncController.reset()
        lastKnownProject = null
        _pendingApproval.value = null
        transport.stopAll()
        hostEndpoint = null
        rejoinEndpoint = null
        onJoined = null
        sentStrokeIds.clear()
        pendingStrokeIds.clear()
        clearEditBuffers()
        _cellLockState.value = emptySet()
        _role.value = CollabRole.None
        _sessionPhase.value = CollabRoomState.Idle
        _roomName.value = ""
        _currentRevision.value = 0L
        _participants.value = emptyList()
        _statusMessage.value = ""
    }

    fun leaveRoom() {
        if (_sessionPhase.value == CollabRoomState.RoomClosed) {
            resetSession()
            _statusMessage.value = "已离开房间"
            return
        }
        if (_role.value == CollabRole.Guest) {
            if (localCells.isNotEmpty()) {
                val current = lastStrokeId
                val strokeId = if (current != null && current.isNotEmpty()) {
                    current
                } else {
                    UUID.randomUUID().toString()
                }
                val cells = localCells.values.toList()
                // A guest leaving mid-stroke publishes the open stroke as sealed first, but only
                // when it could send it or buffer it offline.
                if (cells.isNotEmpty() &&
                    (isHost() || isGuestOfflineCacheActive() ||
                        _sessionPhase.value == CollabRoomState.Synced && syncController.isAcked())
                ) {
                    publishLocalStroke(strokeId, cells, true)
                }
            }
            offlineBuffer.entries.clear()
            updateOfflineBufferCount()
            cancelPendingRestore()
            cancelHandshakeTimeout()
            joinJob?.cancel()
            cancelConnectRetry()
            transport.stopAll()
            resetCollaborationState()
            _sessionPhase.value = CollabRoomState.Idle
            _role.value = CollabRole.None
            _roomName.value = ""
            _participants.value = emptyList()
            _statusMessage.value = "已离开房间"
            _error.value = null
        }
    }

    fun markLocalEditing() {
        val end = System.currentTimeMillis() + LOCAL_EDIT_SUPPRESS_MS
        localEditDeadlineMs = end
        // suppressUntilMs only ever grows here; a shorter window never cuts an existing one.
        suppressUntilMs = maxOf(suppressUntilMs, end)
    }

    /** Guest: counts one more unacknowledged stroke and restarts the ack watchdog. */
    private fun guestSettleInflightEdit() {
        if (_role.value != CollabRole.Guest) return
        guestInflightCount++
        syncController.state = AwaitingAck(syncController.revision)
        guestInflightJob?.cancel()
        guestInflightJob = viewModelScope.launch {
            delay(GUEST_INFLIGHT_TIMEOUT_MS)
            guestInflightCount = 0
            syncController.markSettled()
        }
    }

    /** Saves [project] locally; for the host returns the stored artwork holding it. */
    suspend fun saveProjectLocally(project: PixelArtProject): Artwork? {
        val role = _role.value
        if (role == CollabRole.None) return null
        val source = if (role == CollabRole.Host) ImportSource.collabHost else ImportSource.collabGuest
        val bitmap = _previewBitmap.value ?: previewRenderer.loadPreview()
        LocalProjectStore.getInstance(getApplication())
            .saveProject(project, source, bitmap, sessionId, true)
        if (role != CollabRole.Host) return null
        for (artwork in roomRepository.artworks.value) {
            val stored = roomRepository.loadProject(artwork)
            if (stored?.id == project.id) return artwork
        }
        return null
    }

    suspend fun saveHostProject(): Boolean {
        if (_role.value != CollabRole.Host) return false
        val project = _currentProject.value ?: return false
        return saveProjectLocally(project) != null
    }

    fun clearIdleStatus() {
        if (_role.value == CollabRole.Host) return
        if (_sessionPhase.value == CollabRoomState.Idle) {
            _statusMessage.value = ""
        }
    }

    fun publishLocalStroke(strokeId: String, cells: List<StrokeCell>, sealed: Boolean) {
        if (!sealed) {
            if (cells.isEmpty()) return
            if (!canEdit() && _role.value != CollabRole.None) return
            // An unsealed call only accumulates cells. markPending runs before localCells is
            // written, so the pre-stroke value is captured first.
            cells.forEach { cell ->
                markPending(cell.i, cell.j)
                localCells["${cell.i},${cell.j}"] = cell
            }
            lastStrokeId = strokeId
            return
        }

        // A sealed call with no cells falls back to the cells gathered by earlier unsealed calls.
        if (strokeId.isEmpty()) return
        val cellsToSend = cells.takeIf { it.isNotEmpty() } ?: localCells.values.toList()
        if (cellsToSend.isEmpty()) return

        if (_role.value == CollabRole.Host && !canEdit()) {
            Log.w(TAG, "publishLocalStroke dropped sealed cells=${cellsToSend.size} (cannot edit)")
            return
        }
        cellsToSend.forEach { cell ->
            markPending(cell.i, cell.j)
            localCells["${cell.i},${cell.j}"] = cell
        }
        lastStrokeId = strokeId
        val payload = StrokeDeltaPayload(strokeId, localAuthorId, cellsToSend, null, false)
        val base = _currentProject.value
        if (base == null) {
            Log.w(TAG, "publishLocalStroke dropped sealed cells=${cellsToSend.size} (no canvas)")
            return
        }
        when (_role.value) {
            CollabRole.Host -> {
                val result = syncController.tryApplyLocal(base, payload, SessionStateHandler(this, 6))
                // If the sync controller does not take the host stroke, it is applied straight to
                // the canvas so the local view still changes.
                if (!result) applyLocalCells(cellsToSend)
            }
            else -> applyLocalCells(cellsToSend)
        }
        markLocalEditing()
        if (strokeId.isNotEmpty()) sentStrokeIds.add(strokeId)
        // A guest that may edit sends the stroke. One that cannot but is offline-cached buffers it
        // instead. In any other state the stroke stays local only.
        if (canGuestEdit()) {
            Log.i(
                TAG,
                "strokeDelta out cells=${cellsToSend.size} rev=${_currentProject.value?.revision} sealed=$strokeId",
            )
            sendCriticalEnvelope(
                MessageKind.strokeDelta,
                ProtocolJson.json.encodeToString(StrokeDeltaPayload.serializer(), payload),
                null,
            )
            if (_role.value == CollabRole.Guest) {
                guestSettleInflightEdit()
            }
        } else if (isGuestOfflineCacheActive()) {
            val entry = OfflineStroke(payload)
            // A non-null result from push is a message for the user; it is shown as the error.
            offlineBuffer.push(entry)?.let { violation ->
                _error.value = violation
            }
            updateOfflineBufferCount()
            _statusMessage.value = "已离线缓存 ${offlineBuffer.entries.size} 笔，恢复后自动同步"
        }
        // The seal goes through sendEnvelope, so unlike the delta it is sent once and dropped when
        // a guest has no endpoint.
        if (canGuestEdit()) {
            sendEnvelope(
                MessageKind.strokeSeal,
                ProtocolJson.json.encodeToString(StrokeSealPayload.serializer(), StrokeSealPayload(strokeId)),
            )
        }
        val prev = mutableListOf<StrokeCell>()
        val next = mutableListOf<StrokeCell>()
        val iterator = localCells.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val cell = entry.value
            // Only cells with a recorded before-value make it into the undo entry, so prev and
            // next stay index-aligned.
            val before = pendingCells[key] ?: continue
            prev.add(before)
            next.add(cell)
        }
        pendingCells.clear()
        if (prev.isNotEmpty()) {
            undoHistory.addLast(UndoEntry(strokeId, null, prev, next))
            // Undo history holds at most 30 strokes; the oldest is dropped first.
            while (undoHistory.size > MAX_UNDO_HISTORY) undoHistory.removeFirst()
            updateUndoStackCount()
        }
        lastStrokeId = null
        localCells.clear()
        flushOfflineStrokes()
    }

    /** Critical broadcast: sent at once and, except for stroke deltas, resent once more. */
    private fun sendCriticalEnvelope(kind: MessageKind, payload: String, exceptPeerId: String?) {
        val bytes = EnvelopeCodec.encode(kind, sessionId, localAuthorId, payload)
        val targetEndpoint = if (_role.value == CollabRole.Host) null else hostEndpoint
        if (_role.value == CollabRole.Guest && targetEndpoint == null) {
            Log.w(TAG, "sendCriticalEnvelope dropped ${kind.name}: guest endpoint null")
            return
        }
        sendToPeers(targetEndpoint, bytes, exceptPeerId)
        // Every kind except strokeDelta is sent twice, 300 ms apart. The resend reuses the
        // endpoint captured now, even if hostEndpoint changes meanwhile.
        if (kind != MessageKind.strokeDelta) {
            viewModelScope.launch {
                delay(CRITICAL_RESEND_DELAY_MS)
                sendToPeers(targetEndpoint, bytes, exceptPeerId)
            }
        }
    }

    /** Remembers the cell's value before the current stroke changes it. */
    private fun markPending(row: Int, col: Int) {
        val key = "$row,$col"
        // First write wins. A cell crossed several times in one stroke keeps its value from before
        // the stroke. Cells outside the grid record colour 0.
        if (pendingCells.containsKey(key)) return
        val project = _currentProject.value ?: return
        val bead = project.grid.getOrNull(row)?.getOrNull(col)
        pendingCells[key] = StrokeCell(row, col, bead?.colorIndex ?: 0, null)
    }

    fun updateHostPreview(bitmap: Bitmap) {
        if (!isHost()) return
        viewModelScope.launch {
            _previewBitmap.value = bitmap
            saveHostProject()
        }
    }

    fun requestGridSnapshot(reason: String, force: Boolean) {
        if (_role.value != CollabRole.Guest) return
        if (sessionId.isEmpty()) {
            snapshotDeferred = true
            Log.d(TAG, "requestGridSnapshot deferred reason=$reason (no sessionId)")
            return
        }
        val now = System.currentTimeMillis()
        // Requests less than 1000 ms apart are dropped unless force is set. A deferred request is
        // recorded in snapshotDeferred.
        if (!force && now - lastSnapshotRequestMs < SNAPSHOT_REQUEST_COOLDOWN_MS) {
            Log.d(TAG, "requestGridSnapshot skipped cooldown reason=$reason")
            return
        }
        snapshotDeferred = false
        lastSnapshotRequestMs = now
        val payload = RequestGridSnapshotPayload(reason)
        Log.d(TAG, "requestGridSnapshot reason=$reason localRev=${_currentProject.value?.revision}")
        sendEnvelope(
            MessageKind.requestGridSnapshot,
            ProtocolJson.json.encodeToString(RequestGridSnapshotPayload.serializer(), payload),
        )
    }

    fun requestGuestPull() {
        if (_role.value != CollabRole.Guest) return
        if (_sessionPhase.value != CollabRoomState.Connecting &&
            _sessionPhase.value != CollabRoomState.Disconnected
        ) {
            return
        }
        requestGridSnapshot("guest_pull", false)
    }

    private fun resetCollaborationState() {
        _previewBitmap.value = null
        _currentProject.value = null
        lastKnownProject = null
        syncController.reset()
        sentStrokeIds.clear()
        pendingStrokeIds.clear()
        voidedStrokeIds.clear()
        lastForwardByAuthor.clear()
        pendingCells.clear()
        localCells.clear()
        lastStrokeId = null
        undoHistory.clear()
        offlineBuffer.entries.clear()
        updateOfflineBufferCount()
        suppressUntilMs = 0
        localEditDeadlineMs = 0
        lastProjectKey = ""
        lastSeenTimestamp = 0
        lastAppliedWireRev = 0
        lastSnapshotRequestMs = 0
        snapshotDeferred = false
        queuedStrokes.clear()
        guestInflightCount = 0
        guestInflightJob?.cancel()
    }

    fun resumeBrowsing() {
        viewModelScope.launch {
            transport.startDiscovery(_nickname.value)
        }
    }

    fun cancelJoin() {
        if (_role.value == CollabRole.Guest && _sessionPhase.value == CollabRoomState.Connecting) {
            if (_rejoinPending.value) {
                endSession("已取消重新加入")
                return
            }
            setReconnecting(false)
            cancelHandshakeTimeout()
            cancelConnectRetry()
            joinJob?.cancel()
            transport.stopAll()
            hostEndpoint = null
            onJoined = null
            _role.value = CollabRole.None
            _sessionPhase.value = CollabRoomState.Idle
            _statusMessage.value = ""
        }
    }

    /** Guest: replays strokes drawn while offline once the host is reachable again. */
    private fun flushOfflineStrokes() {
        if (_role.value == CollabRole.Guest && offlineBuffer.entries.isNotEmpty() && canFlushOfflineStrokes()) {
            viewModelScope.launch {
                // The buffer is copied and cleared before sending, so entries added during the
                // flush wait for the next one. Only OfflineStroke entries go on the wire.
                val entries = offlineBuffer.entries.toList()
                offlineBuffer.entries.clear()
                updateOfflineBufferCount()
                entries.forEach { entry ->
                    if (entry is OfflineStroke) {
                        sendCriticalEnvelope(
                            MessageKind.strokeDelta,
                            ProtocolJson.json.encodeToString(StrokeDeltaPayload.serializer(), entry.payload),
                            null,
                        )
                    }
                }
            }
        }
    }

    /** Host: sends the grid snapshot now, or after a short debounce. */
    fun scheduleHostSnapshot(immediate: Boolean) {
        if (_role.value != CollabRole.Host) return
        if (immediate) {
            snapshotBroadcastJob?.cancel()
            snapshotBroadcastJob = null
            if (_role.value == CollabRole.Host) {
                broadcastSnapshot(null)
            }
            return
        }
        // Each call cancels the pending broadcast, so a burst produces one snapshot 500 ms after
        // the last call.
        snapshotBroadcastJob?.cancel()
        snapshotBroadcastJob = viewModelScope.launch {
            delay(HOST_SNAPSHOT_DEBOUNCE_MS)
            broadcastSnapshot(null)
        }
    }

    /** Host broadcasts to every peer; a guest sends to its host endpoint. */
    private fun sendEnvelope(kind: MessageKind, payloadJson: String) {
        val bytes = EnvelopeCodec.encode(kind, sessionId, localAuthorId, payloadJson)
        if (_role.value == CollabRole.Host) {
            transport.broadcast(bytes)
        } else {
            val endpoint = hostEndpoint
            if (endpoint == null) {
                Log.w(TAG, "sendEnvelope dropped ${kind.name}: guest endpoint null")
                return
            }
            transport.sendTo(endpoint, bytes)
        }
    }

    /** Guest: an echo of the own stroke acknowledges it. */
    private fun settleOwnStroke(payload: StrokeDeltaPayload, revision: Long) {
        if (_role.value != CollabRole.Guest) return
        if (payload.authorId != localAuthorId) return
        // Acts only when something is actually awaited, so stray echoes do not move the
        // acknowledged revision.
        if (syncController.state !is AwaitingAck && guestInflightCount <= 0) return
        syncController.markSettled()
        syncController.acknowledge(revision)
        clearGuestInflight()
    }

    /**
     * Sends the binary grid snapshot (base64 in a gridSnapshot envelope) followed by a
     * sessionHello, to [targetEndpoint] or to all peers when it is null.
     */
    fun broadcastSnapshot(targetEndpoint: String?) {
        val project = _currentProject.value ?: return
        val header = GridSnapshotHeader(
            project.id,
            project.name,
            project.styleId,
            project.scale,
            project.offsetX,
            project.offsetY,
            project.createdAt,
        )
        val headerJson = GridSnapshotFormat.json.encodeToString(GridSnapshotHeader.serializer(), header)
        val headerBytes = headerJson.toByteArray(Charsets.UTF_8)
        val palette = project.palette
        val filledCells = ArrayList<Triple<Int, Int, Int>>()
        val rows = project.rows
        val columns = project.columns
        for (row in 0 until rows) {
            for (col in 0 until columns) {
                val colorIndex = project.grid.getOrNull(row)?.getOrNull(col)?.colorIndex ?: 0
                if (colorIndex > 0) {
                    filledCells.add(Triple(row, col, colorIndex))
                }
            }
        }
        val denseSize = rows * columns
        // Sparse layout: 9 bytes per filled cell plus a 4-byte count.
        val sparse = filledCells.size * 9 <= denseSize
        val bodySize = if (sparse) filledCells.size * 9 + 4 else denseSize
        // Each palette entry takes 12 bytes: a 1-based index, RGB, and an 8-byte code. Example: 10
        // colours, a 50-byte header JSON and a dense 20x20 grid allocate 120 + 50 + 32 + 400 = 602
        // bytes.
        val buffer = ByteBuffer.allocate(palette.size * 12 + headerBytes.size + 32 + bodySize)
            .order(ByteOrder.BIG_ENDIAN)
        buffer.put(GridSnapshotFormat.MAGIC)
        buffer.put(1.toByte())
        buffer.put((if (sparse) 1 else 0).toByte())
        val brandIndex = BeadBrands.all.indexOf(project.brand()).takeIf { it >= 0 }
        buffer.put((brandIndex ?: 0).toByte())
        buffer.put(0.toByte())
        buffer.putLong(project.revision)
        // Rows, columns and counts are written as signed shorts, so values above 32767 wrap.
        buffer.putShort(rows.toShort())
        buffer.putShort(columns.toShort())
        buffer.putShort(palette.size.toShort())
        buffer.putShort(headerBytes.size.toShort())
        (buffer as Buffer).position(32)
        buffer.put(headerBytes)
        for (index in palette.indices) {
            val entry = palette[index]
            // Palette indices are 1-based so 0 can mean an empty cell. Palettes longer than 255
            // entries all write 255.
            buffer.put((index + 1).coerceIn(1, 255).toByte())
            val color = entry.color
            // Channels are 0..1 floats scaled and truncated. Example: 0.5 becomes 127.
            buffer.put((color.red * 255.0f).toInt().coerceIn(0, 255).toByte())
            buffer.put((color.green * 255.0f).toInt().coerceIn(0, 255).toByte())
            buffer.put((color.blue * 255.0f).toInt().coerceIn(0, 255).toByte())
            // The code is cut to 8 characters and zero-padded. Characters outside ASCII are
            // encoded as '?'.
            val code = entry.code.take(8).toByteArray(Charsets.US_ASCII)
            val codeBytes = ByteArray(8)
            code.copyInto(codeBytes, endIndex = if (code.size <= 8) code.size else 8)
            buffer.put(codeBytes)
        }
        if (!sparse) {
            for (row in 0 until rows) {
                for (col in 0 until columns) {
                    val colorIndex = project.grid.getOrNull(row)?.getOrNull(col)?.colorIndex ?: 0
                    buffer.put(colorIndex.coerceIn(0, 255).toByte())
                }
            }
        } else {
            buffer.putInt(filledCells.size)
            for ((row, col, colorIndex) in filledCells) {
                buffer.putShort(row.toShort())
                buffer.putShort(col.toShort())
                buffer.put(colorIndex.coerceIn(1, 255).toByte())
            }
        }
        val binary = buffer.array()
        val revision = project.revision
        // java.util.Base64 is missing on older Android. runCatching catches that error, and the
        // android.util fallback uses NO_WRAP so both paths give unwrapped output.
        val encoded = runCatching { Base64.getEncoder().encodeToString(binary) }
            .getOrElse { android.util.Base64.encodeToString(binary, android.util.Base64.NO_WRAP) }
        val snapshotPayload = GridSnapshotPayload(revision, encoded)
        val snapshotJson = ProtocolJson.json.encodeToString(GridSnapshotPayload.serializer(), snapshotPayload)
        val wire = EnvelopeCodec.encode(MessageKind.gridSnapshot, sessionId, localAuthorId, snapshotJson)
        Log.i(
            TAG,
            "gridSnapshot out rev=${project.revision} grid=${rows}x$columns binary=${binary.size} wire=${wire.size}",
        )
        if (targetEndpoint != null) {
            transport.sendTo(targetEndpoint, wire)
        } else {
            transport.broadcast(wire)
        }
        // Records the content key of what was sent, so later comparisons see this state as already
        // published.
        lastProjectKey = ProjectEdits.contentKey(project)
        if (isHost()) {
            viewModelScope.launch {
                saveHostProject()
            }
        }
        // The hello re-reads the current project, so it may describe a newer state than the
        // snapshot just sent. The nickname is announced only to a single target.
        val latest = _currentProject.value
        if (latest != null) {
            val hello = SessionHelloPayload(latest.rows, latest.columns, latest.revision, _roomName.value, latest.name)
            val helloBytes = EnvelopeCodec.encode(
                MessageKind.sessionHello,
                sessionId,
                localAuthorId,
                ProtocolJson.json.encodeToString(SessionHelloPayload.serializer(), hello),
            )
            if (targetEndpoint != null) {
                transport.sendTo(targetEndpoint, helloBytes)
                announceNickname(targetEndpoint)
            } else {
                transport.broadcast(helloBytes)
            }
        }
    }

    fun clearGuestInflight() {
        guestInflightCount = 0
        guestInflightJob?.cancel()
    }

    fun sendSnapshotAck(revision: Long) {
        val payload = SnapshotAckPayload(revision)
        sendEnvelope(
            MessageKind.snapshotAck,
            ProtocolJson.json.encodeToString(SnapshotAckPayload.serializer(), payload),
        )
    }

    fun announceNickname(targetEndpoint: String?) {
        val payload = NicknameAnnouncePayload(_nickname.value)
        val bytes = EnvelopeCodec.encode(
            MessageKind.nicknameAnnounce,
            sessionId,
            localAuthorId,
            ProtocolJson.json.encodeToString(NicknameAnnouncePayload.serializer(), payload),
        )
        if (targetEndpoint != null) {
            transport.sendTo(targetEndpoint, bytes)
        } else {
            transport.broadcast(bytes)
        }
    }

    fun setReconnecting(value: Boolean) {
        reconnecting = value
        // The flag is mirrored into both transports so all three agree.
        transport.reconnecting = value
        transport.lanTransport.reconnecting = value
    }

    private fun applyLocalCells(cells: List<StrokeCell>) {
        val project = _currentProject.value ?: return
        postCanvasState(ProjectEdits.applyCells(project, cells))
    }

    fun setError(message: String?) {
        _error.value = message
    }

    /** Applies a snapshot received from [source]; a positive [wireRevision] overrides the project's own. */
    fun applyReceivedSnapshot(project: PixelArtProject, wireRevision: Long, source: String) {
        val revision = if (wireRevision > 0L) wireRevision else project.revision
        if (_role.value == CollabRole.Guest) {
            val local = _currentProject.value
            // A repeated snapshot at the last applied wire revision is acked and settled but not
            // re-applied, so the host stops waiting on this guest.
            if (local != null && revision > 0L && revision == lastAppliedWireRev && local.revision >= revision) {
                sendSnapshotAck(revision)
                syncController.acknowledge(revision)
                syncController.markSettled()
                clearGuestInflight()
                markSynced(project)
                Log.d(TAG, "guest skip duplicate $source rev=$revision")
                return
            }
        }
        // While the guest is inside the local-edit window, a snapshot never replaces the canvas.
        // If a stroke is awaiting an ack, the snapshot counts as that ack. Otherwise it is dropped
        // and no ack is sent.
        if (_role.value == CollabRole.Guest && System.currentTimeMillis() < localEditDeadlineMs) {
            val inflight = syncController.state is AwaitingAck || guestInflightCount > 0
            val revAdvanced = revision > syncController.revision
            if (inflight) {
                sendSnapshotAck(revision)
                if (revAdvanced) {
                    syncController.acknowledge(revision)
                } else {
                    syncController.markSettled()
                }
                clearGuestInflight()
                flushOfflineStrokes()
                Log.i(
                    TAG,
                    "guest ack $source rev=$revision during local-edit suppress inflight=$guestInflightCount" +
                        " revAdvanced=$revAdvanced",
                )
            } else {
                Log.w(TAG, "$source ignored: local edit suppress window active")
            }
            return
        }
        Log.i(
            TAG,
            "$source wireRev=$wireRevision projRev=${project.revision} localRev=${_currentProject.value?.revision}" +
                " grid=${project.rows}x${project.columns}",
        )
        val previous = _currentProject.value
        val hostSide = _role.value == CollabRole.Host
        val applySnapshot = SnapshotApplier(this, revision)
        if (!hostSide) {
            val target = if (revision > 0L) revision else maxOf(project.revision, 0L)
            val localRevision = previous?.revision ?: 0L
            if (target < localRevision) {
                Log.w(TAG, "guest ignore stale snapshot rev=$target local=$localRevision")
            } else {
                val updated = project.copy(revision = target)
                // Same content at the same revision changes nothing unless there is no canvas yet,
                // so a repeated snapshot does not re-post the canvas.
                if (previous == updated && target == syncController.revision) {
                    syncController.revision = target
                    // A guest ignores a stale snapshot here but still falls through to markSynced
                    // and sendSnapshotAck below, so the host always gets an ack for the revision
                    // it sent.
                    syncController.state = AckedRevision(target)
                    if (previous == null) {
                        applySnapshot(updated)
                    }
                } else {
                    syncController.revision = target
                    syncController.state = AckedRevision(target)
                    applySnapshot(updated)
                }
            }
        } else {
            val max = maxOf(revision, project.revision)
            val updated = project.copy(revision = max)
            val current = syncController.revision
            // This is a strict "greater than" test, so the host ignores snapshots at or below its
            // own revision. The higher of wire and project revision wins. If onHostAdvance is set
            // it takes the update; otherwise the snapshot is applied directly.
            if (max >= current && max != current) {
                syncController.revision = max
                syncController.state = AckedRevision(max)
                syncController.onHostAdvance?.invoke(updated, max) ?: applySnapshot(updated)
            }
        }
        if (_role.value == CollabRole.Guest) {
            syncController.markSettled()
            clearGuestInflight()
        }
        // Only a guest passes the project, so onJoined and the offline replay in markSynced never
        // run for the host.
        markSynced(if (_role.value == CollabRole.Guest) project else null)
        sendSnapshotAck(revision)
    }

    fun startBrowsing() {
        viewModelScope.launch {
            transport.startDiscovery(_nickname.value)
        }
    }

    /** Applies a remote stroke; returns true when it changed the canvas or was queued for the host. */
    fun handleStrokeDelta(payload: StrokeDeltaPayload): Boolean {
        val voided = payload.voidStrokeId?.takeIf { it.isNotEmpty() }
        if (voided != null) {
            voidedStrokeIds.add(voided)
            Log.i(TAG, "strokeDelta void forward stroke=${voided.take(8)}")
        }
        val voidStrokeId = payload.voidStrokeId
        val voidLastForward = payload.voidLastForward
        val authorId = payload.authorId
        // A delta carrying a void marker also voids the author's last forwarded stroke. Any later
        // copy of that stroke is then rejected.
        if (voidLastForward || !voidStrokeId.isNullOrEmpty()) {
            val lastForward = lastForwardByAuthor.remove(authorId)
            if (lastForward != null) {
                voidedStrokeIds.add(lastForward)
                Log.i(TAG, "strokeDelta void lastForward author=${authorId.take(12)} stroke=${lastForward.take(8)}")
            }
        }
        val strokeId = payload.strokeId
        if (strokeId.isNotEmpty() && strokeId in voidedStrokeIds) {
            Log.i(TAG, "strokeDelta ignored voided stroke=${strokeId.take(8)}")
            return false
        }
        // IDs in sentStrokeIds are the guest's own strokes plus remote strokes already applied
        // below. A repeat is treated as an echo and only settles pending acks.
        if (strokeId.isNotEmpty() && strokeId in sentStrokeIds) {
            settleOwnStroke(payload, _currentProject.value?.revision ?: syncController.revision)
            return false
        }
        val project = _currentProject.value
        val cells = payload.cells
        // With no canvas yet the delta waits in queuedStrokes until flushQueuedStrokes replays it.
        if (project == null) {
            queuedStrokes.addLast(payload)
            Log.w(TAG, "strokeDelta queued cells=${cells.size} (no canvas yet)")
            return false
        }
        if (_role.value == CollabRole.Host) {
            val firstQueueHandler = HostQueueHandler(this, 2)
            val firstStateHandler = SessionStateHandler(this, 1)
            val secondQueueHandler = HostQueueHandler(this, 3)
            val taskStateHandler = SessionStateHandler(this, 2)
            val taskCallback = CollabCallback(7, payload, this)
            // The host queues the stroke and drains the queue rather than applying it inline.
            syncController.hostQueue.addLast(HostStrokeTask(payload, taskStateHandler, taskCallback))
            syncController.drainHostQueue(firstQueueHandler, firstStateHandler, secondQueueHandler)
            Log.i(TAG, "strokeDelta in host cells=${cells.size} rev=${project.revision}")
            return true
        }
        val updated = ProjectEdits.applyStrokeDelta(project, payload)
        // An unchanged revision means the delta altered nothing. It is still allowed to settle the
        // guest's own pending stroke.
        if (updated.revision == project.revision) {
            settleOwnStroke(payload, project.revision)
            Log.w(TAG, "strokeDelta in guest no-op cells=${cells.size}")
            return false
        }
        postCanvasState(updated)
        if (strokeId.isNotEmpty()) {
            sentStrokeIds.add(strokeId)
            // Only plain strokes become the author's last forward, so a void delta cannot later be
            // voided itself.
            if (!voidLastForward && voidStrokeId.isNullOrEmpty()) {
                lastForwardByAuthor[authorId] = strokeId
            }
        }
        syncController.markSettled()
        syncController.acknowledge(updated.revision)
        settleOwnStroke(payload, updated.revision)
        Log.i(TAG, "strokeDelta in guest cells=${cells.size} rev=${updated.revision}")
        return true
    }

    fun startSyncLoop() {
        syncLoopJob?.cancel()
        syncLoopJob = viewModelScope.launch {
            transport.runKeepAlive()
        }
    }

    /** Applies [project] on the main thread. */
    private fun postCanvasState(project: PixelArtProject) {
        // Canvas state is only written on the main thread. Main.immediate avoids a redispatch when
        // already there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyCanvasState(project)
        } else {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                applyCanvasState(project)
            }
        }
    }

    fun stopBrowsing() {
        setReconnecting(false)
        cancelRejoinWait()
        Log.i(TAG, "Session.stopBrowsing phase=${_sessionPhase.value}")
        transport.stopAll()
        // The transport always stops, but only the browsing phase falls back to Idle.
        if (_sessionPhase.value == CollabRoomState.Browsing) {
            _sessionPhase.value = CollabRoomState.Idle
            _statusMessage.value = ""
        }
    }

    fun stopSyncLoop() {
        syncLoopJob?.cancel()
        syncLoopJob = null
    }

    /** Guest in a closed room: reconnects to [room] or waits until the host opens it again. */
    fun rejoinRoom(room: DiscoveredRoom): Boolean {
        if (_role.value == CollabRole.Guest && _sessionPhase.value == CollabRoomState.RoomClosed) {
            val project = _currentProject.value ?: lastKnownProject
            if (project == null) {
                _rejoinPending.value = false
                _statusMessage.value = "画布数据不可用，请返回大厅"
                return false
            }
            _rejoinPending.value = true
            val endpointId = room.endpointId
            // If the room is visible now, the guest reconnects with a fresh sessionId and reset
            // sync state. Otherwise it waits for the endpoint to reappear.
            if (discoveredRooms.value.any { it.endpointId == endpointId }) {
                cancelRejoinWait()
                cancelHandshakeTimeout()
                cancelConnectRetry()
                joinJob?.cancel()
                lastKnownProject = project
                if (_currentProject.value == null) {
                    _currentProject.value = project
                }
                _role.value = CollabRole.Guest
                _sessionPhase.value = CollabRoomState.Connecting
                _statusMessage.value = "正在重新连接房主…"
                sessionId = UUID.randomUUID().toString()
                syncController.reset()
                rejoinEndpoint = endpointId
                setReconnecting(true)
                transport.connect(endpointId, _nickname.value, CollabCallback(8, this, room))
                return true
            }
            _statusMessage.value = "房主尚未重新开房，正在搜索…"
            startBrowsing()
            rejoinWaitJob?.cancel()
            rejoinWaitJob = viewModelScope.launch {
                val rooms = discoveredRooms.first { rooms -> rooms.any { it.endpointId == endpointId } }
                // The recursive call rechecks role and phase. If the guest has since left the
                // closed state, it returns false and clears rejoinPending.
                rejoinRoom(rooms.first { it.endpointId == endpointId })
            }
            return true
        }
        _rejoinPending.value = false
        return false
    }

    fun cancelConnectRetry() {
        connectRetryJob?.cancel()
        connectRetryJob = null
    }

    private fun updateUndoStackCount() {
        _undoStackCount.value = undoHistory.size
    }

    fun cancelHandshakeTimeout() {
        handshakeTimeoutJob?.cancel()
        handshakeTimeoutJob = null
    }

    private fun updateOfflineBufferCount() {
        _offlineBufferCount.value = offlineBuffer.entries.size
    }

    override fun onCleared() {
        stopSyncLoop()
        snapshotBroadcastJob?.cancel()
        snapshotBroadcastJob = null
        cancelPendingRestore()
        transport.stopAll()
        super.onCleared()
    }

    fun cancelRejoinWait() {
        rejoinWaitJob?.cancel()
        rejoinWaitJob = null
    }

    fun refreshRooms() {
        viewModelScope.launch {
            transport.refreshDiscovery()
        }
    }

    fun cancelPendingRestore() {
        pendingRestoreJob?.cancel()
        pendingRestoreJob = null
        pendingRevision = null
        _pendingRestoreState.value = null
    }

    private fun clearEditBuffers() {
        offlineBuffer.entries.clear()
        undoHistory.clear()
        pendingCells.clear()
        localCells.clear()
        lastStrokeId = null
        updateOfflineBufferCount()
        updateUndoStackCount()
    }

    fun saveHostSession(silent: Boolean) {
        if (!isHostSessionActive() && _role.value != CollabRole.Host) return
        viewModelScope.launch {
            saveHostProject()
        }
    }

    /** Guest: the host ended the room; the canvas stays visible but locked. */
    fun onHostEndedRoom() {
        if (_role.value != CollabRole.Guest) {
            resetSession()
            return
        }
        if (_sessionPhase.value == CollabRoomState.RoomClosed) return
        _rejoinPending.value = false
        cancelRejoinWait()
        offlineBuffer.entries.clear()
        updateOfflineBufferCount()
        cancelPendingRestore()
        joinJob?.cancel()
        cancelHandshakeTimeout()
        cancelConnectRetry()
        _currentProject.value?.let { lastKnownProject = it }
        syncController.markSettled()
        clearEditBuffers()
        // A new sessionId keeps messages from the ended session apart from any rejoin.
        sessionId = UUID.randomUUID().toString()
        _cellLockState.value = emptySet()
        _participants.value = listOf(CollaborationMember(localAuthorId, _nickname.value, false))
        stopSyncLoop()
        transport.disconnect()
        _sessionPhase.value = CollabRoomState.RoomClosed
        _statusMessage.value = "房主已结束房间，画布已锁定"
        resumeBrowsing()
    }

    /** Guest: leaves the connection but keeps the canvas in the closed-room state with [message]. */
    fun endSession(message: String) {
        cancelHandshakeTimeout()
        joinJob?.cancel()
        cancelConnectRetry()
        cancelRejoinWait()
        _rejoinPending.value = false
        _error.value = null
        val project = _currentProject.value ?: lastKnownProject
        if (project != null) {
            lastKnownProject = project
            if (_currentProject.value == null) {
                _currentProject.value = project
            }
        }
        setReconnecting(false)
        hostEndpoint = null
        onJoined = null
        transport.disconnect()
        syncController.markSettled()
        // The role is forced to Guest and the phase to RoomClosed whatever they were, so the
        // canvas stays shown but locked.
        _role.value = CollabRole.Guest
        _sessionPhase.value = CollabRoomState.RoomClosed
        _statusMessage.value = message
        resumeBrowsing()
    }

    fun findRoom(endpointId: String): DiscoveredRoom? {
        val normalized = stripPeerPrefix(endpointId)
        // Matches the raw endpoint, the host peer ID, or the endpoint without its lan: prefix.
        return discoveredRooms.value.firstOrNull { room ->
            room.endpointId == endpointId ||
                room.hostPeerId == endpointId ||
                stripPeerPrefix(room.endpointId) == normalized
        }
    }

    /** Enters the synced phase; a guest replays its offline strokes onto [project]. */
    fun markSynced(project: PixelArtProject?) {
        cancelPendingRestore()
        cancelHandshakeTimeout()
        cancelConnectRetry()
        joinJob?.cancel()
        setReconnecting(false)
        _sessionPhase.value = CollabRoomState.Synced
        _statusMessage.value = if (_rejoinPending.value) "已重新加入，可继续协作" else "已与房间同步"
        _rejoinPending.value = false
        cancelRejoinWait()
        if (project != null) {
            onJoined?.invoke(project)
        }
        onJoined = null
        if (_role.value == CollabRole.Guest) {
            if (offlineBuffer.entries.isNotEmpty() && project != null) {
                val applyReplayed = SessionStateHandler(this, 4)
                var replayed: PixelArtProject = project
                // Offline strokes are replayed in order onto the received snapshot, so edits made
                // while offline are not lost when the host's canvas arrives. The result goes to
                // the handler.
                for (entry in offlineBuffer.entries) {
                    replayed = when (entry) {
                        is OfflineStroke -> ProjectEdits.applyStrokeDelta(replayed, entry.payload)
                        is OfflineCells -> ProjectEdits.applyOfflineCells(replayed, entry.cells)
                    }
                }
                applyReplayed(replayed)
            }
        }
        // The sync loop and offline flush run after the phase is Synced, because
        // canFlushOfflineStrokes requires it.
        startSyncLoop()
        flushOfflineStrokes()
        flushQueuedStrokes()
    }

    internal fun flushQueuedStrokes() {
        if (queuedStrokes.isEmpty()) return
        // The queue is emptied before replay, so a delta that still finds no canvas is queued
        // again rather than lost.
        val batch = queuedStrokes.toList()
        queuedStrokes.clear()
        Log.i(TAG, "flush ${batch.size} queued strokeDelta(s)")
        batch.forEach { payload -> handleStrokeDelta(payload) }
    }

    private fun canFlushOfflineStrokes(): Boolean = when (_role.value) {
        CollabRole.Host ->
            (_sessionPhase.value == CollabRoomState.Hosting || _sessionPhase.value == CollabRoomState.Synced) &&
                hasRoomPeers()
        CollabRole.Guest -> _sessionPhase.value == CollabRoomState.Synced && hasGuestNetworkConnection()
        else -> false
    }

    fun canUndo(): Boolean {
        // Undo is offered only between strokes, while no cells of an open stroke are pending.
        if (!isRoomEnded() && canEdit() && lastStrokeId == null && localCells.isEmpty()) {
            if (!canGuestEdit() && !isGuestOfflineCacheActive()) return false
            return undoHistory.isNotEmpty()
        }
        return false
    }

    companion object {
        private const val TAG = "BeadArtLan"
        /**
         * Offline strokes kept while the host is unreachable.
         */
        private const val MAX_OFFLINE_BUFFER = 6
        private const val MAX_GUEST_INFLIGHT_EDITS = 6
        private const val MAX_UNDO_HISTORY = 30
        /**
         * Window after a local edit during which guest snapshots are not applied.
         */
        private const val LOCAL_EDIT_SUPPRESS_MS = 3000L
        private const val SNAPSHOT_REQUEST_COOLDOWN_MS = 1000L
        /**
         * Time without an ack after which the guest's pending strokes are treated as settled.
         */
        private const val GUEST_INFLIGHT_TIMEOUT_MS = 5000L
        private const val CRITICAL_RESEND_DELAY_MS = 300L
        private const val HOST_SNAPSHOT_DEBOUNCE_MS = 500L

        /**
         * Example: "lan:abc" becomes "abc"; other IDs are returned unchanged.
         */
        fun stripPeerPrefix(peerId: String): String =
            if (peerId.startsWith("lan:")) peerId.removePrefix("lan:") else peerId
    }
}
