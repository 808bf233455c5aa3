package com.welnozo.keep.obfuscated

/**
 * Phase of the LAN session. The order is read by ordinal (CollaborationHud's labels,
 * CollaborationSessionManager.hasEditableSession), so it must stay as it is.
 */
enum class CollabRoomState {
    Idle,
    Hosting,
    Browsing,
    Connecting,
    Synced,
    Disconnected,
    RoomClosed,
}
