package com.welnozo.keep.obfuscated

/** The label of the background-remove sheet's button. */
object ComposeMemo {
    /** prefix, count, suffix: "清除 8 颗背景". */
    fun formatLabel(count: Int, prefix: String, suffix: String): String = "$prefix$count$suffix"
}
