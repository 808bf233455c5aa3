/*
 * Immutable value describing a collaboration room seen during discovery: who advertises it, what
 * project it holds, how it was found and how to reach its host. There are two constructors. The
 * plain one rejects null for endpointId, roomCode, projectName, gridSize, brandName, wirePeerId
 * and discoveryChannel. The serialization one takes a bit mask of present fields, fails unless
 * endpointId and endpointName are both present, and fills defaults for the rest. equals, hashCode
 * and toString all use the same fourteen fields and leave out lastSeenAt, so two sightings of one
 * room taken at different times compare equal.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

@StabilityInferred(parameters = 1)
public final class DiscoveredRoom {
    public final String brandName;
    public final String endpointId;
    public final String endpointName;
    /**
     * Serialized input that lacks this field gets NEARBY.
     */
    public final RoomSource discoveryChannel;
    public final String gridSize;
    /**
     * Null when not serialized; paired with hostPort, which falls back to 0.
     */
    public final String hostAddress;
    public final String hostName;
    public final String mdnsServiceName;
    /**
     * Missing from serialized input means 1, not 0.
     */
    public final int memberCount;
    public final String projectName;
    /**
     * False when absent from serialized input.
     */
    public final boolean lanTcpVerified;
    public final String roomCode;
    public final String wirePeerId;
    public final int hostPort;
    /** When this entry was built; the room list shows the newest first. */
    public final long lastSeenAt = System.currentTimeMillis();
    /**
     * Only index 7, discoveryChannel, has an entry: an enum serializer over RoomSource.values(). A
     * null entry leaves that field to its built-in serializer. The index order matches the bit
     * order of the serialization constructor (index 7 is bit 0x80).
     */
    public static final KSerializer[] childSerializers = {null, null, null, null, null, null, null, new EnumSerializer("com.welnozo.keep.bead.collaboration.CollaborationDiscoveryChannel", RoomSource.values()), null, null, null, null, null, null};

    // Used by deserialization; bits of seenFields mark which values were present.
    public DiscoveredRoom(int seenFields, String endpointId, String endpointName, String roomCode, String projectName, String gridSize, String brandName, int memberCount, RoomSource discoveryChannel, String hostAddress, int hostPort, String wirePeerId, String hostName, boolean lanTcpVerified, String mdnsServiceName) {
        // Bits 1 and 2 stand for endpointId and endpointName. For example, seenFields 5 (0b101)
        // masks to 1, lacks endpointName and fails. The call throws, so the throw after it is
        // never reached and only ends the branch.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, DiscoveredRoomSerializer.descriptor);
            throw null;
        }
        this.endpointId = endpointId;
        this.endpointName = endpointName;
        // Each later field takes the next bit (4 roomCode, 8 projectName, 0x10 gridSize, 0x20
        // brandName), and a clear bit gives an empty string rather than null.
        if ((seenFields & 4) == 0) {
            this.roomCode = "";
        } else {
            this.roomCode = roomCode;
        }
        if ((seenFields & 8) == 0) {
            this.projectName = "";
        } else {
            this.projectName = projectName;
        }
        if ((seenFields & 0x10) == 0) {
            this.gridSize = "";
        } else {
            this.gridSize = gridSize;
        }
        if ((seenFields & 0x20) == 0) {
            this.brandName = "";
        } else {
            this.brandName = brandName;
        }
        // Bit 0x40 missing gives memberCount 1, and bit 0x80 missing gives the NEARBY channel.
        this.memberCount = (seenFields & 0x40) == 0 ? 1 : memberCount;
        this.discoveryChannel = (seenFields & 0x80) == 0 ? RoomSource.NEARBY : discoveryChannel;
        // Without bits 0x100 and 0x200 the room carries no host address and port 0.
        if ((seenFields & 0x100) == 0) {
            this.hostAddress = null;
        } else {
            this.hostAddress = hostAddress;
        }
        if ((seenFields & 0x200) == 0) {
            this.hostPort = 0;
        } else {
            this.hostPort = hostPort;
        }
        // wirePeerId (0x400) falls back to an empty string. hostName (0x800) and mdnsServiceName
        // (0x2000) fall back to null, and lanTcpVerified (0x1000) to false.
        if ((seenFields & 0x400) == 0) {
            this.wirePeerId = "";
        } else {
            this.wirePeerId = wirePeerId;
        }
        if ((seenFields & 0x800) == 0) {
            this.hostName = null;
        } else {
            this.hostName = hostName;
        }
        if ((seenFields & 0x1000) == 0) {
            this.lanTcpVerified = false;
        } else {
            this.lanTcpVerified = lanTcpVerified;
        }
        if ((seenFields & 0x2000) == 0) {
            this.mdnsServiceName = null;
        } else {
            this.mdnsServiceName = mdnsServiceName;
        }
    }

    /**
     * Applies none of the serialization defaults, so callers supply every field. endpointName,
     * hostAddress, hostName and mdnsServiceName are not checked and may be null.
     */
    public DiscoveredRoom(String endpointId, String endpointName, String roomCode, String projectName, String gridSize, String brandName, int memberCount, RoomSource discoveryChannel, String hostAddress, int hostPort, String wirePeerId, String hostName, boolean lanTcpVerified, String mdnsServiceName) {
        Intrinsics.checkNotNullParameter(endpointId, "endpointId");
        Intrinsics.checkNotNullParameter(roomCode, "roomCode");
        Intrinsics.checkNotNullParameter(projectName, "projectName");
        Intrinsics.checkNotNullParameter(gridSize, "gridSize");
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(discoveryChannel, "discoveryChannel");
        Intrinsics.checkNotNullParameter(wirePeerId, "wirePeerId");
        this.endpointId = endpointId;
        this.endpointName = endpointName;
        this.roomCode = roomCode;
        this.projectName = projectName;
        this.gridSize = gridSize;
        this.brandName = brandName;
        this.memberCount = memberCount;
        this.discoveryChannel = discoveryChannel;
        this.hostAddress = hostAddress;
        this.hostPort = hostPort;
        this.wirePeerId = wirePeerId;
        this.hostName = hostName;
        this.lanTcpVerified = lanTcpVerified;
        this.mdnsServiceName = mdnsServiceName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoveredRoom)) {
            return false;
        }
        DiscoveredRoom discoveredRoom = (DiscoveredRoom) obj;
        // Strings are compared with null-aware equality, the channel by enum identity, and
        // memberCount, hostPort and lanTcpVerified by value. Any single difference returns false.
        if (!Intrinsics.areEqual(this.endpointId, discoveredRoom.endpointId) || !Intrinsics.areEqual(this.endpointName, discoveredRoom.endpointName) || !Intrinsics.areEqual(this.roomCode, discoveredRoom.roomCode) || !Intrinsics.areEqual(this.projectName, discoveredRoom.projectName) || !Intrinsics.areEqual(this.gridSize, discoveredRoom.gridSize) || !Intrinsics.areEqual(this.brandName, discoveredRoom.brandName) || this.memberCount != discoveredRoom.memberCount || this.discoveryChannel != discoveredRoom.discoveryChannel || !Intrinsics.areEqual(this.hostAddress, discoveredRoom.hostAddress) || this.hostPort != discoveredRoom.hostPort || !Intrinsics.areEqual(this.wirePeerId, discoveredRoom.wirePeerId) || !Intrinsics.areEqual(this.hostName, discoveredRoom.hostName) || this.lanTcpVerified != discoveredRoom.lanTcpVerified || !Intrinsics.areEqual(this.mdnsServiceName, discoveredRoom.mdnsServiceName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitive fields and hashes exactly the fields equals compares,
        // so equal rooms get equal hashes.
        return java.util.Objects.hash(this.endpointId, this.endpointName, this.roomCode, this.projectName, this.gridSize, this.brandName, this.memberCount, this.discoveryChannel, this.hostAddress, this.hostPort, this.wirePeerId, this.hostName, this.lanTcpVerified, this.mdnsServiceName);
    }

    @Override
    public final String toString() {
        String str = this.endpointId;
        String str2 = this.endpointName;
        String str3 = this.roomCode;
        String str4 = this.projectName;
        String str5 = this.gridSize;
        String str6 = this.brandName;
        int i = this.memberCount;
        RoomSource roomSource = this.discoveryChannel;
        String str7 = this.hostAddress;
        int i2 = this.hostPort;
        String str8 = this.wirePeerId;
        String str9 = this.hostName;
        boolean z = this.lanTcpVerified;
        String str10 = this.mdnsServiceName;
        StringBuilder a = new StringBuilder("DiscoveredRoom(endpointId=");
        a.append(str);
        a.append(", endpointName=");
        a.append(str2);
        a.append(", roomCode=");
        a.append(str3);
        a.append(", projectName=");
        a.append(str4);
        a.append(", gridSize=");
        a.append(str5);
        a.append(", brandName=");
        a.append(str6);
        a.append(", memberCount=");
        a.append(i);
        a.append(", discoveryChannel=");
        a.append(roomSource);
        a.append(", hostAddress=");
        a.append(str7);
        a.append(", hostPort=");
        a.append(i2);
        a.append(", wirePeerId=");
        a.append(str8);
        a.append(", hostName=");
        a.append(str9);
        a.append(", lanTcpVerified=");
        a.append(z);
        a.append(", mdnsServiceName=");
        a.append(str10);
        a.append(")");
        return a.toString();
    }
}
