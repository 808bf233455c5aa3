/*
 * Holds a bead list, a color-distribution map and a revision number in final fields, and builds
 * equality, hashing and toString from exactly those three.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.Map;

/**
 * 画布状态快照。
 */
public final class CanvasSnapshot {
    public final ArrayList beads;
    public final Map colorDistribution;
    public final long beadsRevision;

    public CanvasSnapshot(ArrayList beads, Map colorDistribution, long beadsRevision) {
        this.beads = beads;
        this.colorDistribution = colorDistribution;
        this.beadsRevision = beadsRevision;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanvasSnapshot)) {
            return false;
        }
        CanvasSnapshot canvasSnapshot = (CanvasSnapshot) obj;
        // Lists and maps compare element by element, so two snapshots built from different but
        // equal collections are equal.
        return this.beads.equals(canvasSnapshot.beads) && this.colorDistribution.equals(canvasSnapshot.colorDistribution) && this.beadsRevision == canvasSnapshot.beadsRevision;
    }

    public final int hashCode() {
        // Combines the same three fields that equals uses, with the usual 31 multiplier. Mutating
        // beads or colorDistribution after the snapshot is stored in a hash-based collection
        // changes its hash.
        int beadsHash = this.beads.hashCode() * 31;
        int combined = (this.colorDistribution.hashCode() + beadsHash) * 31;
        return Long.hashCode(this.beadsRevision) + combined;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CanvasSnapshot(beads=");
        sb.append(this.beads);
        sb.append(", colorDistribution=");
        sb.append(this.colorDistribution);
        sb.append(", beadsRevision=");
        sb.append(this.beadsRevision);
        sb.append(")");
        return sb.toString();
    }
}
