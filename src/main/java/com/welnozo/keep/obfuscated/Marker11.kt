package com.welnozo.keep.obfuscated

/** Marker interface without members. */
interface PathNode
