package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stroke on the wire (strokeDelta): its id, its author and its cells. An undo is sent as a
 * stroke that reverts [revertsStrokeId] with [isUndoRevert] set.
 */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.StrokeDeltaPayload")
data class StrokeDeltaPayload(
    @JvmField val strokeId: String,
    @JvmField val authorPeerId: String,
    @JvmField val cells: List<StrokeCell>,
    @JvmField val revertsStrokeId: String? = null,
    @JvmField val isUndoRevert: Boolean = false,
)
