package com.welnozo.keep.obfuscated

/** How a room was found: Nearby Connections or the LAN (NSD / JmDNS). */
enum class RoomSource {
    NEARBY,
    LAN,
}
