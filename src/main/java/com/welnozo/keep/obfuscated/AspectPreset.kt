package com.welnozo.keep.obfuscated

/** 空白画布的预设比例，ratio = 宽 / 高 */
enum class AspectPreset(val title: String, val subtitle: String, val ratio: Double) {
    SQUARE("1:1", "方形", 1.0),
    PORTRAIT_3_4("3:4", "竖版", 3.0 / 4.0),
    LANDSCAPE_4_3("4:3", "横版", 4.0 / 3.0),
    PORTRAIT_9_16("9:16", "手机竖屏", 9.0 / 16.0),
    LANDSCAPE_16_9("16:9", "宽屏", 16.0 / 9.0),
    ;

    companion object {
        /** Grid order of the preset cells; the custom cell follows them. */
        val all: List<AspectPreset> = entries
    }
}
