package com.welnozo.keep.obfuscated

/**
 * Bead brands and palettes. BeadColorCatalog picks the asset BeadColors/<code>.csv by ordinal, so
 * the order here must stay in step with its switch.
 */
enum class BeadBrand(
    @JvmField val code: String,
    private val label: String,
) {
    MARD("mard", "MARD"),
    MARD24("mard_24", "MARD 24 色"),
    MARD48("mard_48", "MARD 48 色"),
    MARD72("mard_72", "MARD 72 色"),
    MARD96("mard_96", "MARD 96 色"),
    MARD120("mard_120", "MARD 120 色"),
    MARD144("mard_144", "MARD 144 色"),
    MARD216("mard_216", "MARD 216 色"),
    MARD221("mard_221", "MARD 221 色"),
    COCO("coco", "COCO"),
    ID_BRAND("id", "ID"),
    MARD_COMPATIBLE("mixiaowo", "MIXIAOWO"),
    SIMUMA("manman", "漫漫"),
    PANPAN("panpan", "PANPAN"),
    PERLER("perler", "Perler"),
    HAMA("hama", "Hama"),
    ARTKAL("artkal_s", "Artkal S"),
    ;

    /** Saved in bead_brand_prefs; the enum name, so it survives a reorder. */
    val id: String
        get() = name

    fun displayName(): String = label

    companion object {
        @JvmField
        val DEFAULT = MARD
    }
}
