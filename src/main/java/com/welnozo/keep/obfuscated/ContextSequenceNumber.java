/*
 * Wraps a 4-bit sequence number as a parcelable value. The constructor rejects anything outside 0
 * to 15, and equality and hashing compare that number alone. writeToParcel writes it as one int
 * field between a header that ParcelWriter opens and later closes.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

public final class ContextSequenceNumber extends ParcelableBase {
    public static final Parcelable.Creator<ContextSequenceNumber> CREATOR = new SequenceNumberCreator(16);
    public final int sequenceNumber;

    public ContextSequenceNumber(int i) {
        boolean z = false;
        // For example, 15 passes and 16 fails, which matches the 4-bit limit named in the message.
        if (i >= 0 && i <= 15) {
            z = true;
        }
        DimensionUtils.checkArgument("Sequence number should be 4 bits.", z);
        this.sequenceNumber = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ContextSequenceNumber) && this.sequenceNumber == ((ContextSequenceNumber) obj).sequenceNumber;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(19, this.sequenceNumber);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        return StringFormatter.formatElement(new StringBuilder("DataElement<type: ContextSequenceNumber, value: "), ">", this.sequenceNumber);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.sequenceNumber);
        // Uses the position returned by beginHeader so the header can be closed around the int
        // written above.
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
