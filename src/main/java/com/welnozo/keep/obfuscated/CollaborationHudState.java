/*
 * Immutable value that groups a room phase, a role, a status message, member and pending counts,
 * four flags, two optional timing values and two callbacks. Equality, hashing and toString each
 * cover all twelve fields in the same order. Because the callbacks take part, two states that
 * differ only in callback instances are unequal unless those callbacks report themselves equal.
 */
package com.welnozo.keep.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CollaborationHudState {
    public final CollabRoomState phase;
    public final CollabRole role;
    public final String statusMessage;
    public final int memberCount;
    public final boolean roomClosed;
    public final boolean guestStrokeSyncBackedUp;
    public final int guestOfflinePendingCount;
    public final boolean guestOfflineFlushInProgress;
    /**
     * Nullable: null is a valid value, and equals and hashCode accept it (null matches null and
     * hashes to 0).
     */
    public final Integer reconnectSecondsLeft;
    public final Integer roundTripMs;
    /**
     * Taking part in equals and hashCode, this callback and onLeaveRoom must be non-null, since
     * both methods call methods on them.
     */
    public final Function0<Unit> onEndRoom;
    public final Function0<Unit> onLeaveRoom;

    /**
     * Only phase, role and statusMessage are null-checked here; passing null for either callback
     * is not rejected at construction but fails later in equals or hashCode.
     */
    public CollaborationHudState(CollabRoomState collabRoomState, CollabRole collabRole, String str, int i, boolean z, boolean z2, int i2, boolean z3, Integer num, Integer num2, Function0<Unit> launchSessionAction, Function0<Unit> collaborationLaunchAction) {
        Intrinsics.checkNotNullParameter(collabRoomState, "phase");
        Intrinsics.checkNotNullParameter(collabRole, "role");
        Intrinsics.checkNotNullParameter(str, "statusMessage");
        this.phase = collabRoomState;
        this.role = collabRole;
        this.statusMessage = str;
        this.memberCount = i;
        this.roomClosed = z;
        this.guestStrokeSyncBackedUp = z2;
        this.guestOfflinePendingCount = i2;
        this.guestOfflineFlushInProgress = z3;
        this.reconnectSecondsLeft = num;
        this.roundTripMs = num2;
        this.onEndRoom = launchSessionAction;
        this.onLeaveRoom = collaborationLaunchAction;
    }

    public final boolean isGuestOfflineFlushInProgress() {
        return this.guestOfflineFlushInProgress;
    }

    public final int getGuestOfflinePendingCount() {
        return this.guestOfflinePendingCount;
    }

    public final int getMemberCount() {
        return this.memberCount;
    }

    public final Function0<Unit> getOnEndRoom() {
        return this.onEndRoom;
    }

    public final Function0<Unit> getOnLeaveRoom() {
        return this.onLeaveRoom;
    }

    public final Integer getReconnectSecondsLeft() {
        return this.reconnectSecondsLeft;
    }

    public final Integer getRoundTripMs() {
        return this.roundTripMs;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final boolean isGuestStrokeSyncBackedUp() {
        return this.guestStrokeSyncBackedUp;
    }

    public final boolean isRoomClosed() {
        return this.roomClosed;
    }

    /**
     * Enums are compared by identity, the String and the two Integers through areEqual (null
     * equals null), primitives with !=, and the callbacks through their own equals, which is
     * identity unless overridden.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollaborationHudState)) {
            return false;
        }
        CollaborationHudState collaborationHudState = (CollaborationHudState) other;
        if (this.phase != collaborationHudState.phase) {
            return false;
        }
        if (this.role != collaborationHudState.role) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusMessage, collaborationHudState.statusMessage)) {
            return false;
        }
        // The five primitive fields are checked together; any one mismatch makes the states
        // unequal.
        if (this.memberCount != collaborationHudState.memberCount || this.roomClosed != collaborationHudState.roomClosed || this.guestStrokeSyncBackedUp != collaborationHudState.guestStrokeSyncBackedUp || this.guestOfflinePendingCount != collaborationHudState.guestOfflinePendingCount || this.guestOfflineFlushInProgress != collaborationHudState.guestOfflineFlushInProgress) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reconnectSecondsLeft, collaborationHudState.reconnectSecondsLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roundTripMs, collaborationHudState.roundTripMs)) {
            return false;
        }
        if (!this.onEndRoom.equals(collaborationHudState.onEndRoom)) {
            return false;
        }
        return this.onLeaveRoom.equals(collaborationHudState.onLeaveRoom);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier: for hashes a, b, c
        // of phase, role and statusMessage the start is (a*31 + b)*31 + c.
        int hash = (this.phase.hashCode() * 31 + this.role.hashCode()) * 31 + this.statusMessage.hashCode();
        hash = hash * 31 + Integer.hashCode(this.memberCount);
        hash = hash * 31 + Boolean.hashCode(this.roomClosed);
        hash = hash * 31 + Boolean.hashCode(this.guestStrokeSyncBackedUp);
        hash = hash * 31 + Integer.hashCode(this.guestOfflinePendingCount);
        hash = hash * 31 + Boolean.hashCode(this.guestOfflineFlushInProgress);
        Integer num = this.reconnectSecondsLeft;
        // A null Integer adds 0, matching equals, where two nulls are equal.
        hash = hash * 31 + (num == null ? 0 : num.hashCode());
        Integer num2 = this.roundTripMs;
        hash = hash * 31 + (num2 != null ? num2.hashCode() : 0);
        // Expands to (hash*31 + onEndRoom hash)*31 + onLeaveRoom hash, keeping the field order of
        // equals; int overflow just wraps.
        return this.onLeaveRoom.hashCode() + (hash * 31 + this.onEndRoom.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // The roomClosed and guestStrokeSyncBackedUp fields are printed as isRoomClosed and
        // isGuestStrokeSyncBackedUp, matching their getter names.
        return "CollaborationHudState(phase=" + this.phase + ", role=" + this.role + ", statusMessage=" + this.statusMessage + ", memberCount=" + this.memberCount + ", isRoomClosed=" + this.roomClosed + ", isGuestStrokeSyncBackedUp=" + this.guestStrokeSyncBackedUp + ", guestOfflinePendingCount=" + this.guestOfflinePendingCount + ", guestOfflineFlushInProgress=" + this.guestOfflineFlushInProgress + ", reconnectSecondsLeft=" + this.reconnectSecondsLeft + ", roundTripMs=" + this.roundTripMs + ", onEndRoom=" + this.onEndRoom + ", onLeaveRoom=" + this.onLeaveRoom + ")";
    }
}
