package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** strokeSeal: the stroke [strokeId] is complete (its cells went in strokeDelta). */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.StrokeSealPayload")
data class StrokeSealPayload(@JvmField val strokeId: String)
