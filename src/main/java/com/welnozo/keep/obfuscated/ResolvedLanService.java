/*
 * Immutable record of one LAN host found during discovery: service name, address, host name and
 * port, plus room details and a TCP-verified flag. Only wirePeerId and roomCode are null-checked;
 * every other string may be null. equals and hashCode both cover all twelve fields and treat nulls
 * alike, so instances behave as set members or map keys.
 */
package com.welnozo.keep.obfuscated;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * 已解析的 LAN 服务信息。
 *
 * 描述局域网发现阶段已经解析出地址与端口的宿主信息。
 */
public final class ResolvedLanService {

    public final String serviceName;

    public final String hostAddress;

    public final String hostName;

    /**
     * Stored as given, with no range check.
     */
    public final int port;

    public final String wirePeerId;
    public final String roomCode;
    public final String projectName;

    public final String gridSize;

    public final String brandName;

    /**
     * Stored as given, with no check for negative counts.
     */
    public final int memberCount;

    public final String platform;
    public final boolean lanTcpVerified;

    public ResolvedLanService(String serviceName,
                               String hostAddress,
                               String hostName,
                               int port,
                               String wirePeerId,
                               String roomCode,
                               String projectName,
                               String gridSize,
                               String brandName,
                               int memberCount,
                               String platform,
                               boolean lanTcpVerified) {
        // Throws before any field is set. Because wirePeerId is checked first, it is the one
        // reported when both identifiers are null.
        Intrinsics.checkNotNullParameter(wirePeerId, "wirePeerId");
        Intrinsics.checkNotNullParameter(roomCode, "roomCode");

        this.serviceName = serviceName;
        this.hostAddress = hostAddress;
        this.hostName = hostName;
        this.port = port;
        this.wirePeerId = wirePeerId;
        this.roomCode = roomCode;
        this.projectName = projectName;
        this.gridSize = gridSize;
        this.brandName = brandName;
        this.memberCount = memberCount;
        this.platform = platform;
        this.lanTcpVerified = lanTcpVerified;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvedLanService)) {
            return false;
        }
        ResolvedLanService other = (ResolvedLanService) obj;
        // Fields are compared in declaration order, stopping at the first mismatch;
        // Intrinsics.areEqual counts two nulls as equal.
        if (!Intrinsics.areEqual(serviceName, other.serviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(hostAddress, other.hostAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(hostName, other.hostName)) {
            return false;
        }
        if (port != other.port) {
            return false;
        }
        if (!Intrinsics.areEqual(wirePeerId, other.wirePeerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(roomCode, other.roomCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(projectName, other.projectName)) {
            return false;
        }
        if (!Intrinsics.areEqual(gridSize, other.gridSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(brandName, other.brandName)) {
            return false;
        }
        if (memberCount != other.memberCount) {
            return false;
        }
        if (!Intrinsics.areEqual(platform, other.platform)) {
            return false;
        }
        return lanTcpVerified == other.lanTcpVerified;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes port, memberCount and lanTcpVerified and hashes null as 0. Every
        // field that equals compares is included, so equal instances give equal hashes.
        return Objects.hash(serviceName, hostAddress, hostName, port, wirePeerId, roomCode, projectName, gridSize, brandName,
                memberCount, platform, lanTcpVerified);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null fields shown as null.
        return "ResolvedLanService(serviceName=" + this.serviceName + ", hostAddress=" + this.hostAddress + ", hostName=" + this.hostName + ", port=" + this.port + ", wirePeerId=" + this.wirePeerId + ", roomCode=" + this.roomCode + ", projectName=" + this.projectName + ", gridSize=" + this.gridSize + ", brandName=" + this.brandName + ", memberCount=" + this.memberCount + ", platform=" + this.platform + ", lanTcpVerified=" + this.lanTcpVerified + ")";
    }
}
