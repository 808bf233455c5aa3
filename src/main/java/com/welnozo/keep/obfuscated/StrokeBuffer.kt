package com.welnozo.keep.obfuscated

/**
 * The open stroke of the editor: the previewed edits by packed cell (column * 10000 + row), the
 * changes waiting for commit keyed "column,row", and whether the stroke already took its undo
 * snapshot.
 */
class StrokeBuffer {
    /** True once the stroke pushed its undo snapshot; cleared when the stroke finishes. */
    var historySaved = false

    val preview = LinkedHashMap<Int, CellEdit>()

    /** A guest's changes, handed to onGuestStroke as one batch when the stroke ends. */
    val guestChanges = LinkedHashMap<String, StrokeCell>()

    /** The host's changes, committed to the view model when the stroke ends. */
    val localChanges = LinkedHashMap<String, StrokeCell>()

    /** The guest's stroke id, set when the stroke starts. */
    var guestSessionId = ""

    /** A locked preview stays up even when the project already shows it. */
    var previewLocked = false

    fun clearLocalChanges() {
        localChanges.clear()
    }

    fun clearPreview() {
        preview.clear()
    }

    /** Ends the stroke: the guest batch and id go, and the next stroke takes a new snapshot. */
    fun finishStroke() {
        guestChanges.clear()
        guestSessionId = ""
        historySaved = false
    }
}
