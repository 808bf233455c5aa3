package com.welnozo.keep.obfuscated

/**
 * The grid and counts of the editor's project as last saved or loaded, with the revision they
 * belong to.
 */
data class ProjectSnapshot(
    val beads: List<List<Bead?>>,
    val colorDistribution: Map<Int, Int>,
    val beadsRevision: Long,
)
