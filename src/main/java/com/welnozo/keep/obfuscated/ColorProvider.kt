package com.welnozo.keep.obfuscated

/** Status bar icon colour of a title bar style: Light picks the light title and status bar layouts. */
enum class ColorProvider { Dark, Light }
