package com.welnozo.keep.obfuscated

/** A queued host stroke: applied as usual, or voided by a later undo (read by ordinal). */
enum class StrokeStatus {
    OK,
    VOIDED,
}
