package com.welnozo.keep.obfuscated

/** The count of the background-remove sheet's used colours. */
object StringFormatter {
    /** count, suffix: "5 色". */
    fun formatCount(count: Int, suffix: String): String = "$count$suffix"
}
