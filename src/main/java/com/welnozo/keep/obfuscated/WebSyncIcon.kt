package com.welnozo.keep.obfuscated

/**
 * The glyphs StatusIconDrawer draws in its rounded frame, chosen by ordinal: a down arrow, a
 * picture (the realistic preview), three lines (the material list) and a screen (web sync).
 */
enum class WebSyncIcon {
    EXPORT,
    PREVIEW,
    MATERIAL_LIST,
    WEB_SYNC,
}
