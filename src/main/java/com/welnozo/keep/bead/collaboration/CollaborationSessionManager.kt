/*
 * Runs one side of a LAN bead-canvas room, as the host or as a guest, and holds that side's
 * canvas, connection state and edit history for the UI. Transport callbacks are posted to the main
 * thread and passed to message and session handlers. Those handlers call back into the public
 * methods here. A local stroke gathers its cells in localCells and pendingCells until it is
 * sealed. It is then applied to the canvas, sent as a strokeDelta followed by a strokeSeal, and
 * recorded for undo. The host passes remote strokes through SnapshotSyncer's queue and follows
 * them with debounced grid snapshots. A guest applies remote strokes directly, queues those that
 * arrive before any canvas, and buffers strokes drawn while offline until markSynced replays them.
 */
package com.welnozo.keep.bead.collaboration

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.AckedRevision
import com.welnozo.keep.obfuscated.Artwork
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.CollaborationSyncState
import com.welnozo.keep.obfuscated.EditorSessionManager
import com.welnozo.keep.obfuscated.GridSnapshotDecoder
import com.welnozo.keep.obfuscated.GridSnapshotMeta
import com.welnozo.keep.obfuscated.AwaitingAck
import com.welnozo.keep.obfuscated.CollabPreviewRepository
import com.welnozo.keep.obfuscated.CollabRole
import com.welnozo.keep.obfuscated.ConnectTimeoutWatchdog
import com.welnozo.keep.obfuscated.waitForSessionConnect
import com.welnozo.keep.obfuscated.CollabRoomState
import com.welnozo.keep.obfuscated.CollaborationMember
import com.welnozo.keep.obfuscated.DiscoveredRoom
import com.welnozo.keep.obfuscated.GridSnapshotPayload
import com.welnozo.keep.obfuscated.HostStrokeTask
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.LanDiscoveryHub
import com.welnozo.keep.obfuscated.LanMessageHandler
import com.welnozo.keep.obfuscated.MessageKind
import com.welnozo.keep.obfuscated.NicknameAnnouncePayload
import com.welnozo.keep.obfuscated.OfflineBuffer
import com.welnozo.keep.obfuscated.OfflineCells
import com.welnozo.keep.obfuscated.OfflineStroke
import com.welnozo.keep.obfuscated.PixelArtProject
import com.welnozo.keep.obfuscated.ProjectSyncCodec
import com.welnozo.keep.obfuscated.ProtocolJson
import com.welnozo.keep.obfuscated.RemoteCursor
import com.welnozo.keep.obfuscated.SessionPayloadCodec
import com.welnozo.keep.obfuscated.RequestGridSnapshotPayload
import com.welnozo.keep.obfuscated.SessionHelloPayload
import com.welnozo.keep.obfuscated.SessionStateHandler
import com.welnozo.keep.obfuscated.SnapshotAckPayload
import com.welnozo.keep.obfuscated.SnapshotSyncer
import com.welnozo.keep.obfuscated.StrokeCell
import com.welnozo.keep.obfuscated.StrokeDeltaPayload
import com.welnozo.keep.obfuscated.StrokeSealPayload
import com.welnozo.keep.obfuscated.UndoEntry
import com.welnozo.keep.obfuscated.getCollaborationPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.UUID

/**
 * An AndroidViewModel, so every coroutine started on viewModelScope here (preview saves, resend
 * delays, watchdogs, rejoin waits) is cancelled once the view model is cleared; onCleared also
 * stops the transport.
 */
class CollaborationSessionManager(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Public because the message and session handlers reach it through this instance; init wires
     * its lanTransport callbacks, and rooms and peerIds below are read straight from it.
     */
    @JvmField val transport = LanDiscoveryHub(application)
    /**
     * Used only to look up the stored artwork of a hosted project after it is saved.
     */
    private val roomRepository = ArtworkStorage.getInstance(application)
    /**
     * Writes and reads the room preview; writes happen off the main thread through savePreview.
     */
    private val previewRenderer = CollabPreviewRepository.getInstance(application)
    /**
     * Holds the synced revision, the ack state (AwaitingAck or AckedRevision) and the host stroke
     * queue; resetSession, resetCollaborationState and rejoinRoom reset it.
     */
    @JvmField val syncController = SnapshotSyncer(viewModelScope)

    /**
     * Most permission checks below switch on this phase; hasEditableSession tests its ordinal, so
     * reordering CollabRoomState entries changes that check.
     */
    @JvmField val sessionPhase = MutableStateFlow(CollabRoomState.Idle)

    @JvmField val role = MutableStateFlow(CollabRole.None)

    /**
     * Starts at a built-in default and is replaced by loadLocalNickname when a non-blank name is
     * stored.
     */
    @JvmField val nickname = MutableStateFlow("拼豆玩家")

    @JvmField val statusMessage = MutableStateFlow("")

    @JvmField val error = MutableStateFlow<String?>(null)

    @JvmField val roomName = MutableStateFlow("")

    @JvmField val pendingProject = MutableStateFlow<PixelArtProject?>(null)

    @JvmField val currentProject = MutableStateFlow<PixelArtProject?>(null)

    /**
     * Mirrors beadsRevision of the canvas last applied through applyCanvasState; resetSession puts
     * it back to 0.
     */
    @JvmField val currentRevision = MutableStateFlow(0L)

    @JvmField val previewBitmap = MutableStateFlow<Bitmap?>(null)

    @JvmField val participants = MutableStateFlow<List<CollaborationMember>>(emptyList())

    /** Remote cursors by peer id. */
    @JvmField val cellLockState = MutableStateFlow<Map<String, RemoteCursor>>(emptyMap())

    /**
     * Passes the transport's discovered list through unchanged; rejoinRoom suspends on it until
     * the wanted endpoint appears.
     */
    val discoveredRooms: StateFlow<List<DiscoveredRoom>> = transport.rooms

    private val _strokeEvents =
        MutableSharedFlow<StrokeDeltaPayload>(replay = 1, extraBufferCapacity = 16)
    val strokeEvents: SharedFlow<StrokeDeltaPayload> = _strokeEvents.asSharedFlow()

    /** Guest: deltas received while no canvas yet (host hasn't sent snapshot). */
    private val queuedStrokes = ArrayDeque<StrokeDeltaPayload>()

    /**
     * Sent in every envelope; rejoinRoom and onHostEndedRoom replace it with a fresh UUID, and
     * requestGridSnapshot defers while it is empty.
     */
    @JvmField internal var sessionId: String = UUID.randomUUID().toString()
    /**
     * Empty until the init coroutine has read or created the stored id, so envelopes sent before
     * then carry an empty author; settleOwnStroke matches echoes against this value.
     */
    @JvmField internal var localAuthorId: String = ""
    /**
     * Hash of the canvas last applied or broadcast, set by applyCanvasState and broadcastSnapshot.
     */
    @JvmField internal var lastProjectKey: String = ""
    /**
     * Ids of strokes this side sealed, plus strokes a guest has already applied; a later
     * strokeDelta with one of these ids is treated as an echo and is not applied again.
     */
    @JvmField internal val sentStrokeIds = mutableSetOf<String>()
    @JvmField internal val pendingStrokeIds = mutableSetOf<String>()
    /**
     * Stroke ids named by revert payloads; any later copy of such a stroke is dropped by
     * handleStrokeDelta.
     */
    private val voidedStrokeIds = mutableSetOf<String>()
    /**
     * Guest: per author, the id of the last non-revert stroke applied; an undo or revert from that
     * author moves it into voidedStrokeIds.
     */
    private val lastForwardByAuthor = mutableMapOf<String, String>()
    /**
     * Holds at most MAX_OFFLINE_BUFFER (6) entries; a non-null result from push is shown through
     * error.
     */
    private val offlineBuffer = OfflineBuffer(MAX_OFFLINE_BUFFER)
    /**
     * Capped at MAX_UNDO_HISTORY (30) entries; the oldest entry is dropped first.
     */
    private val undoHistory = ArrayDeque<UndoEntry>()

    /** Cell values before the current stroke touched them, keyed by "row,col". */
    private val pendingCells = mutableMapOf<String, StrokeCell>()

    /** Cells of the stroke that is still being drawn, keyed by "row,col". */
    private val localCells = mutableMapOf<String, StrokeCell>()

    @JvmField val isSyncing = MutableStateFlow(false)
    /**
     * Kept equal to the buffer size by updateOfflineBufferCount after every change made here.
     */
    @JvmField val offlineBufferCount = MutableStateFlow(0)
    @JvmField val pendingRestoreState = MutableStateFlow<Long?>(null)
    @JvmField val pendingApproval = MutableStateFlow<String?>(null)
    /**
     * Kept equal to undoHistory.size by updateUndoStackCount.
     */
    @JvmField val undoStackCount = MutableStateFlow(0)
    @JvmField val isBusy = MutableStateFlow(false)
    /**
     * True from rejoinRoom until markSynced or endSession; while set, failGuestJoin and cancelJoin
     * keep the canvas through endSession instead of dropping it.
     */
    @JvmField val rejoinPending = MutableStateFlow(false)

    val peerIds: StateFlow<Set<String>> = transport.peerIds

    /**
     * Guest ack watchdog started by guestSettleInflightEdit; cancelled by clearGuestInflight and
     * by the resets.
     */
    @JvmField internal var guestInflightJob: Job? = null
    /**
     * Time of the last snapshot request that was sent, for the 1000 ms cooldown in
     * requestGridSnapshot.
     */
    @JvmField internal var lastSnapshotRequestMs: Long = 0
    /**
     * Set when a snapshot request could not go out for lack of a sessionId; cleared on the next
     * request that does go out.
     */
    @JvmField internal var snapshotDeferred: Boolean = false
    /**
     * Compared in applyReceivedSnapshot to spot a repeated snapshot; resetCollaborationState
     * zeroes it.
     */
    @JvmField internal var lastAppliedWireRev: Long = 0
    /**
     * Guest's only send target; while it is null, sendEnvelope and sendCriticalEnvelope drop guest
     * messages and hasGuestNetworkConnection is false.
     */
    @JvmField internal var hostEndpoint: String? = null
    /**
     * Called once by markSynced with the first synced canvas, then cleared; failGuestJoin,
     * cancelJoin and endSession clear it without calling it.
     */
    @JvmField internal var onJoined: ((PixelArtProject) -> Unit)? = null
    /**
     * Keep-alive coroutine; startSyncLoop replaces it and stopSyncLoop cancels it.
     */
    @JvmField internal var syncLoopJob: Job? = null
    @JvmField internal var joinStartedAtMs: Long = 0
    @JvmField internal var lastHelloAtMs: Long = 0
    @JvmField internal var pendingSnapshotRevision: Long? = null
    @JvmField internal var lastSeenTimestamp: Long = 0
    /**
     * Raised by markLocalEditing and never lowered by it; the resets zero it.
     */
    @JvmField internal var suppressUntilMs: Long = 0
    /**
     * End of the window after a local stroke during which applyReceivedSnapshot does not replace a
     * guest's canvas.
     */
    @JvmField internal var localEditDeadlineMs: Long = 0
    @JvmField internal var lastRoomName: String? = null
    /**
     * Id of the stroke still being drawn; null once it is sealed or cleared, and canUndo needs it
     * to be null.
     */
    @JvmField internal var lastStrokeId: String? = null
    /**
     * The last canvas kept after the room closed, so a closed-room guest can still show it and
     * rejoin with it.
     */
    @JvmField internal var lastKnownProject: PixelArtProject? = null
    @JvmField internal var pendingRevision: Long? = null
    @JvmField internal var pendingRestoreJob: Job? = null
    @JvmField internal var handshakeTimeoutJob: Job? = null
    @JvmField internal var joinJob: Job? = null
    @JvmField internal var connectRetryJob: Job? = null
    @JvmField internal var snapshotBroadcastJob: Job? = null
    /**
     * Endpoint a rejoin connected to; onPeerDisconnected uses it to recognise the host when no
     * host member is listed.
     */
    @JvmField internal var rejoinEndpoint: String? = null
    @JvmField internal var reconnecting: Boolean = false
    @JvmField internal var lastRejoinAttemptMs: Long = 0
    /**
     * Guest strokes sent and not yet echoed or acked; canGuestEdit limits it to
     * MAX_GUEST_INFLIGHT_EDITS.
     */
    @JvmField internal var guestInflightCount: Int = 0
    @JvmField internal var rejoinWaitJob: Job? = null
    /** Guest: the first connect dropped before any canvas arrived; the grace wait. */
    @JvmField internal var graceJob: Job? = null
    /** Host: when a state checksum mismatch last triggered a resync. */
    @JvmField internal var lastPublishedRev: Long = 0
    /** Guest: when a snapshotReady notice last led to a request, and its revision. */
    @JvmField internal var lastTickTime: Long = 0
    @JvmField internal var cachedRevision: Long? = null
    /** Nonce of the last ping sent; the matching pong gives the round trip. */
    @JvmField internal var lastPingNonce: String? = null
    /** Last measured round trip to the peer, in ms. */
    @JvmField val searchState = MutableStateFlow<Int?>(null)

    init {
        // Rooms run on the LAN transport only (Nearby Connections is not available here).
        val lanTransport = transport.lanTransport
        val headerErrorHandler = LanMessageHandler(this, 2)
        // Unlike the listeners below, this one runs the handler on the transport's calling thread
        // without posting to main.
        lanTransport.stateListener = { endpointId, headerHex -> headerErrorHandler.invoke(endpointId, headerHex) }
        val payloadHandler = LanMessageHandler(this, 3)
        // Transport events arrive on IO threads but the canvas is only written on the main thread,
        // so they are handled there, in arrival order: a check against the canvas then always sees
        // the canvas it acts on (a snapshot can no longer land after a stroke drawn meanwhile).
        val main = lanTransport.mainHandler
        lanTransport.peerListener = { endpointId, bytes -> main.post { payloadHandler.invoke(endpointId, bytes) } }
        lanTransport.eventSink = { endpointId, connected, _ -> main.post { onPeerConnected(endpointId, connected) } }
        val disconnectedHandler = SessionStateHandler(this, 0)
        lanTransport.lanSocketHandler = { endpointId -> main.post { disconnectedHandler.invoke(endpointId) } }

        // Nickname loading and peer-id creation run as separate coroutines, each suspending on
        // DataStore, so neither is guaranteed to finish before the first message is sent.
        viewModelScope.launch {
            loadLocalNickname()
        }

        // Host-side revision advances made by the sync controller go through applyProjectOnMain,
        // so the canvas, its hash and currentRevision follow them.
        syncController.onHostAdvance = { project, _ -> applyProjectOnMain(project) }

        viewModelScope.launch {
            localAuthorId = loadOrCreatePeerId()
        }
    }

    /** Host: sends [bytes] to every peer except [exceptPeerId]; guest: sends to [targetEndpoint]. */
    internal fun sendToPeers(targetEndpoint: String?, bytes: ByteArray, exceptPeerId: String?) {
        // Host: the peer list is read afresh on every call, so a delayed resend reaches the peers
        // connected at that moment.
        if (role.value == CollabRole.Host) {
            val peers = transport.peerIds.value
                .filter { peerId ->
                    if (exceptPeerId == null) return@filter true
                    // Compares both the raw and the prefix-stripped id, because transport ids may
                    // carry the lan: prefix while the excluded id is bare; for peers lan:abc and
                    // lan:def, excluding abc leaves only lan:def.
                    peerId != exceptPeerId && stripPeerPrefix(peerId) != exceptPeerId
                }
            if (peers.isEmpty()) return
            peers.forEach { transport.sendTo(it, bytes) }
        } else {
            // The guest path needs a non-null target; sendCriticalEnvelope returns before this for
            // a guest without hostEndpoint.
            transport.sendTo(targetEndpoint!!, bytes)
        }
    }

    internal suspend fun savePreview(project: PixelArtProject) {
        // Rendering and writing the preview runs on the IO dispatcher, so callers on main are not
        // blocked.
        withContext(Dispatchers.IO) {
            previewRenderer.savePreview(project)
        }
    }

    /** A join that never reached a synced canvas drops the guest back to browsing. */
    fun failGuestJoin(message: String) {
        // A failed rejoin still holds a canvas worth keeping, so it ends in the closed-room state
        // instead of dropping back to browsing.
        if (rejoinPending.value) {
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
        // Teardown order: the link is dropped, the error is published, canvas and sync state are
        // cleared, and then the phase moves to Browsing and discovery starts again.
        transport.disconnect()
        error.value = message
        resetCollaborationState()
        role.value = CollabRole.None
        sessionPhase.value = CollabRoomState.Browsing
        statusMessage.value = "正在搜索附近房间…"
        resumeBrowsing()
    }

    internal suspend fun loadLocalNickname() {
        // Reads only the first emission of the preferences flow, a one-time read rather than a
        // subscription.
        val preferences = getApplication<Application>().getCollaborationPrefs().data.first()
        val saved = preferences[stringPreferencesKey("collaboration_local_nickname")]
        // A missing or blank stored name leaves the default nickname in place.
        if (saved != null && !saved.isBlank()) {
            nickname.value = saved
        }
    }

    /** The lobby's nickname field: shown at once, and stored (trimmed, unless blank) for the next visit. */
    fun updateNickname(value: String) {
        nickname.value = value
        // A blank entry is shown but not stored, so the previously stored name comes back on the
        // next visit.
        if (value.isBlank()) return
        viewModelScope.launch {
            // The value is stored trimmed while the untrimmed value stays on screen for this
            // visit.
            getApplication<Application>().getCollaborationPrefs().edit { it[stringPreferencesKey("collaboration_local_nickname")] = value.trim() }
        }
    }

    /**
     * Returns the stored stable id, or creates and stores one on first use, so the id stays the
     * same across launches.
     */
    internal suspend fun loadOrCreatePeerId(): String {
        val key = stringPreferencesKey("collaboration_stable_peer_id")
        val preferences = getApplication<Application>().getCollaborationPrefs().data.first()
        val saved = preferences[key]
        if (saved == null || saved.isBlank()) {
            // The prefix is 8 characters, so take(20) keeps the first 12 characters of the UUID,
            // for example android-1b4e28ba-2fa1.
            val created = "android-${UUID.randomUUID()}".take(20)
            getApplication<Application>().getCollaborationPrefs().edit { it[key] = created }
            return created
        }
        return saved
    }

    /**
     * Must run on the main thread (see applyProjectOnMain); besides the canvas it updates the hash
     * and revision, and saves a preview in the background.
     */
    internal fun applyCanvasState(project: PixelArtProject) {
        currentProject.value = project
        lastProjectKey = ProjectSyncCodec.projectHash(project)
        currentRevision.value = project.beadsRevision
        viewModelScope.launch {
            savePreview(project)
        }
    }

    /**
     * A host may edit only while Hosting or Synced; a guest may edit while online and permitted,
     * or offline with its cached canvas.
     */
    fun canEdit(): Boolean {
        if (isRoomEnded()) return false
        if (isHost()) {
            return sessionPhase.value == CollabRoomState.Hosting ||
                sessionPhase.value == CollabRoomState.Synced
        }
        return canGuestEdit() || isGuestOfflineCacheActive()
    }

    /**
     * True for a guest holding a canvas in Synced or Disconnected whose link to hostEndpoint is
     * gone; strokes drawn then go to the offline buffer.
     */
    fun isGuestOfflineCacheActive(): Boolean {
        return role.value == CollabRole.Guest &&
            currentProject.value != null &&
            !isRoomEnded() &&
            (sessionPhase.value == CollabRoomState.Synced || sessionPhase.value == CollabRoomState.Disconnected) &&
            !hasGuestNetworkConnection()
    }

    /**
     * For a guest, editing needs Synced and a live host link; below 6 inflight strokes it is
     * always allowed. With 6 or more, it waits until the sync controller leaves AwaitingAck,
     * through an echo, an ack or the 5 s watchdog.
     */
    fun canGuestEdit(): Boolean {
        if (currentProject.value == null) return false
        if (role.value == CollabRole.None) return false
        if (isRoomEnded()) return false
        if (role.value == CollabRole.Host) {
            return sessionPhase.value == CollabRoomState.Hosting ||
                sessionPhase.value == CollabRoomState.Synced
        }
        if (sessionPhase.value != CollabRoomState.Synced) return false
        if (!hasGuestNetworkConnection()) return false
        // Below the inflight limit the guest may keep drawing without waiting for acks.
        if (guestInflightCount < MAX_GUEST_INFLIGHT_EDITS) return true
        // At the limit, editing continues only once the sync controller no longer awaits an ack.
        return syncController.state !is AwaitingAck
    }

    fun hasRoomPeers(): Boolean = transport.peerIds.value.isNotEmpty()

    fun hasEditableSession(): Boolean =
        (currentProject.value != null &&
            role.value != CollabRole.None &&
            when (sessionPhase.value.ordinal) {
                // Ordinals of CollabRoomState entries that count as an editable room phase; the
                // other two branches let a guest keep a closed-room canvas, or one being rejoined,
                // on screen.
                1, 3, 4, 5, 6 -> true
                else -> false
            }) ||
            (
                role.value == CollabRole.Guest &&
                    sessionPhase.value == CollabRoomState.RoomClosed &&
                    (currentProject.value ?: lastKnownProject) != null
                ) ||
            (
                role.value == CollabRole.Guest &&
                    sessionPhase.value == CollabRoomState.Connecting &&
                    rejoinPending.value &&
                    (currentProject.value ?: lastKnownProject) != null
                )

    /** Guest: a lost connection to the host ends the room; returns true when handled. */
    fun onPeerDisconnected(endpointId: String): Boolean {
        // Only a guest whose room is still open handles the drop; otherwise false is returned and
        // the caller decides.
        if (role.value != CollabRole.Guest) return false
        if (sessionPhase.value == CollabRoomState.RoomClosed) return false
        // The host is identified in this order: the host member in participants, then the rejoin
        // endpoint, then hostEndpoint.
        val hostId = participants.value.firstOrNull { it.isHost }?.peerId ?: rejoinEndpoint ?: hostEndpoint
        val isOtherPeer = if (hostId != null) {
            hostId != endpointId && stripPeerPrefix(hostId) != stripPeerPrefix(endpointId)
        } else {
            true
        }
        // A drop of some other peer is ignored while the host link still stands; with no known
        // host, every drop counts as another peer's, so it only ends the room once the host link
        // is also gone.
        if (isOtherPeer && hasGuestNetworkConnection()) return false
        // Only a guest that was synced, connecting or already disconnected moves to the closed
        // room here.
        if (sessionPhase.value !in setOf(
                CollabRoomState.Synced,
                CollabRoomState.Connecting,
                CollabRoomState.Disconnected,
            )
        ) {
            return false
        }
        error.value = null
        // The canvas is saved in the background. onHostEndedRoom keeps currentProject, so the
        // save still finds it.
        viewModelScope.launch {
            currentProject.value?.let { saveProjectLocally(it) }
        }
        onHostEndedRoom()
        return true
    }

    fun isRoomEnded(): Boolean = role.value == CollabRole.Guest &&
        sessionPhase.value == CollabRoomState.RoomClosed

    fun isHost(): Boolean = role.value == CollabRole.Host

    /**
     * A host or an outsider counts as connected when any peer is linked; a guest needs its exact
     * hostEndpoint among the peer ids, without prefix stripping.
     */
    fun hasGuestNetworkConnection(): Boolean {
        if (role.value != CollabRole.Guest) return hasRoomPeers()

        val hostEndpointSnapshot = hostEndpoint ?: return false
        return transport.peerIds.value.contains(hostEndpointSnapshot)
    }

    fun isHostSessionActive(): Boolean {
        if (role.value == CollabRole.Host && currentProject.value != null) {
            if (sessionPhase.value == CollabRoomState.Hosting || sessionPhase.value == CollabRoomState.Synced) {
                return true
            }
        }
        return false
    }

    /**
     * Tears down to Idle with no role: jobs, sync controller, transport, endpoints, stroke ids,
     * edit buffers, cursors and participants.
     */
    fun resetSession() {
        stopSyncLoop()
        snapshotBroadcastJob?.cancel()
        snapshotBroadcastJob = null
        cancelPendingRestore()
        cancelRejoinWait()
        rejoinPending.value = false
        previewBitmap.value = null
        guestInflightJob?.cancel()
        guestInflightCount = 0
        syncController.reset()
        lastKnownProject = null
        pendingApproval.value = null
        transport.stopAll()
        hostEndpoint = null
        rejoinEndpoint = null
        onJoined = null
        sentStrokeIds.clear()
        pendingStrokeIds.clear()
        clearEditBuffers()
        cellLockState.value = emptyMap()
        role.value = CollabRole.None
        sessionPhase.value = CollabRoomState.Idle
        roomName.value = ""
        currentRevision.value = 0L
        participants.value = emptyList()
        statusMessage.value = ""
    }

    fun leaveRoom() {
        // A host's leave (the HUD's 结束) ends the room for its guests, as its stop does.
        if (isHost()) return stop()
        // A guest already in a closed room has no live link, so a full reset is all that is
        // needed.
        if (sessionPhase.value == CollabRoomState.RoomClosed) {
            resetSession()
            statusMessage.value = "已离开房间"
            return
        }
        if (role.value == CollabRole.Guest) {
            // An unsealed stroke is sealed before leaving, but only if it can still be sent or
            // cached offline; it goes out before transport.stopAll so the link is still open.
            if (localCells.isNotEmpty()) {
                val current = lastStrokeId
                val strokeId = if (current != null && current.isNotEmpty()) {
                    current
                } else {
                    UUID.randomUUID().toString()
                }
                val cells = localCells.values.toList()
                if (cells.isNotEmpty() &&
                    (isHost() || isGuestOfflineCacheActive() ||
                        sessionPhase.value == CollabRoomState.Synced && syncController.isAcked())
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
            // Every link and search is stopped before the canvas state is cleared and the phase
            // set to Idle; a caller with no role falls through all branches unchanged.
            transport.stopAll()
            resetCollaborationState()
            sessionPhase.value = CollabRoomState.Idle
            role.value = CollabRole.None
            roomName.value = ""
            participants.value = emptyList()
            statusMessage.value = "已离开房间"
            error.value = null
        }
    }

    /**
     * The collaboration screen stopped for real (left or backgrounded): a host tells the guests
     * the room ended, a guest leaves, and every link and search stops.
     */
    fun stop() {
        // The sessionEnd broadcast is sent before resetSession stops the transport, so guests
        // still receive it.
        if (isHost()) {
            sendEnvelope(MessageKind.sessionEnd, "")
        } else {
            leaveRoom()
        }
        // Runs for both roles; for a guest this follows leaveRoom's own teardown.
        resetSession()
    }

    fun markLocalEditing() {
        // For example, a stroke sealed at 10_000 ms sets the deadline to 13_000 ms;
        // suppressUntilMs only moves forward.
        val end = System.currentTimeMillis() + LOCAL_EDIT_SUPPRESS_MS
        localEditDeadlineMs = end
        suppressUntilMs = maxOf(suppressUntilMs, end)
    }

    /** Guest: counts one more unacknowledged stroke and restarts the ack watchdog. */
    private fun guestSettleInflightEdit() {
        // Each call restarts the 5 s watchdog, so the count falls back to 0 only 5000 ms after the
        // last unacknowledged stroke unless an echo or ack settles it first.
        if (role.value != CollabRole.Guest) return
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
        // Outside a room nothing is saved; the role decides the import source recorded with the
        // project.
        val role = role.value
        if (role == CollabRole.None) return null
        val source = if (role == CollabRole.Host) ImportSource.collabHost else ImportSource.collabGuest
        // The in-memory preview is used when present, otherwise the stored one is loaded.
        val bitmap = previewBitmap.value ?: previewRenderer.loadPreview()
        EditorSessionManager.getInstance(getApplication())
            .activateProject(project, source, bitmap, sessionId, true)
        // Only the host gets the stored artwork back, looked up by project id, so saveHostProject
        // reports true only for a host.
        if (role != CollabRole.Host) return null
        return roomRepository.findArtwork(project.projectId)
    }

    suspend fun saveHostProject(): Boolean {
        if (role.value != CollabRole.Host) return false
        val project = currentProject.value ?: return false
        return saveProjectLocally(project) != null
    }

    fun clearIdleStatus() {
        if (role.value == CollabRole.Host) return
        if (sessionPhase.value == CollabRoomState.Idle) {
            statusMessage.value = ""
        }
    }

    /**
     * Two-phase: unsealed calls only gather cells and their before-values. The sealed call applies
     * the stroke, sends or buffers it, and records it for undo. revertsStrokeId marks the stroke
     * as an undo of an earlier one.
     */
    fun publishLocalStroke(strokeId: String, cells: List<StrokeCell>, sealed: Boolean, revertsStrokeId: String? = null) {
        // Unsealed cells are not drawn onto currentProject; they wait in localCells until the
        // sealing call.
        if (!sealed) {
            if (cells.isEmpty()) return
            // Outside a room drawing is always accepted; inside one the edit rights must hold.
            if (!canEdit() && role.value != CollabRole.None) return
            cells.forEach { cell ->
                markPending(cell.y, cell.x)
                localCells["${cell.y},${cell.x}"] = cell
            }
            lastStrokeId = strokeId
            return
        }

        // With an empty cells argument, the sealing call sends the cells gathered by earlier
        // unsealed calls.
        if (strokeId.isEmpty()) return
        // An empty cells argument means the cells gathered by the unsealed calls are sent.
        val cellsToSend = cells.takeIf { it.isNotEmpty() } ?: localCells.values.toList()
        if (cellsToSend.isEmpty()) return

        // A host that cannot edit drops the sealed stroke before anything is applied or sent.
        if (role.value == CollabRole.Host && !canEdit()) {
            Log.w(TAG, "publishLocalStroke dropped sealed cells=${cellsToSend.size} (cannot edit)")
            return
        }
        // The sealed cells are recorded again so the undo pairs built below also cover cells that
        // only arrive with the sealing call.
        cellsToSend.forEach { cell ->
            markPending(cell.y, cell.x)
            localCells["${cell.y},${cell.x}"] = cell
        }
        lastStrokeId = strokeId
        // The flag passed after revertsStrokeId is true for an undo, so handleStrokeDelta on peers
        // voids the author's last forward stroke as well.
        val payload = StrokeDeltaPayload(strokeId, localAuthorId, cellsToSend, revertsStrokeId, revertsStrokeId != null)
        val base = currentProject.value
        if (base == null) {
            Log.w(TAG, "publishLocalStroke dropped sealed cells=${cellsToSend.size} (no canvas)")
            return
        }
        // The host first offers the stroke to the sync controller, and paints the cells directly
        // when it is refused; a guest paints at once, before any ack.
        when (role.value) {
            CollabRole.Host -> {
                val result = syncController.tryApplyLocal(base, payload) { applyProjectOnMain(it) }
                if (!result) applyLocalCells(cellsToSend)
            }
            else -> applyLocalCells(cellsToSend)
        }
        // Opens the 3 s window during which an incoming snapshot does not overwrite this stroke on
        // a guest.
        markLocalEditing()
        if (strokeId.isNotEmpty()) sentStrokeIds.add(strokeId)
        // The id is already in sentStrokeIds, so when the stroke is echoed back it settles the ack
        // instead of being drawn again.
        val canSend = canGuestEdit()
        if (canSend) {
            Log.i(
                TAG,
                "strokeDelta out cells=${cellsToSend.size} rev=${currentProject.value?.beadsRevision} sealed=$strokeId",
            )
            sendCriticalEnvelope(
                MessageKind.strokeDelta,
                ProtocolJson.json.encodeToString(StrokeDeltaPayload.serializer(), payload),
                null,
            )
            // Only a guest counts inflight strokes; the host is the authority and waits for no
            // ack.
            if (role.value == CollabRole.Guest) {
                guestSettleInflightEdit()
            }
        } else if (isGuestOfflineCacheActive()) {
            // Offline guests keep the full payload so it can be sent unchanged, and replayed onto
            // the next synced canvas.
            val entry = OfflineStroke(payload)
            offlineBuffer.push(entry)?.let { violation ->
                error.value = violation
            }
            updateOfflineBufferCount()
            statusMessage.value = "已离线缓存 ${offlineBuffer.entries.size} 笔，恢复后自动同步"
        }
        // The seal follows the delta and is sent once, with no resend.
        if (canSend) {
            sendEnvelope(
                MessageKind.strokeSeal,
                ProtocolJson.json.encodeToString(StrokeSealPayload.serializer(), StrokeSealPayload(strokeId)),
            )
        }
        // Undo pairs are built only from cells whose before-value was recorded. For example, a
        // cell at x=3, y=2 turned from color 0 to 5 gives before (3, 2, 0) and after (3, 2, 5).
        val prev = mutableListOf<StrokeCell>()
        val next = mutableListOf<StrokeCell>()
        val iterator = localCells.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val cell = entry.value
            // markPending records nothing while there is no canvas, so such cells are left out of
            // the undo entry.
            val before = pendingCells[key] ?: continue
            prev.add(before)
            next.add(cell)
        }
        pendingCells.clear()
        if (prev.isNotEmpty()) {
            undoHistory.addLast(UndoEntry(strokeId, revertsStrokeId, prev, next))
            // With 30 entries already stored, sealing one more stroke drops the oldest.
            while (undoHistory.size > MAX_UNDO_HISTORY) undoHistory.removeFirst()
            updateUndoStackCount()
        }
        lastStrokeId = null
        localCells.clear()
        // Each sealed stroke also tries to send the strokes buffered while offline, if the link is
        // back.
        flushOfflineStrokes()
    }

    /** Critical broadcast: sent at once and, except for stroke deltas, resent once more. */
    fun sendCriticalEnvelope(kind: MessageKind, payload: String, exceptPeerId: String?) {
        // Encoded once; both sends use the same bytes.
        val bytes = SessionPayloadCodec.encodePayload(kind, sessionId, localAuthorId, payload)
        // The target is captured now, so the resend goes to the same endpoint even if hostEndpoint
        // changes within the 300 ms.
        val targetEndpoint = if (role.value == CollabRole.Host) null else hostEndpoint
        if (role.value == CollabRole.Guest && targetEndpoint == null) {
            Log.w(TAG, "sendCriticalEnvelope dropped ${kind.name}: guest endpoint null")
            return
        }
        sendToPeers(targetEndpoint, bytes, exceptPeerId)
        // Stroke deltas go out once; every other kind is sent a second time 300 ms later.
        if (kind != MessageKind.strokeDelta) {
            viewModelScope.launch {
                delay(CRITICAL_RESEND_DELAY_MS)
                sendToPeers(targetEndpoint, bytes, exceptPeerId)
            }
        }
    }

    /** Remembers the cell's value before the current stroke changes it. */
    private fun markPending(row: Int, col: Int) {
        // Key format row,col, the same as localCells uses.
        val key = "$row,$col"
        // Only the first touch of a cell within a stroke is recorded, so its before-value is the
        // state before the stroke.
        if (pendingCells.containsKey(key)) return
        val project = currentProject.value ?: return
        // beads is indexed column first; a cell outside the grid counts as color 0.
        val bead = project.beads.getOrNull(col)?.getOrNull(row)
        pendingCells[key] = StrokeCell(col, row, bead?.colorIndex ?: 0, null)
    }

    /** Host: keeps [bitmap] (null keeps the current one) as the room's preview and saves the room. */
    fun uploadPreview(bitmap: Bitmap?) {
        if (!isHost()) return
        viewModelScope.launch {
            if (bitmap != null) previewBitmap.value = bitmap
            saveHostProject()
        }
    }

    /**
     * Guest only; an empty sessionId defers the request, and non-forced requests within 1000 ms of
     * the last one are skipped.
     */
    fun requestGridSnapshot(reason: String, force: Boolean) {
        if (role.value != CollabRole.Guest) return
        if (sessionId.isEmpty()) {
            snapshotDeferred = true
            Log.d(TAG, "requestGridSnapshot deferred reason=$reason (no sessionId)")
            return
        }
        val now = System.currentTimeMillis()
        // For example, with a request at 5_000 ms, a new one at 5_600 ms is skipped unless forced,
        // while one at 6_000 ms goes out.
        if (!force && now - lastSnapshotRequestMs < SNAPSHOT_REQUEST_COOLDOWN_MS) {
            Log.d(TAG, "requestGridSnapshot skipped cooldown reason=$reason")
            return
        }
        snapshotDeferred = false
        lastSnapshotRequestMs = now
        val payload = RequestGridSnapshotPayload(reason)
        Log.d(TAG, "requestGridSnapshot reason=$reason localRev=${currentProject.value?.beadsRevision}")
        sendEnvelope(
            MessageKind.requestGridSnapshot,
            ProtocolJson.json.encodeToString(RequestGridSnapshotPayload.serializer(), payload),
        )
    }

    fun requestGuestPull() {
        if (role.value != CollabRole.Guest) return
        // Only a guest still connecting or disconnected asks; the request is not forced, so the
        // cooldown applies.
        if (sessionPhase.value != CollabRoomState.Connecting &&
            sessionPhase.value != CollabRoomState.Disconnected
        ) {
            return
        }
        requestGridSnapshot("guest_pull", false)
    }

    /**
     * Clears the canvas and all sync and edit bookkeeping but leaves the transport, role and phase
     * for the caller to set.
     */
    fun resetCollaborationState() {
        previewBitmap.value = null
        currentProject.value = null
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

    /**
     * Discovery advertises the current nickname as it is at call time.
     */
    fun resumeBrowsing() {
        viewModelScope.launch {
            transport.startDiscovery(nickname.value)
        }
    }

    fun cancelJoin() {
        if (role.value == CollabRole.Guest && sessionPhase.value == CollabRoomState.Connecting) {
            if (rejoinPending.value) {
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
            role.value = CollabRole.None
            sessionPhase.value = CollabRoomState.Idle
            statusMessage.value = ""
        }
    }

    /** Guest: replays strokes drawn while offline once the host is reachable again. */
    private fun flushOfflineStrokes() {
        // The pending entries are copied and the buffer cleared before sending, so a later flush
        // cannot send them again.
        if (role.value == CollabRole.Guest && offlineBuffer.entries.isNotEmpty() && canFlushOfflineStrokes()) {
            viewModelScope.launch {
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
        if (role.value != CollabRole.Host) return
        // An immediate send also cancels any pending debounced one, so the same state is not sent
        // twice.
        if (immediate) {
            snapshotBroadcastJob?.cancel()
            snapshotBroadcastJob = null
            if (role.value == CollabRole.Host) {
                broadcastSnapshot(null)
            }
            return
        }
        // Each call restarts the 500 ms wait, so strokes 100 ms apart produce one snapshot 500 ms
        // after the last of them.
        snapshotBroadcastJob?.cancel()
        snapshotBroadcastJob = viewModelScope.launch {
            delay(HOST_SNAPSHOT_DEBOUNCE_MS)
            broadcastSnapshot(null)
        }
    }

    /** Host broadcasts to every peer; a guest sends to its host endpoint. */
    fun sendEnvelope(kind: MessageKind, payloadJson: String) {
        // Unlike sendCriticalEnvelope, the host's broadcast here excludes no peer and nothing is
        // resent.
        val bytes = SessionPayloadCodec.encodePayload(kind, sessionId, localAuthorId, payloadJson)
        if (role.value == CollabRole.Host) {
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
        // Only an echo of this guest's own stroke, arriving while an ack is awaited or strokes are
        // inflight, settles the ack.
        if (role.value != CollabRole.Guest) return
        if (payload.authorPeerId != localAuthorId) return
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
        // Nothing is sent without a canvas, and the hello after the snapshot is built from the
        // canvas as it is once the snapshot has gone out.
        val project = currentProject.value ?: return
        val header = GridSnapshotMeta(
            project.projectId,
            project.name,
            project.maxColors,
            project.originalAspectRatio,
            project.baseGridWidth,
            project.conversionVersion,
            project.createdAt,
        )
        val headerJson = GridSnapshotDecoder.jsonFormat.encodeToString(GridSnapshotMeta.serializer(), header)
        val headerBytes = headerJson.toByteArray(Charsets.UTF_8)
        val palette = project.colorPalette
        // Cells go column by column (beads[x][y]), the order GridSnapshotDecoder reads them in.
        val filledCells = ArrayList<Triple<Int, Int, Int>>()
        // Column-major scan of beads[x][y]; cells with color 0 are empty and are not listed.
        val rows = project.gridHeight
        val columns = project.gridWidth
        for (col in 0 until columns) {
            for (row in 0 until rows) {
                val colorIndex = project.beads.getOrNull(col)?.getOrNull(row)?.colorIndex ?: 0
                if (colorIndex > 0) {
                    filledCells.add(Triple(col, row, colorIndex))
                }
            }
        }
        // Sparse is chosen while 9 bytes per filled cell fit within one byte per grid cell: on a
        // 10x10 grid, 11 filled cells (99) are sparse and 12 (108) are dense.
        val denseSize = rows * columns
        // Sparse layout: 9 bytes per filled cell plus a 4-byte count.
        val sparse = filledCells.size * 9 <= denseSize
        val bodySize = if (sparse) filledCells.size * 9 + 4 else denseSize
        // Size is palette entries at 12 bytes each, the JSON header, 32 fixed bytes and the body;
        // big-endian order applies to every multi-byte field.
        val buffer = ByteBuffer.allocate(palette.size * 12 + headerBytes.size + 32 + bodySize)
            .order(ByteOrder.BIG_ENDIAN)
        // Fixed part: magic bytes, format byte 1, the sparse flag, the brand index, a zero byte
        // and the 8-byte revision, then four shorts for width, height, palette size and header
        // length.
        buffer.put(GridSnapshotDecoder.MAGIC_BYTES)
        buffer.put(1.toByte())
        buffer.put((if (sparse) 1 else 0).toByte())
        // indexOf gives -1 for an unknown brand, which is written as 0.
        val brandIndex = BeadBrand.entries.indexOf(project.beadBrand).takeIf { it >= 0 }
        buffer.put((brandIndex ?: 0).toByte())
        buffer.put(0.toByte())
        buffer.putLong(project.beadsRevision)
        // Width, height and counts are written as signed shorts, so values above 32767 wrap.
        buffer.putShort(columns.toShort())
        buffer.putShort(rows.toShort())
        buffer.putShort(palette.size.toShort())
        buffer.putShort(headerBytes.size.toShort())
        (buffer as Buffer).position(32)
        // The header JSON always starts at byte 32, whatever the fixed fields before it add up to.
        buffer.put(headerBytes)
        for (index in palette.indices) {
            val entry = palette[index]
            // Palette entries are numbered from 1, matching cell color indices, where 0 means
            // empty.
            buffer.put((index + 1).coerceIn(1, 255).toByte())
            val color = entry.color
            // Channels are floats from 0 to 1 scaled to bytes by truncation, so 0.5 becomes 127.
            buffer.put((color.red * 255.0f).toInt().coerceIn(0, 255).toByte())
            buffer.put((color.green * 255.0f).toInt().coerceIn(0, 255).toByte())
            buffer.put((color.blue * 255.0f).toInt().coerceIn(0, 255).toByte())
            // The bead id is cut to 8 ASCII bytes and zero-padded when shorter, so each entry
            // stays 12 bytes.
            val code = entry.beadId.take(8).toByteArray(Charsets.US_ASCII)
            val codeBytes = ByteArray(8)
            code.copyInto(codeBytes, endIndex = if (code.size <= 8) code.size else 8)
            buffer.put(codeBytes)
        }
        // Dense body: one byte per cell in the same column-major order; sparse body: a 4-byte
        // count then column short, row short and color byte per filled cell.
        if (!sparse) {
            for (col in 0 until columns) {
                for (row in 0 until rows) {
                    val colorIndex = project.beads.getOrNull(col)?.getOrNull(row)?.colorIndex ?: 0
                    buffer.put(colorIndex.coerceIn(0, 255).toByte())
                }
            }
        } else {
            // The count written is that of filled cells found by the scan above.
            buffer.putInt(filledCells.size)
            for ((col, row, colorIndex) in filledCells) {
                buffer.putShort(col.toShort())
                buffer.putShort(row.toShort())
                buffer.put(colorIndex.coerceIn(1, 255).toByte())
            }
        }
        // The whole backing array is sent, including any allocated bytes the body did not fill.
        val binary = buffer.array()
        val revision = project.beadsRevision
        // When java.util.Base64 fails, Android's encoder without line breaks is used instead.
        val encoded = runCatching { Base64.getEncoder().encodeToString(binary) }
            .getOrElse { android.util.Base64.encodeToString(binary, android.util.Base64.NO_WRAP) }
        val snapshotPayload = GridSnapshotPayload(revision, encoded)
        val snapshotJson = ProtocolJson.json.encodeToString(GridSnapshotPayload.serializer(), snapshotPayload)
        val wire = SessionPayloadCodec.encodePayload(MessageKind.gridSnapshot, sessionId, localAuthorId, snapshotJson)
        Log.i(
            TAG,
            "gridSnapshot out rev=${project.beadsRevision} grid=${columns}x$rows binary=${binary.size} wire=${wire.size}",
        )
        if (targetEndpoint != null) {
            transport.sendTo(targetEndpoint, wire)
        } else {
            transport.broadcast(wire)
        }
        // The hash is updated once the snapshot has gone out, so it matches what peers received.
        lastProjectKey = ProjectSyncCodec.projectHash(project)
        if (isHost()) {
            viewModelScope.launch {
                saveHostProject()
            }
        }
        // The hello gives room name, canvas name, revision and grid size.
        val latest = currentProject.value
        if (latest != null) {
            val hello = SessionHelloPayload(roomName.value, latest.name, latest.beadsRevision, latest.gridWidth, latest.gridHeight)
            val helloBytes = SessionPayloadCodec.encodePayload(
                MessageKind.sessionHello,
                sessionId,
                localAuthorId,
                ProtocolJson.json.encodeToString(SessionHelloPayload.serializer(), hello),
            )
            // A targeted send also announces the nickname to that peer; a broadcast does not.
            if (targetEndpoint != null) {
                transport.sendTo(targetEndpoint, helloBytes)
                announceNickname(targetEndpoint)
            } else {
                transport.broadcast(helloBytes)
            }
        }
    }

    /**
     * Also stops the ack watchdog, so it cannot reset the count later.
     */
    fun clearGuestInflight() {
        guestInflightCount = 0
        guestInflightJob?.cancel()
    }

    /**
     * Guests send this to the host; a host's call broadcasts it to all peers.
     */
    fun sendSnapshotAck(revision: Long) {
        val payload = SnapshotAckPayload(revision)
        sendEnvelope(
            MessageKind.snapshotAck,
            ProtocolJson.json.encodeToString(SnapshotAckPayload.serializer(), payload),
        )
    }

    /**
     * Sent to one endpoint when given, else broadcast to every peer.
     */
    fun announceNickname(targetEndpoint: String?) {
        val payload = NicknameAnnouncePayload(nickname.value)
        val bytes = SessionPayloadCodec.encodePayload(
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
        // The local flag is written first and then mirrored.
        reconnecting = value
        // The flag is mirrored into the transport so both agree.
        transport.reconnecting = value
    }

    private fun applyLocalCells(cells: List<StrokeCell>) {
        // The stroke is applied onto the latest canvas; without a canvas nothing happens.
        val project = currentProject.value ?: return
        applyProjectOnMain(ProjectSyncCodec.applyCellUpdates(project, cells))
    }

    fun setError(message: String?) {
        error.value = message
    }

    fun clearError() {
        error.value = null
    }

    /** Applies a snapshot received from [source]; a positive [wireRevision] overrides the project's own. */
    fun applyReceivedSnapshot(project: PixelArtProject, wireRevision: Long, source: String) {
        // For example, wire revision 0 with project revision 7 gives 7; wire revision 9 gives 9
        // whatever the project says.
        val revision = if (wireRevision > 0L) wireRevision else project.beadsRevision
        if (role.value == CollabRole.Guest) {
            val local = currentProject.value
            // A guest that already applied this wire revision and is at or beyond it only acks and
            // marks itself synced without redrawing.
            if (local != null && revision > 0L && revision == lastAppliedWireRev && local.beadsRevision >= revision) {
                sendSnapshotAck(revision)
                syncController.acknowledge(revision)
                syncController.markSettled()
                clearGuestInflight()
                markSynced(project)
                Log.d(TAG, "guest skip duplicate $source rev=$revision")
                return
            }
        }
        // Inside the 3 s local-edit window a guest never replaces its canvas: with strokes
        // inflight it treats the snapshot as their ack, otherwise it drops it.
        if (role.value == CollabRole.Guest && System.currentTimeMillis() < localEditDeadlineMs) {
            // A higher revision is recorded as acked; an equal or lower one only ends the wait.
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
            "$source wireRev=$wireRevision projRev=${project.beadsRevision} localRev=${currentProject.value?.beadsRevision}" +
                " grid=${project.gridWidth}x${project.gridHeight}",
        )
        val previous = currentProject.value
        val hostSide = role.value == CollabRole.Host
        val applySnapshot: (PixelArtProject) -> Unit = { applyProjectOnMain(it) }
        // A guest accepts any snapshot at or above its local revision and takes the target
        // revision as its own; for example, local 8 rejects target 7 and accepts 8 or 9.
        if (!hostSide) {
            val target = if (revision > 0L) revision else maxOf(project.beadsRevision, 0L)
            val localRevision = previous?.beadsRevision ?: 0L
            // A rejected stale snapshot leaves the canvas and the sync controller unchanged.
            if (target < localRevision) {
                Log.w(TAG, "guest ignore stale snapshot rev=$target local=$localRevision")
            } else {
                val updated = project.copy(beadsRevision = target)
                if (previous == updated && target == syncController.revision) {
                    syncController.revision = target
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
            // The host advances only when the larger of the two revisions is strictly above its
            // synced one: synced 12 with wire 10 and project 14 applies at 14; an incoming 12
            // changes nothing.
            val max = maxOf(revision, project.beadsRevision)
            val updated = project.copy(beadsRevision = max)
            val current = syncController.revision
            // Equivalent to max > current.
            if (max >= current && max != current) {
                syncController.revision = max
                syncController.state = AckedRevision(max)
                syncController.onHostAdvance?.invoke(updated, max) ?: applySnapshot(updated)
            }
        }
        // A guest's applied snapshot ends any wait for an ack and resets the inflight count.
        if (role.value == CollabRole.Guest) {
            syncController.markSettled()
            clearGuestInflight()
        }
        // Only a guest passes the project on, so onJoined and the offline replay run for guests
        // only; every path reaching here also acks the revision.
        markSynced(if (role.value == CollabRole.Guest) project else null)
        sendSnapshotAck(revision)
    }

    fun startBrowsing() {
        viewModelScope.launch {
            transport.startDiscovery(nickname.value)
        }
    }

    /** Applies a remote stroke; returns true when it changed the canvas or was queued for the host. */
    fun handleStrokeDelta(payload: StrokeDeltaPayload): Boolean {
        // Both revert forms are recorded before any filtering, so the target stays voided even if
        // this payload itself is then dropped.
        val voided = payload.revertsStrokeId?.takeIf { it.isNotEmpty() }
        if (voided != null) {
            voidedStrokeIds.add(voided)
            Log.i(TAG, "strokeDelta void forward stroke=${voided.take(8)}")
        }
        val voidStrokeId = payload.revertsStrokeId
        val voidLastForward = payload.isUndoRevert
        val authorId = payload.authorPeerId
        // An undo or a revert from an author also voids that author's last forward stroke seen
        // here.
        if (voidLastForward || !voidStrokeId.isNullOrEmpty()) {
            val lastForward = lastForwardByAuthor.remove(authorId)
            if (lastForward != null) {
                voidedStrokeIds.add(lastForward)
                Log.i(TAG, "strokeDelta void lastForward author=${authorId.take(12)} stroke=${lastForward.take(8)}")
            }
        }
        val strokeId = payload.strokeId
        // A voided stroke is dropped on every later arrival.
        if (strokeId.isNotEmpty() && strokeId in voidedStrokeIds) {
            Log.i(TAG, "strokeDelta ignored voided stroke=${strokeId.take(8)}")
            return false
        }
        // A known id is an echo of this side's own stroke, or a repeat of one already applied; it
        // only settles a pending ack.
        if (strokeId.isNotEmpty() && strokeId in sentStrokeIds) {
            settleOwnStroke(payload, currentProject.value?.beadsRevision ?: syncController.revision)
            return false
        }
        val project = currentProject.value
        val cells = payload.cells
        // Strokes that arrive before any canvas are kept in order and replayed by
        // flushQueuedStrokes from markSynced.
        if (project == null) {
            queuedStrokes.addLast(payload)
            Log.w(TAG, "strokeDelta queued cells=${cells.size} (no canvas yet)")
            return false
        }
        // The host returns true once the stroke is queued, whether or not the queue later applies
        // it.
        if (role.value == CollabRole.Host) {
            val firstStateHandler = SessionStateHandler(this, 1)
            val taskStateHandler = SessionStateHandler(this, 2)
            // The host queues the stroke and drains the queue rather than applying it inline.
            // An applied stroke is rebroadcast; after each the debounced snapshot keeps late
            // guests in step.
            syncController.hostQueue.addLast(
                HostStrokeTask(payload, { taskStateHandler.invoke(it) }) { applied ->
                    if (!applied) Log.i(TAG, "host stroke not applied stroke=${payload.strokeId.take(8)}")
                },
            )
            syncController.drainHostQueue(
                { currentProject.value },
                { firstStateHandler.invoke(it) },
                { scheduleHostSnapshot(false) },
            )
            Log.i(TAG, "strokeDelta in host cells=${cells.size} rev=${project.beadsRevision}")
            return true
        }
        // A guest applies the stroke directly onto its canvas.
        val updated = ProjectSyncCodec.applyStroke(project, payload)
        // An unchanged revision means the stroke changed nothing, and it is not recorded or acked
        // as new.
        if (updated.beadsRevision == project.beadsRevision) {
            settleOwnStroke(payload, project.beadsRevision)
            Log.w(TAG, "strokeDelta in guest no-op cells=${cells.size}")
            return false
        }
        applyProjectOnMain(updated)
        // The id is remembered so a second copy is ignored, and a forward stroke becomes its
        // author's last one for later undo voiding.
        if (strokeId.isNotEmpty()) {
            sentStrokeIds.add(strokeId)
            if (!voidLastForward && voidStrokeId.isNullOrEmpty()) {
                lastForwardByAuthor[authorId] = strokeId
            }
        }
        // The resulting revision counts as acked, so the guest can keep editing.
        syncController.markSettled()
        syncController.acknowledge(updated.beadsRevision)
        settleOwnStroke(payload, updated.beadsRevision)
        Log.i(TAG, "strokeDelta in guest cells=${cells.size} rev=${updated.beadsRevision}")
        return true
    }

    fun startSyncLoop() {
        // The previous keep-alive is cancelled first, so only one runs.
        syncLoopJob?.cancel()
        syncLoopJob = viewModelScope.launch {
            transport.runKeepAlive()
        }
    }

    /** Applies [project] on the main thread. */
    fun applyProjectOnMain(project: PixelArtProject) {
        // On the main thread the update is synchronous and visible to the caller at once; from
        // another thread it is posted and lands later.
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
        Log.i(TAG, "Session.stopBrowsing phase=${sessionPhase.value}")
        transport.stopAll()
        // Only Browsing falls back to Idle; any other phase is left as it is, although the
        // transport is stopped.
        if (sessionPhase.value == CollabRoomState.Browsing) {
            sessionPhase.value = CollabRoomState.Idle
            statusMessage.value = ""
        }
    }

    fun stopSyncLoop() {
        syncLoopJob?.cancel()
        syncLoopJob = null
    }

    /** Guest in a closed room: reconnects to [room] or waits until the host opens it again. */
    fun rejoinRoom(room: DiscoveredRoom): Boolean {
        // Outside a closed room as a guest, the call clears rejoinPending and returns false.
        if (role.value == CollabRole.Guest && sessionPhase.value == CollabRoomState.RoomClosed) {
            val project = currentProject.value ?: lastKnownProject
            if (project == null) {
                rejoinPending.value = false
                statusMessage.value = "画布数据不可用，请返回大厅"
                return false
            }
            rejoinPending.value = true
            val endpointId = room.endpointId
            // The room is reachable now: pending connect work is cancelled, a fresh session starts
            // on the kept canvas, and the transport connects.
            if (discoveredRooms.value.any { it.endpointId == endpointId }) {
                cancelRejoinWait()
                cancelHandshakeTimeout()
                cancelConnectRetry()
                joinJob?.cancel()
                lastKnownProject = project
                if (currentProject.value == null) {
                    currentProject.value = project
                }
                role.value = CollabRole.Guest
                sessionPhase.value = CollabRoomState.Connecting
                statusMessage.value = "正在重新连接房主…"
                // A new sessionId and a reset sync controller make the rejoined guest start from
                // the host's next snapshot.
                sessionId = UUID.randomUUID().toString()
                syncController.reset()
                rejoinEndpoint = endpointId
                setReconnecting(true)
                transport.connect(endpointId, nickname.value) { connected -> onRejoinConnected(room, connected) }
                return true
            }
            statusMessage.value = "房主尚未重新开房，正在搜索…"
            startBrowsing()
            rejoinWaitJob?.cancel()
            // Waits for the first list that contains the endpoint, then calls itself, which
            // connects only if the guest is still in the closed room by then.
            rejoinWaitJob = viewModelScope.launch {
                val rooms = discoveredRooms.first { rooms -> rooms.any { it.endpointId == endpointId } }
                rejoinRoom(rooms.first { it.endpointId == endpointId })
            }
            return true
        }
        rejoinPending.value = false
        return false
    }

    fun cancelConnectRetry() {
        connectRetryJob?.cancel()
        connectRetryJob = null
    }

    private fun updateUndoStackCount() {
        undoStackCount.value = undoHistory.size
    }

    fun cancelHandshakeTimeout() {
        handshakeTimeoutJob?.cancel()
        handshakeTimeoutJob = null
    }

    private fun updateOfflineBufferCount() {
        offlineBufferCount.value = offlineBuffer.entries.size
    }

    /**
     * Cancels the jobs this class tracks and stops the transport before the scope itself is
     * cancelled.
     */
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
        pendingRestoreState.value = null
    }

    /**
     * Clears the offline buffer, undo history and the unsealed stroke, and updates both counters;
     * the canvas and sync state stay.
     */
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
        // Since an active host session implies the host role, this runs for any host, and
        // saveHostProject then needs a canvas.
        if (!isHostSessionActive() && role.value != CollabRole.Host) return
        viewModelScope.launch {
            saveHostProject()
        }
    }

    /** Guest: the host ended the room; the canvas stays visible but locked. */
    fun onHostEndedRoom() {
        // Only a guest gets the closed-room state; any other role is fully reset, and a second
        // call in RoomClosed does nothing.
        if (role.value != CollabRole.Guest) {
            resetSession()
            return
        }
        if (sessionPhase.value == CollabRoomState.RoomClosed) return
        rejoinPending.value = false
        cancelRejoinWait()
        offlineBuffer.entries.clear()
        updateOfflineBufferCount()
        cancelPendingRestore()
        joinJob?.cancel()
        cancelHandshakeTimeout()
        cancelConnectRetry()
        // The canvas stays in currentProject and is copied to lastKnownProject for a later rejoin.
        currentProject.value?.let { lastKnownProject = it }
        syncController.markSettled()
        clearEditBuffers()
        // A fresh sessionId, so a rejoin does not carry over messages from the ended session.
        sessionId = UUID.randomUUID().toString()
        cellLockState.value = emptyMap()
        // Only this guest remains listed.
        participants.value = listOf(CollaborationMember(localAuthorId, nickname.value, false))
        stopSyncLoop()
        transport.disconnect()
        sessionPhase.value = CollabRoomState.RoomClosed
        statusMessage.value = "房主已结束房间，画布已锁定"
        // Browsing resumes so rejoinRoom can notice when the host opens the room again.
        resumeBrowsing()
    }

    /** Guest: leaves the connection but keeps the canvas in the closed-room state with [message]. */
    fun endSession(message: String) {
        // Drops the link and every pending connect job, and puts the guest in RoomClosed whatever
        // its phase was.
        cancelHandshakeTimeout()
        joinJob?.cancel()
        cancelConnectRetry()
        cancelRejoinWait()
        rejoinPending.value = false
        error.value = null
        // A canvas cleared meanwhile is restored from lastKnownProject, so the closed room still
        // shows it.
        val project = currentProject.value ?: lastKnownProject
        if (project != null) {
            lastKnownProject = project
            if (currentProject.value == null) {
                currentProject.value = project
            }
        }
        setReconnecting(false)
        hostEndpoint = null
        onJoined = null
        transport.disconnect()
        syncController.markSettled()
        // Sets the guest role even if it had been cleared.
        role.value = CollabRole.Guest
        sessionPhase.value = CollabRoomState.RoomClosed
        statusMessage.value = message
        resumeBrowsing()
    }

    fun findRoom(endpointId: String): DiscoveredRoom? {
        // A match on the raw id, the wire peer id, or the prefix-stripped id: lan:abc finds a room
        // whose endpoint is abc or lan:abc.
        val normalized = stripPeerPrefix(endpointId)
        return discoveredRooms.value.firstOrNull { room ->
            room.endpointId == endpointId ||
                room.wirePeerId == endpointId ||
                stripPeerPrefix(room.endpointId) == normalized
        }
    }

    /** Enters the synced phase; a guest replays its offline strokes onto [project]. */
    fun markSynced(project: PixelArtProject?) {
        // Every pending connect, restore, handshake and rejoin job stops once the room is synced.
        cancelPendingRestore()
        cancelHandshakeTimeout()
        cancelConnectRetry()
        joinJob?.cancel()
        setReconnecting(false)
        sessionPhase.value = CollabRoomState.Synced
        // rejoinPending is read before it is cleared, so the status tells a rejoin apart from a
        // first join.
        statusMessage.value = if (rejoinPending.value) "已重新加入，可继续协作" else "已与房间同步"
        rejoinPending.value = false
        cancelRejoinWait()
        if (project != null) {
            onJoined?.invoke(project)
        }
        onJoined = null
        if (role.value == CollabRole.Guest) {
            // Buffered offline strokes and cells are replayed in order onto the received canvas
            // and handed to the handler.
            if (offlineBuffer.entries.isNotEmpty() && project != null) {
                val applyReplayed = SessionStateHandler(this, 4)
                var replayed: PixelArtProject = project
                for (entry in offlineBuffer.entries) {
                    replayed = when (entry) {
                        is OfflineStroke -> ProjectSyncCodec.applyStroke(replayed, entry.payload)
                        is OfflineCells -> ProjectSyncCodec.applyCellUpdates(replayed, entry.cells)
                    }
                }
                applyReplayed.invoke(replayed)
            }
        }
        // Order: keep-alive starts, buffered offline strokes are sent, then strokes queued before
        // the canvas are replayed through handleStrokeDelta.
        startSyncLoop()
        flushOfflineStrokes()
        flushQueuedStrokes()
    }

    internal fun flushQueuedStrokes() {
        // The queue is copied and emptied first, so strokes queued again during replay are not
        // lost in this pass.
        if (queuedStrokes.isEmpty()) return
        val batch = queuedStrokes.toList()
        queuedStrokes.clear()
        Log.i(TAG, "flush ${batch.size} queued strokeDelta(s)")
        batch.forEach { payload -> handleStrokeDelta(payload) }
    }

    internal fun canFlushOfflineStrokes(): Boolean = when (role.value) {
        CollabRole.Host ->
            (sessionPhase.value == CollabRoomState.Hosting || sessionPhase.value == CollabRoomState.Synced) &&
                hasRoomPeers()
        CollabRole.Guest -> sessionPhase.value == CollabRoomState.Synced && hasGuestNetworkConnection()
        else -> false
    }

    fun canUndo(): Boolean {
        // Undo needs the current stroke sealed: no pending stroke id and no gathered cells.
        if (!isRoomEnded() && canEdit() && lastStrokeId == null && localCells.isEmpty()) {
            if (!canGuestEdit() && !isGuestOfflineCacheActive()) return false
            return undoHistory.isNotEmpty()
        }
        return false
    }

    /**
     * A link came up. The host sends the newcomer the canvas (snapshot, hello, nickname) and is in
     * sync with a guest from then on; a guest takes the link as its host endpoint, announces its
     * nickname and asks for the canvas.
     */
    fun onPeerConnected(endpointId: String, connected: Boolean) {
        // Only link-up events act; drops are handled by the session handlers.
        if (!connected) return
        Log.i(TAG, "peer connected endpoint=$endpointId role=${role.value}")
        when (role.value) {
            CollabRole.Host -> {
                // Any new link puts the host in Synced, and the newcomer gets the canvas, hello
                // and nickname.
                sessionPhase.value = CollabRoomState.Synced
                // The wait for a collaborator is over: the HUD shows the phase (协作中) again.
                statusMessage.value = ""
                broadcastSnapshot(endpointId)
            }
            CollabRole.Guest -> {
                // The guest's send target becomes this link.
                hostEndpoint = endpointId
                announceNickname(endpointId)
                // Forced, so the join request bypasses the 1000 ms cooldown.
                requestGridSnapshot("join", true)
            }
            else -> {}
        }
    }

    /** Guest rejoining [room]: a failed link leaves the canvas in the closed-room state. */
    private fun onRejoinConnected(room: DiscoveredRoom, connected: Boolean) {
        // On success the connect wait and the watchdog start, and a snapshot is requested.
        if (connected) {
            hostEndpoint = room.endpointId
            // Each old job is cancelled before it is replaced, so only one connect wait and one
            // timeout watchdog run at a time.
            joinJob?.cancel()
            joinJob = viewModelScope.launch { waitForSessionConnect(this@CollaborationSessionManager) }
            handshakeTimeoutJob?.cancel()
            handshakeTimeoutJob = viewModelScope.launch(block = ConnectTimeoutWatchdog(this))
            requestGuestPull()
        } else {
            // A failed connect keeps the canvas in the closed room.
            endSession("无法连接房主，请确认在同一 Wi‑Fi")
        }
    }

    //region Draft layer of the collaboration flow screen ------------------------------------
    /** The project picked on setup and published as the room's shared draft until the room syncs on it. */
    @JvmField val draftProject = MutableStateFlow<PixelArtProject?>(null)
    /** A draft handed to the flow screen from outside it (a picked photo), applied once then cleared. */
    @JvmField val pendingCollaborationDraft = MutableStateFlow<PixelArtProject?>(null)
    @JvmField val collaborationActive = MutableStateFlow(false)
    @JvmField val isImporting = MutableStateFlow(false)
    @JvmField val isSnapshotUploading = MutableStateFlow(false)
    @JvmField val reconnectAttempts = MutableStateFlow(0)
    @JvmField val hostOnline = MutableStateFlow(false)
    @JvmField val hostReopened = MutableStateFlow(false)
    @JvmField val referenceImage = MutableStateFlow<Bitmap?>(null)
    @JvmField val referenceImageVersion = MutableStateFlow(0)
    private val redoHistory = ArrayDeque<UndoEntry>()

    fun setCollaborationActive(active: Boolean) {
        collaborationActive.value = active
    }

    /** A guest follows the host's canvas; the host, or anyone outside a room, keeps a draft of its own. */
    fun hasLocalDraft(): Boolean = role.value != CollabRole.Guest

    fun isInRoom(): Boolean = role.value != CollabRole.None

    fun publishDraft(project: PixelArtProject) {
        draftProject.value = project
    }

    /** The room is synced on the draft, so the synced project stands in for it from now on. */
    fun commitSyncedDraft() {
        // Clearing the draft lets the synced project be the one shown.
        draftProject.value = null
    }

    /** Makes [project] the room's canvas and sends it to the peers; one upload runs at a time. */
    suspend fun uploadSnapshot(project: PixelArtProject, onUploaded: () -> Unit) {
        // A call while an upload runs returns at once without calling onUploaded.
        if (isSnapshotUploading.value) return
        isSnapshotUploading.value = true
        // Only the host broadcasts the new canvas; a guest applies and saves it locally.
        try {
            applyProjectOnMain(project)
            if (isHost()) broadcastSnapshot(null)
            savePreview(project)
        } finally {
            isSnapshotUploading.value = false
            // Runs even if an upload step throws, so the flag is cleared and the caller is told in
            // either case.
            onUploaded()
        }
    }

    /** Leaving the screen outside the canvas ends the room search it started. */
    fun onScreenClosed(inCanvas: Boolean) {
        if (!inCanvas) stopBrowsing()
    }

    /**
     * Reverts the last local stroke by publishing its before-cells as a revert of it, so peers also
     * drop a late copy of the stroke; the stroke can be redone. Returns whether a stroke was undone.
     */
    fun undo(): Boolean {
        // For example, undoing stroke s1 publishes its before-cells under a new id with
        // revertsStrokeId s1, and peers then drop any late copy of s1.
        if (!canUndo()) return false
        val entry = undoHistory.removeLast()
        // Sealed publish: the before-cells are applied, sent and recorded like any stroke.
        publishLocalStroke(UUID.randomUUID().toString(), entry.before, true, entry.strokeId)
        // The revert recorded its own entry; it is not itself undoable.
        if (undoHistory.lastOrNull()?.revertsStrokeId == entry.strokeId) undoHistory.removeLast()
        // The undone entry moves to the redo stack.
        redoHistory.addLast(entry)
        updateUndoStackCount()
        return true
    }

    fun redo() {
        // An empty redo stack does nothing.
        val entry = redoHistory.removeLastOrNull() ?: return
        // Redo publishes the after-cells as a new forward stroke, which gets its own undo entry.
        publishLocalStroke(UUID.randomUUID().toString(), entry.after, true)
    }

    /** Drops the cells of an unsealed stroke. */
    fun clearSelection() {
        // The dropped cells were never drawn onto the canvas, so nothing has to be restored.
        localCells.clear()
        pendingCells.clear()
        lastStrokeId = null
    }

    /** A guest tries its host again: rejoin the room it knows, else ask for the canvas. */
    fun retryConnection() {
        // The room is looked up by the current host endpoint; a null endpoint or no match falls
        // back to a snapshot request.
        val room = hostEndpoint?.let { findRoom(it) }
        // rejoinRoom acts only in a closed room and requestGuestPull only while connecting or
        // disconnected, so in other phases this does nothing.
        if (room == null || !rejoinRoom(room)) requestGuestPull()
    }

    fun rejoinAfterHostReopened() {
        hostReopened.value = false
        retryConnection()
    }

    fun refreshHostCollaborationReferenceImage() {
        // A counter bump that observers can take as a refresh signal.
        referenceImageVersion.value += 1
    }

    /** Returns once the room is hosted or synced. */
    suspend fun awaitReady() {
        // Returns at once if the phase is already Hosting or Synced, since StateFlow emits its
        // current value first.
        sessionPhase.first { it == CollabRoomState.Hosting || it == CollabRoomState.Synced }
    }
    //endregion

    companion object {
        private const val TAG = "BeadArtLan"
        /**
         * Offline buffer capacity, in strokes.
         */
        private const val MAX_OFFLINE_BUFFER = 6
        private const val MAX_GUEST_INFLIGHT_EDITS = 6
        private const val MAX_UNDO_HISTORY = 30
        /**
         * Window, in ms, after a local stroke.
         */
        private const val LOCAL_EDIT_SUPPRESS_MS = 3000L
        private const val SNAPSHOT_REQUEST_COOLDOWN_MS = 1000L
        private const val GUEST_INFLIGHT_TIMEOUT_MS = 5000L
        private const val CRITICAL_RESEND_DELAY_MS = 300L
        private const val HOST_SNAPSHOT_DEBOUNCE_MS = 500L

        /**
         * Only a leading lan: is removed: lan:abc becomes abc; any other id is returned unchanged.
         */
        fun stripPeerPrefix(peerId: String): String =
            if (peerId.startsWith("lan:")) peerId.removePrefix("lan:") else peerId
    }
}
