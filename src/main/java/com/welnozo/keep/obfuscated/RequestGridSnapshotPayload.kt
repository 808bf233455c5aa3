package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** requestGridSnapshot: a guest asks the host for the whole grid; [reason] is for the host's log. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.RequestGridSnapshotPayload")
data class RequestGridSnapshotPayload(@JvmField val reason: String = "")
