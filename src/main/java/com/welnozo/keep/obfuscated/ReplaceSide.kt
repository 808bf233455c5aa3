package com.welnozo.keep.obfuscated

/**
 * Which side of the replace-colour pair the next tap picks. A tap on the canvas reads the
 * ordinal: 0 picks the source and moves on to TARGET, 1 picks the target.
 */
enum class ReplaceSide {
    SOURCE,
    TARGET,
}
