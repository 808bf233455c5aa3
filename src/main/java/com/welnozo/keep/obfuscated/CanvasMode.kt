package com.welnozo.keep.obfuscated

/**
 * The editor's tool. BeadCanvasUi.paintCells branches on the ordinal (1 paints, 2 erases), so
 * the order is fixed.
 */
enum class CanvasMode {
    BROWSE,
    BRUSH,
    ERASER,
    REPLACE_ALL,
}
