package com.welnozo.keep.obfuscated

import kotlinx.serialization.Serializable

/**
 * Envelope type of a LAN message; the name is what goes on the wire (matched ignoring case).
 * LanMessageHandler dispatches by ordinal, so the order must stay as it is.
 */
@Serializable
enum class MessageKind {
    sessionHello,
    projectSnapshot,
    gridSnapshot,
    snapshotReady,
    snapshotAck,
    requestSnapshot,
    requestGridSnapshot,
    replaceAllOp,
    cursor,
    memberList,
    nicknameAnnounce,
    stateChecksum,
    strokeSeal,
    strokeDelta,
    sessionEnd,
    ping,
    pong;

    companion object {
        @JvmField
        val ALL: List<MessageKind> = entries.toList()
    }
}
