/*
 * Hosts and finds bead-art rooms on the local network over NSD, with a JmDNS browser running
 * alongside, and keeps TCP links to peers. Found rooms pass through upsertPeer and removePeer into
 * peersFlow. Open sockets are held in connections and connectionJobs, and connectedIdsFlow mirrors
 * their ids. NSD register, discover and stop calls are posted to the main looper, while connect,
 * read and send work runs on an IO scope. Both flows are changed by compare-and-set retry loops,
 * so concurrent updates are recomputed from the latest list instead of being lost.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.welnozo.keep.obfuscated.LanServiceNames.createBeadCode
import com.welnozo.keep.obfuscated.LanServiceNames.sanitizeId
import com.welnozo.keep.obfuscated.LanServiceNames.setNsdAttributeSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

class LanDiscoveryManager(application: Application) {
    @JvmField val context: Context = application.applicationContext
    @JvmField val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    /**
     * SupervisorJob keeps one failed read, send or connect job from cancelling its siblings in
     * this scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /** A connection ended (read loop over): its endpoint id. */
    @JvmField var lanSocketHandler: ((String) -> Unit)? = null
    /** A connection attempt or accept finished: endpoint id, connected, over the LAN. */
    @JvmField var eventSink: ((String, Boolean, Boolean) -> Unit)? = null
    /** One whole frame arrived: endpoint id and its bytes. */
    @JvmField var peerListener: ((String, ByteArray) -> Unit)? = null
    /** A frame header could not be read: endpoint id and the header's hex. */
    @JvmField var stateListener: ((String, String) -> Unit)? = null
    /**
     * Acquired by acquireMulticastLock, and released and cleared by stopNsdDiscoveryOnly.
     */
    var multicastLock: WifiManager.MulticastLock? = null
    var serverSocket: ServerSocket? = null
    /** Address the room's server socket listens on; null listens on every address of this device. */
    @JvmField var bindAddress: InetAddress? = null
    var hostingSession: NsdRegistrationListener? = null
    var discoverySession: NsdDiscoveryListener? = null
    @JvmField var probeListener: ((List<String>) -> Unit)? = null
    /** JmDNS browsing next to NSD (some devices only see rooms one of the two ways). */
    @JvmField var jmdnsBrowser: NameCallback? = null
    @JvmField var isStarted = false
    /**
     * Together with lastProbeKey, this holds back a repeated probeService call for the same room
     * and peer.
     */
    @JvmField var lastProbeTime = 0L
    /**
     * upsertPeer drops any room whose wirePeerId equals this id.
     */
    var selfPeerId = ""
    @JvmField val peersFlow = MutableStateFlow<List<DiscoveredRoom>>(emptyList())
    val peers = peersFlow.asStateFlow()
    @JvmField val connectedIdsFlow = MutableStateFlow<Set<String>>(emptySet())
    val connectedIds = connectedIdsFlow.asStateFlow()
    /**
     * Keyed by endpoint id. startConnection fills this map and connectionJobs, and closeConnection
     * empties both.
     */
    @JvmField val connections = ConcurrentHashMap<String, PeerConnection>()
    @JvmField val connectionJobs = ConcurrentHashMap<String, Job>()
    var lastProbeKey = ""
    /**
     * Cleared whenever NSD discovery is stopped through stopNsdDiscoveryOnly.
     */
    @JvmField val resolvedPeers = ConcurrentHashMap<String, NsdServiceInfo>()

    /**
     * A lock that exists and is still held is reused. Otherwise a new reference-counted lock is
     * created and acquired once, matching the single release in stopNsdDiscoveryOnly.
     */
    fun acquireMulticastLock() {
        val lock = multicastLock
        if (lock != null && lock.isHeld) return

        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val newLock = wifi.createMulticastLock("beadart-lan").apply { setReferenceCounted(true); acquire() }
        multicastLock = newLock
        Log.d(TAG, "multicast lock acquired")
    }

    /**
     * Inserts or replaces the room with the same endpointId and keeps the list newest lastSeenAt
     * first. For example, if a verified entry exists and a provisional update arrives, the old
     * entry stays, including its older lastSeenAt. A verified update always replaces it. Rooms
     * from this device are ignored.
     */
    fun upsertPeer(room: DiscoveredRoom, source: String) {
        if (room.wirePeerId == selfPeerId) {
            Log.d(TAG, "[$source] skip self peer=${room.wirePeerId}")
            return
        }

        // If another thread changes peersFlow between the read and compareAndSet, the loop
        // rebuilds the list from the new value. The log line can therefore repeat once per
        // attempt.
        while (true) {
            val current = peersFlow.value

            val existing = current.firstOrNull { it.endpointId == room.endpointId }
            // A TCP-verified entry is not replaced by a provisional one
            val merged = when {
                existing?.lanTcpVerified == true && !room.lanTcpVerified -> existing
                else -> room
            }

            val updated = current.filterNot { it.endpointId == room.endpointId }
                .plus(merged)
                .sortedByDescending { it.lastSeenAt }

            val status = if (merged.lanTcpVerified) "verified" else "provisional"

            Log.i(
                TAG,
                "[$source] rooms=${updated.size} latest=${merged.projectName}/${merged.roomCode} ($status)"
            )

            if (peersFlow.compareAndSet(current, updated)) {
                break
            }
        }
    }

    /**
     * The connection is stored before its id is published to connectedIdsFlow, so a listener
     * reacting to the new id can already find it.
     */
    fun startConnection(socket: Socket, id: String) {
        val pc = PeerConnection(socket); connections[id] = pc
        while (true) {
            val current = connectedIdsFlow.value
            val updated = current + id

            if (connectedIdsFlow.compareAndSet(current, updated)) {
                break
            }
        }
        // The read loop's job is kept so that closeConnection can cancel it.
        connectionJobs[id] = scope.launch { LanReadLoop(socket, id, this@LanDiscoveryManager, null).run() }
    }

    /**
     * Cancels the read loop, closes the socket while ignoring close errors, and drops the id. An
     * unknown id leaves the maps as they are and retries nothing.
     */
    fun closeConnection(id: String) {
        connectionJobs.remove(id)?.cancel()
        connections.remove(id)?.let { try { it.socket.close() } catch (e: Exception) {} }
        while (true) {
            val current = connectedIdsFlow.value
            val updated = current - id

            if (connectedIdsFlow.compareAndSet(current, updated)) {
                break
            }
        }
    }

    /**
     * The repeat check uppercases the code but the names use it as given. For "ab-12" and peer
     * "p1", the key is "AB12... ".replace? Instead: for "ab-12" and peer "p1", the key is
     * "AB-12:p1", and the last two names are both "bead-ab12-p1" before sanitizing. distinct()
     * then leaves at most two of the three.
     */
    fun probeService(roomCode: String, wirePeerId: String) {
        val normalizedCode = roomCode.uppercase()
        val key = "$normalizedCode:$wirePeerId"
        val now = System.currentTimeMillis()
        // Skip a repeated probe for the same room and peer within two seconds
        if (key == lastProbeKey && now - lastProbeTime < 2_000) return
        lastProbeKey = key; lastProbeTime = now
        val shortCode = roomCode.filter { it.isLetterOrDigit() }.take(8)
        val shortPeer = wirePeerId.filter { it.isLetterOrDigit() }.take(12)
        val peerToken = wirePeerId.filter { it.isLetterOrDigit() || it == '-' }.take(20)
        val names = listOf(
            createBeadCode(roomCode, wirePeerId),
            sanitizeId("bead-$shortCode-$shortPeer"),
            sanitizeId("bead-$shortCode-$peerToken"),
        ).distinct()
        Log.i(TAG, "probePublishServices code=$roomCode names=$names")
        // Until startBrowsing sets it to the JmDNS browser's onNames, this is null and the names
        // go nowhere.
        probeListener?.invoke(names)
    }

    /**
     * With no connection for the endpoint, the callback hears false right away on the calling
     * thread. Otherwise SendJob sends the bytes on the IO scope and reports its result later.
     */
    fun sendBytes(endpointId: String, bytes: ByteArray, callback: ((Boolean) -> Unit)?) {
        val conn = connections[endpointId] ?: run {
            Log.w(TAG, "LAN send dropped: no connection endpoint=$endpointId"); callback?.invoke(false); return
        }

        scope.launch { SendJob(conn, bytes, endpointId, callback, null).run() }
    }

    /**
     * Browses NSD_TYPE. onReady hears once whether discovery started, or after 3 s without an
     * answer from NSD.
     */
    fun startBrowsing(onReady: (Boolean) -> Unit) {
        // Stopping comes before acquiring because stopNsdDiscoveryOnly releases the multicast
        // lock. In the reverse order, the freshly acquired lock would be released at once.
        stopNsdDiscoveryOnly()
        acquireMulticastLock()
        // notified is shared with the timeout below and with notifyIfDiscoveryReady, so whichever
        // settles first makes the only onReady call.
        val notified = ReadyFlag()
        val nsdReady = ReadyFlag()
        val jmdnsReady = ReadyFlag()
        val listener = NsdDiscoveryListener(nsdReady, notified, jmdnsReady, onReady, this)
        discoverySession = listener
        // Names NSD finds are handed to JmDNS to resolve as well.
        val browser = jmdnsBrowser ?: NameCallback(this).also { created ->
            jmdnsBrowser = created
            probeListener = created::onNames
        }
        // A JmDNS browser that is already running is left as it is instead of being started twice.
        if (browser.jmdns == null) browser.start()
        mainHandler.post {
            try {
                // A thrown exception is only logged and never passed to onReady. The 3-second
                // timeout then reports the outcome.
                nsdManager.discoverServices(NSD_TYPE, NsdManager.PROTOCOL_DNS_SD, listener)
            } catch (e: Exception) {
                Log.w(TAG, "discoverServices", e)
            }
        }
        // The timeout acts only if nothing settled discovery first, and it sets the flag itself so
        // onReady fires once from this path.
        mainHandler.postDelayed({
            // Reports whether JmDNS at least became ready. If NSD never answered but JmDNS did,
            // onReady gets true; if neither answered, it gets false.
            if (!notified.value) {
                Log.w(TAG, "discovery start timeout, jmdns=${jmdnsReady.value}")
                notified.value = true
                onReady(jmdnsReady.value)
            }
        }, 3_000)
    }

    /** Opens the TCP link to [room] as [endpointId]: its host name first, then its resolved address. */
    fun connect(room: DiscoveredRoom, endpointId: String, callback: (Boolean) -> Unit) {
        // Any earlier connect or read job for this endpoint is cancelled before a new attempt. A
        // room without a host address passes an empty string to LanConnectJob.
        connectionJobs[endpointId]?.cancel()
        scope.launch {
            LanConnectJob(this@LanDiscoveryManager, room.hostAddress ?: "", room, room.hostPort, endpointId, callback, null).run()
        }
    }

    fun stopHostingOnly() {
        Log.i(TAG, "stopHostingOnly")
        hostingSession?.let { listener ->
            // Failures from unregisterService are logged and swallowed.
            mainHandler.post {
                try { nsdManager.unregisterService(listener) } catch (e: Exception) { Log.w(TAG, "unregisterService", e) }
            }
        }
        // The posted unregister call holds its own reference to the listener, so clearing the
        // field right away does not stop it.
        hostingSession = null
        try { serverSocket?.close() } catch (_: Exception) {}
        serverSocket = null
        // Iterates over a copy of the keys, because closeConnection removes entries from
        // connections. Every open link is closed, not only those accepted by this host.
        connections.keys.toList().forEach { closeConnection(it) }
    }

    fun stopNsdDiscoveryOnly() {
        Log.i(TAG, "stopNsdDiscoveryOnly")
        discoverySession?.let { listener ->
            // As with unregistering, a failure to stop discovery is only logged.
            mainHandler.post {
                try { nsdManager.stopServiceDiscovery(listener) } catch (e: Exception) { Log.w(TAG, "stopServiceDiscovery", e) }
            }
        }
        discoverySession = null
        resolvedPeers.clear()
        multicastLock?.let { if (it.isHeld) it.release() }
        multicastLock = null
    }

    companion object {
        private const val TAG = "BeadArtLan"
        private const val NSD_TYPE = "_beadart-lan._tcp."

        @JvmStatic
        fun startHosting(manager: LanDiscoveryManager, meta: AdvertisingMeta, peerId: String, servicePort: Int, handler: (Boolean) -> Unit) {
            // Used as given. Unlike probeService, this does not uppercase the code.
            val normalizedCode = meta.roomCode
            val safeName = createBeadCode(normalizedCode, peerId)
            val info = NsdServiceInfo().apply {
                serviceName = safeName
                serviceType = NSD_TYPE
                port = servicePort
                setNsdAttributeSafely(this, "code", normalizedCode)
                setNsdAttributeSafely(this, "name", meta.projectName)
                setNsdAttributeSafely(this, "grid", meta.gridSize)
                setNsdAttributeSafely(this, "brand", meta.brandName)
                setNsdAttributeSafely(this, "count", meta.memberCount.coerceAtLeast(1).toString())
                setNsdAttributeSafely(this, "peer", peerId)
                setNsdAttributeSafely(this, "plat", "and")
            }
            val listener = NsdRegistrationListener(handler)
            manager.hostingSession = listener
            manager.mainHandler.post { manager.nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener) }
        }

        @JvmStatic
        fun removePeer(manager: LanDiscoveryManager, peerId: String, source: String) {
            val endpointId = "lan:$peerId"

            while (true) {
                val current = manager.peersFlow.value
                val updated = current.filterNot { it.endpointId == endpointId }

                if (updated.size != current.size) {
                    Log.i(
                        TAG,
                        "[$source] removed peer=$peerId rooms=${updated.size}"
                    )
                }

                if (manager.peersFlow.compareAndSet(current, updated)) {
                    break
                }
            }
        }

        @JvmStatic
        fun resolveService(manager: LanDiscoveryManager, info: NsdServiceInfo, retry: Int) {
            Log.d(TAG, "NSD resolve name=${info.serviceName} retry=$retry")

            val listener = NsdResolveListener(retry, manager)
            manager.nsdManager.resolveService(info, listener)
        }

        @JvmStatic
        fun notifyIfDiscoveryReady(
            notified: ReadyFlag,
            nsdReady: ReadyFlag,
            jmdnsReady: ReadyFlag,
            onReady: (Boolean) -> Unit
        ) {
            if (notified.value) {
                return
            }

            if (nsdReady.value || jmdnsReady.value) {
                notified.value = true

                Log.i(
                    TAG,
                    "discovery ready nsd=${nsdReady.value} jmdns=${jmdnsReady.value}"
                )

                onReady.invoke(true)
            }
        }
    }
}
