/*
 * Parcelable record of nine session values: version, format, flags, two millisecond times, title,
 * subtitle, count and index. It writes itself as one headered block of numbered fields, and its
 * CREATOR comes from a shared CreatorFactory.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class SessionInfo extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<SessionInfo> CREATOR = new CreatorFactory(8);
    public final int versionCode;
    public final int format;
    public final int flags;
    public final long timestampMillis;
    public final long durationMillis;
    public final String title;
    public final String subtitle;
    public final int count;
    public final int index;

    public SessionInfo(int i, int i2, int i3, long j, long j2, String str, String str2, int i4, int i5) {
        this.versionCode = i;
        this.format = i2;
        this.flags = i3;
        this.timestampMillis = j;
        this.durationMillis = j2;
        this.title = str;
        this.subtitle = str2;
        this.count = i4;
        this.index = i5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginHeader is handed back to endHeader at the end, so every
        // field must be written between those two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Fields are numbered 1 to 9 in declaration order; each header gives the number and a
        // width, 4 before ints and 8 before longs, while strings go through writeString with only
        // their number.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.format);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.timestampMillis);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.durationMillis);
        ParcelWriter.writeString(parcel, 6, this.title);
        ParcelWriter.writeString(parcel, 7, this.subtitle);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.index);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
