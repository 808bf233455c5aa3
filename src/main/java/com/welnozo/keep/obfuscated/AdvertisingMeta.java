/*
 * Immutable value holding a room code, project name, grid size, brand name and member count, with
 * equality, hashing and text form built from all five fields.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingMeta {
    public final String roomCode;
    public final String projectName;
    public final String gridSize;
    public final String brandName;
    public final int memberCount;

    public AdvertisingMeta(String roomCode, String projectName, String gridSize, String brandName, int memberCount) {
        this.roomCode = roomCode;
        this.projectName = projectName;
        this.gridSize = gridSize;
        this.brandName = brandName;
        this.memberCount = memberCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdvertisingMeta)) {
            return false;
        }
        AdvertisingMeta advertisingMeta = (AdvertisingMeta) other;
        // Strings compare through Intrinsics.areEqual, where two nulls count as equal, and
        // memberCount compares by value.
        return Intrinsics.areEqual(this.roomCode, advertisingMeta.roomCode) && Intrinsics.areEqual(this.projectName, advertisingMeta.projectName) && Intrinsics.areEqual(this.gridSize, advertisingMeta.gridSize) && Intrinsics.areEqual(this.brandName, advertisingMeta.brandName) && this.memberCount == advertisingMeta.memberCount;
    }

    @Override
    public final int hashCode() {
        // Folds the four strings left to right with multiplier 31; each string is dereferenced
        // here, so hashCode needs all four non-null or it throws NullPointerException.
        int hash = ((this.roomCode.hashCode() * 31 + this.projectName.hashCode()) * 31 + this.gridSize.hashCode()) * 31 + this.brandName.hashCode();
        hash *= 31;
        // Worked example: if each string hashed to 1 and memberCount were 5, the fold gives 30784,
        // times 31 is 954304, plus 5 is 954309.
        return Integer.hashCode(this.memberCount) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AdvertisingMeta(roomCode=").append(this.roomCode).append(", projectName=").append(this.projectName)
                .append(", gridSize=").append(this.gridSize).append(", brandName=").append(this.brandName).append(", memberCount=");
        return builder.append(this.memberCount).append(")").toString();
    }
}
