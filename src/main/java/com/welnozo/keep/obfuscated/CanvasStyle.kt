package com.welnozo.keep.obfuscated

/**
 * 成品预览的烫法风格。SwatchRenderer branches on the ordinal (0 is the flat hollow bead, 1..3 the
 * towel, wax-paper and deep-press textures), so the order is fixed.
 */
enum class CanvasStyle(val label: String) {
    NONE("未烫化"),
    TOWEL("毛巾烫"),
    WAX("熨纸烫"),
    DEEP_PRESS("重压烫"),
    ;

    companion object {
        /** The chips of the preview sheet, in ordinal order. */
        val all: List<CanvasStyle> = entries
    }
}
