package com.welnozo.keep.obfuscated

/**
 * One stroke of the local undo history: the cells as they were ([before]) and as the stroke left
 * them ([after]), index-aligned; [revertsStrokeId] is set when the entry itself undid a stroke.
 */
data class UndoEntry(
    @JvmField val strokeId: String,
    @JvmField val revertsStrokeId: String?,
    @JvmField val before: List<StrokeCell>,
    @JvmField val after: List<StrokeCell>,
)
