/*
 * Parcelable value holding a name, an int and a Payload. Equality and hashing both use all three
 * fields, so equal entries always hash the same. writeToParcel opens an object header, writes the
 * three fields under ids 1 to 3, and then closes the header with the position it returned.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableEntry extends ParcelableBase {

    /**
     * Instances read back from a Parcel come from this creator, so it must read the fields in the
     * same layout that writeToParcel writes them.
     */
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new ParcelableEntryCreator(0);

    public final String name;
    public final int value;
    public final Payload payload;

    public ParcelableEntry(String str, int i, Payload payload) {
        this.name = str;
        this.value = i;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParcelableEntry)) {
            return false;
        }
        ParcelableEntry parcelableEntry = (ParcelableEntry) obj;
        return t80.i(this.name, parcelableEntry.name) && t80.i(Integer.valueOf(this.value), Integer.valueOf(parcelableEntry.value)) && t80.i(this.payload, parcelableEntry.payload);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Integer.valueOf(this.value), this.payload});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeStringField(parcel, 1, this.name);
        // The field-2 header declares a size of 4, matching the single int written on the next
        // line.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.writeParcelableField(parcel, 3, this.payload, i);
        // This has to come after every field is written, because it closes the header using the
        // position saved when the header was opened.
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
