package com.welnozo.keep.obfuscated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 网络消息信封: one LAN message as read from the wire (SessionPayloadCodec builds the bytes).
 * type, sessionId and senderPeerId are required; a missing sentAt takes the receiver's clock,
 * a missing payload is "" and a missing protocolVersion is 3.
 */
@Serializable
@SerialName("com.welnozo.keep.bead.collaboration.WireEnvelope")
data class WireEnvelope(
    /** 消息类型 */
    @JvmField val type: MessageKind,
    /** 会话ID */
    @JvmField val sessionId: String,
    /** 发送端节点ID */
    @JvmField val senderPeerId: String,
    /** 发送时间 */
    @JvmField val sentAt: Long = System.currentTimeMillis(),
    /** 消息内容 */
    @JvmField val payload: String = "",
    /** 通信协议版本号 */
    @JvmField val protocolVersion: Int = 3,
)
