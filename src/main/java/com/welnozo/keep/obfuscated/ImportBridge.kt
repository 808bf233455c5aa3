package com.welnozo.keep.obfuscated

/**
 * A bead grid sent by a column page in chunks (BeadBridge importBeadGridBegin / Rows / Commit):
 * the begin message's metadata and row count, and the rows gathered so far by their index.
 */
object ImportBridge {

    class PendingImport(
        val metadata: MutableMap<String, Any?>,
        val gridH: Int,
        val rows: Array<MutableList<Any?>?>,
    )

    val pendingImports = LinkedHashMap<String, PendingImport>()

    /**
     * Removes the import and returns its metadata with the rows as "colorGrid" (what
     * BeadPaletteUtils.parseColorGrid reads), or null when the id is unknown or a row never
     * arrived (a partial grid is dropped too).
     */
    fun takeImportResult(importId: String): Map<String, Any?>? {
        val pending = pendingImports.remove(importId) ?: return null
        if (pending.rows.any { it == null }) return null
        return pending.metadata.toMutableMap().apply { put("colorGrid", pending.rows.map { it!!.toList() }) }
    }
}
