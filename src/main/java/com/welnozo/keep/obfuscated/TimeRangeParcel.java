/*
 * A Parcelable holding three longs and an int, with value equality and hashing over all four
 * fields. writeToParcel writes each field under a numbered header inside one object header, and
 * CREATOR reads the object back.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class TimeRangeParcel extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<TimeRangeParcel> CREATOR = new ParcelCreator(26);

    public long startTime;
    public int sequence;
    public long endTime;
    public long lastUpdate;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TimeRangeParcel) {
            TimeRangeParcel other = (TimeRangeParcel) obj;
            // All four fields must match. Two ranges that differ only in lastUpdate are unequal.
            if (CoreUtils.equalsNullSafe(Long.valueOf(this.startTime), Long.valueOf(other.startTime)) && CoreUtils.equalsNullSafe(Integer.valueOf(this.sequence), Integer.valueOf(other.sequence)) && CoreUtils.equalsNullSafe(Long.valueOf(this.endTime), Long.valueOf(other.endTime)) && CoreUtils.equalsNullSafe(Long.valueOf(this.lastUpdate), Long.valueOf(other.lastUpdate))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.startTime), Integer.valueOf(this.sequence), Long.valueOf(this.endTime), Long.valueOf(this.lastUpdate)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishHeader after the last field has been
        // written.
        int beginObjectHeader = ParcelWriter.beginHeader(parcel, 20293);
        long j = this.startTime;
        // Each field is written as a header holding the field id and payload size, followed by the
        // value: ids 1 to 4, size 8 for the longs and 4 for the int. These ids must stay in step
        // with what CREATOR reads.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(j);
        int i2 = this.sequence;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(i2);
        long j2 = this.endTime;
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(j2);
        long j3 = this.lastUpdate;
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(j3);
        ParcelWriter.finishHeader(parcel, beginObjectHeader);
    }
}
