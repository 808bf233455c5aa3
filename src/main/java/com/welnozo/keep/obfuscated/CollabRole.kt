package com.welnozo.keep.obfuscated

/** This device's part in a LAN room. */
enum class CollabRole {
    None,
    Host,
    Guest,
}
