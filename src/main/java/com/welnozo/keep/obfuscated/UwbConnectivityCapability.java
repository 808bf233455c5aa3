/*
 * Holds two capability flags, S-STS and P-STS support, as a value whose equality, hashing and text
 * all depend on both flags. It can also be written to a Parcel. writeToParcel opens a header
 * block, writes each flag as its own numbered field using int 1 for true and 0 for false, and then
 * closes the block.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class UwbConnectivityCapability
        extends ParcelableBase {
    public static final Parcelable.Creator<UwbConnectivityCapability> CREATOR = new IntParcelCreator(17);
    public final boolean sStsEnabled;
    public final boolean pStsEnabled;

    public UwbConnectivityCapability(boolean sStsEnabled, boolean pStsEnabled) {
        this.sStsEnabled = sStsEnabled;
        this.pStsEnabled = pStsEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UwbConnectivityCapability)) {
            return false;
        }
        UwbConnectivityCapability other = (UwbConnectivityCapability) o;
        return this.sStsEnabled == other.sStsEnabled && this.pStsEnabled == other.pStsEnabled;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two flags that equals compares, so objects that are equal also hash the
        // same.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.sStsEnabled),
                Boolean.valueOf(this.pStsEnabled)});
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        return "UwbConnectivityCapability<S-STS: " + this.sStsEnabled + ", P-STS: " + this.pStsEnabled + ">";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int n2 = ParcelWriter.beginHeader(parcel, 20293);
        // The flags go in as fields 1 and 2, in that order, each written as its own header
        // followed by writeInt.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.sStsEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.pStsEnabled ? 1 : 0);
        // finishHeader receives the value returned by beginHeader, so these two calls must enclose
        // every field write.
        ParcelWriter.finishHeader(parcel, n2);
    }
}
