package com.welnozo.keep.obfuscated

/**
 * One colour of a project's palette, with the bead it stands for (ProjectPaletteEntrySerializer
 * leaves out an empty beadId or beadName).
 */
data class PaletteEntry(
    @JvmField var color: CodableColor,
    @JvmField var beadId: String = "",
    @JvmField var beadName: String = "",
) {
    /** For ProjectPaletteEntrySerializer, which fills the fields after construction. */
    constructor() : this(CodableColor(0f, 0f, 0f, 1f))

    companion object {
        fun fromBrandColor(bead: BrandColor): PaletteEntry = PaletteEntry(CodableColor.fromBead(bead), bead.id, bead.name)
    }
}
