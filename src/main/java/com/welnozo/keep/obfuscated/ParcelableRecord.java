/*
 * Parcelable value of five fields with value equality and a safe-parcel encoding. equals and
 * hashCode cover the same five fields, so equal records hash alike. writeToParcel writes them as
 * numbered fields between an opening and a closing object header, and CREATOR rebuilds instances.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new SafeParcelCreator(2);
    public final String identifier;
    public final ParcelPayload payload;
    public final int code;
    public final ParcelAttachment attachment;
    public final ParcelExtras extras;

    public ParcelableRecord(String identifier, ParcelPayload payload, int code, ParcelAttachment attachment, ParcelExtras extras) {
        this.identifier = identifier;
        this.payload = payload;
        this.code = code;
        this.attachment = attachment;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ParcelableRecord) {
            ParcelableRecord other = (ParcelableRecord) o;
            // code is boxed for the objectsEqual call, and any single differing field falls
            // through to false.
            if (Utf8CodecUtils.objectsEqual(identifier, other.identifier)
                    && Utf8CodecUtils.objectsEqual(payload, other.payload)
                    && Utf8CodecUtils.objectsEqual(code, other.code)
                    && Utf8CodecUtils.objectsEqual(attachment, other.attachment)
                    && Utf8CodecUtils.objectsEqual(extras, other.extras)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[5];
        values[0] = identifier;
        values[1] = payload;
        values[2] = Integer.valueOf(code);
        values[3] = attachment;
        values[4] = extras;
        return Arrays.hashCode(values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value beginObjectHeader returns must reach finishObjectHeader after the last field.
        // Field numbers 1 to 5 fix each value's slot, so renumbering changes the encoded layout.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, identifier);
        ParcelWriter.writeParcelable(parcel, 2, payload, flags);
        // The int field has no helper here, so its header for field 3 is written by hand right
        // before writeInt.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(code);
        ParcelWriter.writeParcelable(parcel, 4, attachment, flags);
        ParcelWriter.writeParcelable(parcel, 5, extras, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
