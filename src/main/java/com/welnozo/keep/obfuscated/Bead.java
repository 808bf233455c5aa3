package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.UUID;

/**
 * equals includes id. Two beads with the same position, color and bead id but different ids are
 * unequal.
 */
@Serializable
@StabilityInferred(parameters = 0)
public final class Bead {
    @NotNull
    public static final BeadCompanion Companion;
    public final String id;
    public final int x;
    public final int y;
    public final int color;
    public final int colorIndex;
    public final String beadId;

    static {
        Companion = new BeadCompanion();
    }

    /**
     * Generates a fresh random UUID, so every bead built here is distinct from every other.
     */
    public Bead(int x, int y, int color, int colorIndex, String beadId) {
        this(UUID.randomUUID().toString(), x, y, color, colorIndex, beadId);
    }

    public Bead(String id, int x, int y, int color, int colorIndex, String beadId) {
        Intrinsics.checkNotNullParameter(id, "id");
        super();
        this.id = id;
        this.x = x;
        this.y = y;
        this.color = color;
        this.colorIndex = colorIndex;
        this.beadId = beadId;
    }

    /**
     * Deserialization path. The int id parameter is a bitmask of the fields present: 1 id, 2 x, 4
     * y, 8 color, 16 colorIndex, 32 beadId. x, y and color are required, so mask & 14 must equal
     * 14.
     */
    public Bead(int id, String idValue, int x, int y, int color, int colorIndex, String beadIdValue) {
        if((id & 14) != 14) {
            ColorIdUtils.throwMissingFields(BeadSerializer.descriptor, id, 14);
            throw null;
        }
        // Absent optional fields take defaults. For example, mask 14 yields a new UUID, colorIndex
        // 0 and a null beadId.
        if((id & 1) != 0) {
            this.id = idValue;
        }
        else {
            this.id = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(this.id, "toString(...)");
        }
        this.x = x;
        this.y = y;
        this.color = color;
        if((id & 16) == 0) {
            this.colorIndex = 0;
        }
        else {
            this.colorIndex = colorIndex;
        }
        if((id & 0x20) == 0) {
            this.beadId = null;
        }
        else {
            this.beadId = beadIdValue;
        }
    }

    /**
     * Set mask bits keep the bead's own value: 2 x, 4 y, 8 color, 16 colorIndex, 32 beadId. No bit
     * covers id, so a copy always keeps the original id.
     */
    public static Bead copy$default(Bead bead, int x, int y, int color, int colorIndex, String beadId, int mask) {
        if((mask & 2) != 0) {
            x = bead.x;
        }
        if((mask & 4) != 0) {
            y = bead.y;
        }
        if((mask & 8) != 0) {
            color = bead.color;
        }
        if((mask & 16) != 0) {
            colorIndex = bead.colorIndex;
        }
        if((mask & 0x20) != 0) {
            beadId = bead.beadId;
        }
        String id = bead.id;
        Intrinsics.checkNotNullParameter(id, "id");
        return new Bead(id, x, y, color, colorIndex, beadId);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Bead)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.id, ((Bead)other).id)) {
            return false;
        }
        if(this.x != ((Bead)other).x) {
            return false;
        }
        if(this.y != ((Bead)other).y) {
            return false;
        }
        if(this.color != ((Bead)other).color) {
            return false;
        }
        if(this.colorIndex != ((Bead)other).colorIndex) {
            return false;
        }
        return Intrinsics.areEqual(this.beadId, ((Bead)other).beadId) ? true : false;
    }

    @Override
    public final int hashCode() {
        int v = (((this.id.hashCode() * 0x1F + this.x) * 0x1F + this.y) * 0x1F + this.color) * 0x1F + this.colorIndex;
        // A null beadId adds 0, matching equals, which treats two null beadIds as equal.
        return this.beadId == null ? v * 0x1F : v * 0x1F + this.beadId.hashCode();
    }

    @Override
    public final String toString() {
        return "Bead(id=" + this.id + ", x=" + this.x + ", y=" + this.y + ", color=" + this.color + ", colorIndex=" + this.colorIndex + ", beadId=" + this.beadId + ")";
    }
}
