package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON block of a binary grid snapshot (GridSnapshotDecoder): the project fields that the
 * grid bytes don't carry. Every element is required.
 */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.GridSnapshotCodec.GridSnapshotMeta")
data class GridSnapshotMeta(
    @SerialName("id") @JvmField val projectId: String,
    @JvmField val name: String,
    @JvmField val maxColors: Int,
    @JvmField val originalAspectRatio: Double,
    @JvmField val baseGridWidth: Int,
    @JvmField val conversionVersion: Int,
    @JvmField val createdAt: Long,
)
