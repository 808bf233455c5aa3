package com.welnozo.keep.obfuscated

/**
 * Room code and wire peer id read back from a service name "bead-<code>-<peer>".
 */
data class BeadId(@JvmField val code: String, @JvmField val peerId: String)
