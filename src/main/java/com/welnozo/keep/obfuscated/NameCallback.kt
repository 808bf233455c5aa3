package com.welnozo.keep.obfuscated

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import javax.jmdns.JmDNS

/**
 * The JmDNS side of room discovery, next to NSD: browses _beadart-lan._tcp. with JmDNS
 * (JmdnsServiceListener) and reports resolved rooms to the manager's room list. Some devices
 * only see rooms one of the two ways, so both run.
 */
class NameCallback(private val manager: LanDiscoveryManager) {
    @Volatile @JvmField var jmdns: JmDNS? = null
    @JvmField val listener = JmdnsServiceListener(this)
    /** Wire peer ids resolved so far. */
    @JvmField val peers: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmField val onPeerResolved: (ResolvedLanService) -> Unit = LanServiceResolver(0, manager)
    @JvmField val onPeerRemoved: (String) -> Unit = LanServiceResolver(1, manager)
    val scope get() = manager.scope

    /** Creates JmDNS off the main thread and starts browsing; a failure is only logged. */
    fun start() {
        scope.launch(Dispatchers.IO) { LanServiceDiscoveryTask(this@NameCallback, null).run() }
    }

    /** Service names NSD saw: JmDNS is asked to resolve them too. */
    fun onNames(names: List<String>) {
        val dns = jmdns ?: return
        scope.launch(Dispatchers.IO) {
            names.forEach { name ->
                try {
                    dns.requestServiceInfo(SERVICE_TYPE, name, true, 8000L)
                } catch (e: Exception) {
                    Log.w("BeadArtLan", "JmDNS resolve $name failed", e)
                }
            }
        }
    }

    fun stop() {
        val dns = jmdns ?: return
        jmdns = null
        peers.clear()
        scope.launch(Dispatchers.IO) {
            try {
                dns.removeServiceListener(SERVICE_TYPE, listener)
                dns.close()
            } catch (e: Exception) {
                Log.w("BeadArtLan", "JmDNS close failed", e)
            }
        }
    }

    companion object {
        const val SERVICE_TYPE = "_beadart-lan._tcp.local."
    }
}
