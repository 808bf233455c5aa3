package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** memberList: everyone in the room, as the host knows them. */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.MemberListPayload")
data class MemberListPayload(
    @JvmField val members: List<@Serializable(with = CollaborationMemberSerializer::class) CollaborationMember>,
)
