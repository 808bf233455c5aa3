/*
 * Waits for a LAN peer whose room code matches the service name and returns it, using the hub's
 * shared peer list and JmDNS browser. Only a match or cancellation ends the loop, with 400 ms
 * between passes.
 */
package com.welnozo.keep.obfuscated

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscoveryRetryJob(
    private val serviceName: String,
    private val owner: LanDiscoveryHub,
    private val serviceType: String,
) {
    // Polls until a verified peer with the same normalized room code shows up, probing again on every other attempt
    suspend fun run(): DiscoveredRoom {
        // Keeps only uppercased letters and digits, so "ab-12 x" becomes "AB12X" and matches a
        // peer code of "Ab12x".
        val normalizedRoomCode = serviceName.uppercase(Locale.ROOT).filter { it.isLetterOrDigit() }
        var attempt = 0
        while (true) {
            owner.lanHub.peers.value.firstOrNull { peer ->
                peer.lanTcpVerified &&
                    peer.roomCode.uppercase(Locale.ROOT).filter { it.isLetterOrDigit() } == normalizedRoomCode
            }?.let { discoveredPeer -> return discoveredPeer }
            if (attempt % 2 == 0) {
                owner.lanHub.probeService(serviceName, serviceType)
                val probe = owner.lanHub.jmdnsBrowser
                val jmDns = probe?.jmdns
                if (probe != null && jmDns != null) {
                    // Launched on the browser's own scope with Dispatchers.IO, so the loop does
                    // not wait for the nudge to finish.
                    probe.scope.launch(Dispatchers.IO) { JmDnsNudgeCoroutine(jmDns).run() }
                }
            }
            attempt++
            delay(400)
        }
    }
}
