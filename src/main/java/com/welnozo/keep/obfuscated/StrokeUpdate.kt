package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A "replace every bead of one colour" edit (the replaceAllOp message): beads matching
 * [sourceColorIndex] (or, when that is 0, exactly [sourceColor]) take [colorIndex] / [targetColor].
 */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.ReplaceAllOpPayload")
data class StrokeUpdate(
    @JvmField val revision: Long,
    @Serializable(with = CodableColorSerializer::class) @JvmField val sourceColor: CodableColor,
    @Serializable(with = CodableColorSerializer::class) @JvmField val targetColor: CodableColor,
    @SerialName("targetColorIndex") @JvmField val colorIndex: Int,
    @JvmField val opId: String,
    @JvmField val authorPeerId: String,
    @SerialName("sourceBeadColorIndex") @JvmField val sourceColorIndex: Int = 0,
)
