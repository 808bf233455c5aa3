package com.welnozo.keep.obfuscated

/** Count labels of the background-remove sheet's summary. */
object LabelFormatter {
    /** prefix, count, middle, percent, suffix: "预览 37 颗 · 19%". */
    fun formatCountAndPercent(count: Int, percent: Int, prefix: String, middle: String, suffix: String): String =
        "$prefix$count$middle$percent$suffix"

    /** prefix, count, suffix: "预览 37 颗". */
    fun formatCount(count: Int, prefix: String, suffix: String): String = "$prefix$count$suffix"
}
