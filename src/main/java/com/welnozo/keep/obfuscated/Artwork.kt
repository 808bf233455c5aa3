package com.welnozo.keep.obfuscated

import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

/**
 * Serializable record of a saved bead artwork and its stored files (one entry of
 * saved_artworks.json). The image names are null until that image is written.
 */
@Stable
@Serializable
data class Artwork(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val createdAt: Long,
    @JvmField val gridWidth: Int,
    @JvmField val gridHeight: Int,
    @JvmField val colorCount: Int,
    @JvmField val totalBeads: Int,
    @JvmField val previewImageName: String? = null,
    @JvmField val projectDataName: String,
    @JvmField val originalImageName: String? = null,
)
