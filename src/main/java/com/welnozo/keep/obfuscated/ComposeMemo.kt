package com.welnozo.keep.obfuscated

/** The label of the background-remove sheet's button. */
object ComposeMemo {
    /** prefix, count, suffix: "清除 8 颗背景", the summary's count label in other words. */
    fun formatLabel(count: Int, prefix: String, suffix: String): String = LabelFormatter.formatCount(count, prefix, suffix)
}
