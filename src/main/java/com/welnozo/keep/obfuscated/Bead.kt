package com.welnozo.keep.obfuscated

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One placed bead of a project's grid (beads[x][y]). colorIndex is 1-based into the project's
 * colorPalette; 0 or less means no palette colour. equals includes id, so two beads with the same
 * position, colour and bead id but different ids are unequal.
 */
@Serializable
@SerialName("com.welnozo.keep.bead.model.Bead")
data class Bead(
    // A missing id in stored data gets a fresh random UUID.
    @JvmField val id: String = UUID.randomUUID().toString(),
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val color: Int,
    @JvmField val colorIndex: Int = 0,
    @JvmField val beadId: String? = null,
) {
    /** Generates a fresh random UUID, so every bead built here is distinct from every other. */
    constructor(x: Int, y: Int, color: Int, colorIndex: Int, beadId: String?) :
        this(UUID.randomUUID().toString(), x, y, color, colorIndex, beadId)
}
