/*
 * Wraps one int as a Parcelable. Equality and hash depend only on value, and writeToParcel emits
 * an object holding that single int as field 1.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableIntValue extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableIntValue> CREATOR = new ParcelableCreator(6);
    public int value;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ParcelableIntValue) {
            return Utf8CodecUtils.equal(this.value, ((ParcelableIntValue) other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boxes value into a one-element array, so the hash is 31 + value, e.g. 31 for 0.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObject must be passed to finishObject after the field is
        // written.
        int callerTaskId = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObject(parcel, callerTaskId);
    }
}
