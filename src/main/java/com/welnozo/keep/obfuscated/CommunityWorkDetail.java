/*
 * Immutable value record for one community artwork: id, title, grid size, thumbnail, bead brand
 * and palette names, canvas JSON text and a bead usage list. Equality compares all nine fields,
 * and hashCode folds the same fields in the same order, so equal records hash alike; toString
 * lists each field by name.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityWorkDetail {
    public final int id;
    public final String title;
    public final int gridWidth;
    public final int gridHeight;
    public final String thumbnail;
    public final String beadBrandName;
    public final String paletteName;
    public final String canvasDataJSON;
    public final ArrayList beadUsage;

    /**
     * Only title and thumbnail are checked for null here; the other reference fields are stored
     * exactly as given.
     */
    public CommunityWorkDetail(int id, String title, int gridWidth, int gridHeight, String thumbnail, String beadBrandName, String paletteName, String canvasDataJSON, ArrayList beadUsage) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        this.id = id;
        this.title = title;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.thumbnail = thumbnail;
        this.beadBrandName = beadBrandName;
        this.paletteName = paletteName;
        this.canvasDataJSON = canvasDataJSON;
        this.beadUsage = beadUsage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommunityWorkDetail)) {
            return false;
        }
        CommunityWorkDetail communityWorkDetail = (CommunityWorkDetail) other;
        // The || chain stops at the first differing field, so a later field is compared only when
        // every earlier one matched.
        if (this.id != communityWorkDetail.id || !Intrinsics.areEqual(this.title, communityWorkDetail.title) || this.gridWidth != communityWorkDetail.gridWidth || this.gridHeight != communityWorkDetail.gridHeight || !Intrinsics.areEqual(this.thumbnail, communityWorkDetail.thumbnail) || !this.beadBrandName.equals(communityWorkDetail.beadBrandName) || !this.paletteName.equals(communityWorkDetail.paletteName) || !this.canvasDataJSON.equals(communityWorkDetail.canvasDataJSON) || !this.beadUsage.equals(communityWorkDetail.beadUsage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash; for example,
        // id 1 and a title hashing to 5 give 1*31+5 = 36 before gridWidth is folded in.
        int hash = Integer.hashCode(this.id) * 31 + this.title.hashCode();
        hash = hash * 31 + Integer.hashCode(this.gridWidth);
        hash = hash * 31 + Integer.hashCode(this.gridHeight);
        hash = hash * 31 + this.thumbnail.hashCode();
        hash = hash * 31 + this.beadBrandName.hashCode();
        hash = hash * 31 + this.paletteName.hashCode();
        hash = hash * 31 + this.canvasDataJSON.hashCode();
        // beadUsage is added after the last multiply, finishing the same fold; int overflow just
        // wraps around.
        return this.beadUsage.hashCode() + hash * 31;
    }

    @Override
    public final String toString() {
        // Logs show this prefix rather than the Java class name.
        StringBuilder sb = new StringBuilder("DMAOCommunityWorkDetail(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", gridWidth=");
        sb.append(this.gridWidth);
        sb.append(", gridHeight=");
        sb.append(this.gridHeight);
        sb.append(", thumbnail=");
        sb.append(this.thumbnail);
        sb.append(", beadBrandName=");
        sb.append(this.beadBrandName);
        sb.append(", paletteName=");
        sb.append(this.paletteName);
        sb.append(", canvasDataJSON=");
        sb.append(this.canvasDataJSON);
        sb.append(", beadUsage=");
        sb.append(this.beadUsage);
        sb.append(")");
        return sb.toString();
    }
}
