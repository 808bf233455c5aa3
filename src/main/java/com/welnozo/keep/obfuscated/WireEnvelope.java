package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 网络消息信封
 */
@ProviderAnnotation
@StabilityInferred(parameters= 1)
public final class WireEnvelope {
    @NonNull2
    public static final WireEnvelopeCompanion Companion;
    public static final StateChannel[] fieldSerializers;
    /**
     * 消息类型
     */
    public final MessageKind type;
    /**
     * 会话ID
     */
    public final String sessionId;
    /**
     * 发送端节点ID
     */
    public final String senderPeerId;
    /**
     * 发送时间
     */
    public final long sentAt;
    /**
     * 消息内容
     */
    public final String payload;
    /**
     * 通信协议版本号
     */
    public final int protocolVersion;
    
    /**
     * Takes all six values as given; no defaults are applied here.
     */
    public WireEnvelope(final MessageKind type, final String sessionId, final String senderPeerId, final long sentAt, final String payload, final int protocolVersion) {
        this.type = type;
        this.sessionId = sessionId;
        this.senderPeerId = senderPeerId;
        this.sentAt = sentAt;
        this.payload = payload;
        this.protocolVersion = protocolVersion;
    }
    
    /**
     * Mask bits mark which fields were present in decoded input. Bits 0x1, 0x2 and 0x4 (type,
     * sessionId, senderPeerId) are required, and missing any throws. Absent optional fields get
     * defaults: mask 0x7 yields sentAt = current time, payload = "" and protocolVersion = 3.
     */
    public WireEnvelope(final int mask, final MessageKind type, final String sessionId, final String senderPeerId, final long sentAt, final String payload, final int protocolVersion) {
        if (0x7 != (mask & 0x7)) {
            ColorIdUtils.throwMissingFields(WireEnvelopeSerializer.descriptor, mask, 0x7);
            throw null;
        }
        this.type = type;
        this.sessionId = sessionId;
        this.senderPeerId = senderPeerId;
        if ((mask & 0x8) == 0x0) {
            // A missing sentAt takes the receiver's clock at decode time, not the sender's. Two
            // decodes of the same input can therefore be unequal.
            this.sentAt = System.currentTimeMillis();
        }
        else {
            this.sentAt = sentAt;
        }
        if ((mask & 0x10) == 0x0) {
            this.payload = "";
        }
        else {
            this.payload = payload;
        }
        if ((mask & 0x20) == 0x0) {
            this.protocolVersion = 3;
        }
        else {
            this.protocolVersion = protocolVersion;
        }
    }
    
    static {
        Companion = new WireEnvelopeCompanion();
        // Indexed in field order, and only type at index 0 needs its own serializer. Reordering
        // fields requires reordering this array.
        fieldSerializers = new StateChannel[] { MessageKind.Companion.serializer(), null, null, null, null, null };
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WireEnvelope)) {
            return false;
        }
        final WireEnvelope wireEnvelope = (WireEnvelope)o;
        if (this.type != wireEnvelope.type) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.sessionId, (Object)wireEnvelope.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.senderPeerId, (Object)wireEnvelope.senderPeerId)) {
            return false;
        }
        if (this.sentAt != wireEnvelope.sentAt) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.payload, (Object)wireEnvelope.payload)) {
            return false;
        }
        if (this.protocolVersion == wireEnvelope.protocolVersion) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Hashes the same six fields equals compares, in the same order.
        final int hash= BooleanHashUtils.combineHash(BooleanHashUtils.combineHash(this.type.hashCode() * 31, 31, this.sessionId), 31, this.senderPeerId);
        final int hash2= BooleanHashUtils.combineHash((Long.hashCode(this.sentAt) + hash) * 31, 31, this.payload);
        return Integer.hashCode(this.protocolVersion) + hash2;
    }
    
    @Override
    public final String toString() {
        return "WireEnvelope(type=" + this.type + ", sessionId=" + this.sessionId + ", senderPeerId=" + this.senderPeerId + ", sentAt=" + this.sentAt + ", payload=" + this.payload + ", protocolVersion=" + this.protocolVersion + ")";
    }
}
