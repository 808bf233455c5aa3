/*
 * Immutable value holding a metadata map, a grid height and an array of row lists, with equality,
 * hashing and a readable string built from those three fields.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public final class Session {
    public final LinkedHashMap metadata;

    public final int gridHeight;

    public final List[] rows;

    public Session(LinkedHashMap linkedHashMap, int i, List[] listArr) {
        this.metadata = linkedHashMap;
        this.gridHeight = i;
        this.rows = listArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Session)) {
            return false;
        }
        Session other = (Session) obj;
        LinkedHashMap otherMetadata = other.metadata;
        // LinkedHashMap equality compares entries, not insertion order, so two maps filled in
        // different orders still match.
        if (!(this.metadata.equals(otherMetadata))) {
            return false;
        }
        int height = this.gridHeight;
        if (height != other.gridHeight) {
            return false;
        }
        List[] ownRows = this.rows;
        return ownRows.equals(other.rows);
    }

    @Override
    public final int hashCode() {
        int metadataHash = this.metadata.hashCode();
        // Example: metadata hash 10 and height 3 give (10*31 + 3)*31 = 9703, to which
        // Arrays.hashCode of the rows is added.
        int result = (metadataHash * 31 + Integer.hashCode(this.gridHeight)) * 31;
        return result + Arrays.hashCode(this.rows);
    }

    @Override
    public final String toString() {
        String s = Arrays.toString(this.rows);
        StringBuilder sb = new StringBuilder();
        sb.append(this.metadata);
        sb.append(", gridHeight=");
        sb.append(this.gridHeight);
        sb.append(", rows=");
        sb.append(s);
        sb.append(")");
        // Produces text such as Session(metadata={...}, gridHeight=3, rows=[...]).
        return "Session(metadata=" + sb.toString();
    }
}
