package com.welnozo.keep.obfuscated

/** The kind of a result notice: a save that worked or one that failed. */
enum class NoticeKind {
    SUCCESS,
    ERROR,
}
