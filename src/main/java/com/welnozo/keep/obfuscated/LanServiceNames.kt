@file:JvmName("LanServiceNames")

package com.welnozo.keep.obfuscated

import android.net.nsd.NsdServiceInfo
import android.util.Log
import kotlin.random.Random

/**
 * Room code and wire peer id read back from a service name "bead-<code>-<peer>".
 */
data class BeadId(@JvmField val code: String, @JvmField val peerId: String)

/**
 * Produces "bead-<room>-<peer>". Only letters and digits are kept in each part, so neither part
 * contains a hyphen and parseBeadId can split them apart again. Example: room "ab 12", peer "p:1"
 * gives "bead-ab12-p1".
 */
fun createBeadCode(roomCode: String, wirePeerId: String): String {
    val roomPart = roomCode.filter { it.isLetterOrDigit() }.take(8)
    val peerPart = wirePeerId.filter { it.isLetterOrDigit() }.take(12)
    return "bead-$roomPart-$peerPart".sanitizeId()
}

/**
 * Keeps letters, digits and hyphens, then truncates to 63 (the DNS label limit). If nothing is
 * left, the result is "beadart-" plus a random number, so it is never empty.
 */
fun String.sanitizeId(): String {
    val filtered = filter { it.isLetterOrDigit() || it == '-' }.take(63)
    return filtered.ifEmpty { "beadart-" + Random.nextInt(10000) }
}

/**
 * Null, blank, fewer than three parts, or a first part other than "bead" all give BeadId("", "").
 * Everything after the second part is rejoined with "-": "bead-ab12-p-1" gives "ab12" and "p-1".
 */
fun parseBeadId(value: String?): BeadId {
    if (value.isNullOrBlank()) return BeadId("", "")
    val parts = value.split("-")
    if (parts.size < 3 || parts[0] != "bead") return BeadId("", "")
    return BeadId(parts[1], parts.drop(2).joinToString("-"))
}

/** A TXT value as text; the key is matched exactly first, then ignoring case. Missing gives "". */
fun getDecodedValueIgnoreCase(key: String, attributes: Map<String, ByteArray?>): String {
    val bytes = attributes[key]
        ?: attributes.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value
        ?: return ""
    return String(bytes, Charsets.UTF_8)
}

/** Sets a TXT attribute; a key or value NSD rejects (too long, bad characters) is skipped and logged. */
fun NsdServiceInfo.setNsdAttributeSafely(key: String, value: String) {
    try {
        setAttribute(key, value)
    } catch (e: IllegalArgumentException) {
        Log.w("BeadArtLan", "NSD attribute skipped key=$key: ${e.message}")
    }
}

/** A JmDNS TXT value: the exact key if non-blank, else a key matching ignoring case, else "". */
fun getServiceProperty(serviceInfo: javax.jmdns.ServiceInfo, key: String): String {
    serviceInfo.getPropertyString(key)?.takeIf { it.isNotBlank() }?.let { return it }
    return try {
        val names = serviceInfo.propertyNames?.toList().orEmpty()
        names.firstOrNull { it.equals(key, ignoreCase = true) }?.let { serviceInfo.getPropertyString(it) } ?: ""
    } catch (e: Exception) {
        ""
    }
}
