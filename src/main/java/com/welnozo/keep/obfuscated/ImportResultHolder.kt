package com.welnozo.keep.obfuscated

/** A project built from an imported colour-code grid, with the number of cells whose code no brand knew. */
class ImportResultHolder(
    @JvmField val project: PixelArtProject,
    @JvmField val skipped: Int,
)
