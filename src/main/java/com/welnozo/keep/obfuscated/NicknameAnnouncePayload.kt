package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** nicknameAnnounce: the sender's display name. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.NicknameAnnouncePayload")
data class NicknameAnnouncePayload(@JvmField val nickname: String)
