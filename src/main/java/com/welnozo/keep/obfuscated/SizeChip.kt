/*
 * Six preset width:height pairs; label renders each as "9:16" style text, and all keeps
 * declaration order.
 */
package com.welnozo.keep.obfuscated

/** 自定义比例下的快捷宽高 */
enum class SizeChip(val width: Int, val height: Int) {
    RATIO_2_3(2, 3),
    RATIO_3_2(3, 2),
    RATIO_3_4(3, 4),
    RATIO_4_3(4, 3),
    RATIO_9_16(9, 16),
    RATIO_16_9(16, 9),
    ;

    val label: String
        get() = "$width:$height"

    companion object {
        val all: List<SizeChip> = entries
    }
}
