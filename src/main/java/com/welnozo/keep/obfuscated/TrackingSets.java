/*
 * Holds two hash sets of keys, both empty at construction, together with the owner they were
 * created for.
 */
package com.welnozo.keep.obfuscated;

import java.util.HashSet;

public final class TrackingSets {
    public final HashSet activeKeys = new HashSet<>();
    public final HashSet trackedKeys = new HashSet<>();
    public final TrackingOwner owner;

    public TrackingSets(TrackingOwner trackingOwner) {
        super();
        this.owner = trackingOwner;
    }
}
