package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
@KotlinSerializable
public final class DiscoveredRoom {
    public final String brandName;
    public final String endpointId;
    public final String endpointName;
    public final RoomSource discoveryChannel;
    public final String gridSize;
    public final String hostAddress;
    public final String hostName;
    public final String mdnsServiceName;
    public final int memberCount;
    public final String projectName;
    public final boolean lanTcpVerified;
    public final String roomCode;
    public final String wirePeerId;
    public final int hostPort;
    public static final KSerializer2[] childSerializers = {null, null, null, null, null, null, null, new EnumValuesSerializer("com.welnozo.keep.bead.collaboration.CollaborationDiscoveryChannel", RoomSource.values()), null, null, null, null, null, null};
    @CompanionMarker
    public static final DiscoveredRoomCompanion Companion = new DiscoveredRoomCompanion();

    // Used by deserialization; bits of seenFields mark which values were present.
    public DiscoveredRoom(int seenFields, String endpointId, String endpointName, String roomCode, String projectName, String gridSize, String brandName, int memberCount, RoomSource discoveryChannel, String hostAddress, int hostPort, String wirePeerId, String hostName, boolean lanTcpVerified, String mdnsServiceName) {
        if (3 != (seenFields & 3)) {
            MissingFieldReporter.throwMissing(DiscoveredRoomSerializer.descriptor, seenFields, 3);
            throw null;
        }
        this.endpointId = endpointId;
        this.endpointName = endpointName;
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
        this.memberCount = (seenFields & 0x40) == 0 ? 1 : memberCount;
        this.discoveryChannel = (seenFields & 0x80) == 0 ? RoomSource.NEARBY : discoveryChannel;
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

    public DiscoveredRoom(String endpointId, String endpointName, String roomCode, String projectName, String gridSize, String brandName, int memberCount, RoomSource discoveryChannel, String hostAddress, int hostPort, String wirePeerId, String hostName, boolean lanTcpVerified, String mdnsServiceName) {
        KotlinChecks.checkParam(endpointId, "endpointId");
        KotlinChecks.checkParam(roomCode, "roomCode");
        KotlinChecks.checkParam(projectName, "projectName");
        KotlinChecks.checkParam(gridSize, "gridSize");
        KotlinChecks.checkParam(brandName, "brandName");
        KotlinChecks.checkParam(discoveryChannel, "discoveryChannel");
        KotlinChecks.checkParam(wirePeerId, "wirePeerId");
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
        if (!KotlinChecks.areEqual(this.endpointId, discoveredRoom.endpointId) || !KotlinChecks.areEqual(this.endpointName, discoveredRoom.endpointName) || !KotlinChecks.areEqual(this.roomCode, discoveredRoom.roomCode) || !KotlinChecks.areEqual(this.projectName, discoveredRoom.projectName) || !KotlinChecks.areEqual(this.gridSize, discoveredRoom.gridSize) || !KotlinChecks.areEqual(this.brandName, discoveredRoom.brandName) || this.memberCount != discoveredRoom.memberCount || this.discoveryChannel != discoveredRoom.discoveryChannel || !KotlinChecks.areEqual(this.hostAddress, discoveredRoom.hostAddress) || this.hostPort != discoveredRoom.hostPort || !KotlinChecks.areEqual(this.wirePeerId, discoveredRoom.wirePeerId) || !KotlinChecks.areEqual(this.hostName, discoveredRoom.hostName) || this.lanTcpVerified != discoveredRoom.lanTcpVerified || !KotlinChecks.areEqual(this.mdnsServiceName, discoveredRoom.mdnsServiceName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int c = HashUtils.addIntHash(this.memberCount, MathUtils2.addHash(MathUtils2.addHash(MathUtils2.addHash(MathUtils2.addHash(MathUtils2.addHash(this.endpointId.hashCode() * 31, 31, this.endpointName), 31, this.roomCode), 31, this.projectName), 31, this.gridSize), 31, this.brandName), 31);
        int c2 = this.hostAddress == null ? 0 : this.hostAddress.hashCode();
        int a = MathUtils2.addHash(HashUtils.addIntHash(this.hostPort, (((c + this.discoveryChannel.hashCode()) * 31) + c2) * 31, 31), 31, this.wirePeerId);
        String str = this.hostName;
        int lanTcpVerified = MathUtils2.addBooleanHash(this.lanTcpVerified, (a + (str == null ? 0 : str.hashCode())) * 31, 31);
        String str2 = this.mdnsServiceName;
        return lanTcpVerified + (str2 != null ? str2.hashCode() : 0);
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
        return HashUtils.appendTail(a, str10, ")");
    }
}
