/*
 * Parcelable wrapper around one int value, with equality and hashing based only on that value and
 * a toString labelled as a device type.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

public final class DataElement extends ParcelableBase {
    public static final Parcelable.Creator<DataElement> CREATOR = new ParcelCreator(13);
    public final int value;

    public DataElement(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataElement) {
            if (this.value == ((DataElement) obj).value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes a constant 22 with value, so equal values give equal hashes, as equals
        // requires.
        return Objects.hash(22, Integer.valueOf(this.value));
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        return StringFormatter.appendAndClose(new StringBuilder("DataElement<type: DeviceType, value: "), ">", this.value);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes value as field 1, a header followed by the raw int. start is handed back to
        // finishObjectHeader to close the object.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
