package com.welnozo.keep.obfuscated

/** How the home hero lays out its actions: side by side on a phone, stacked full width on a pad. */
enum class ScreenSizeClass {
    Phone,
    PadStacked,
}
