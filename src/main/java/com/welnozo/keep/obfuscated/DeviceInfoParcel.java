/*
 * Immutable Parcelable record of six device fields: label, address, enabled flag, priority,
 * payload and options. equals and hashCode both use those same six fields. writeToParcel writes
 * them as numbered fields 1 to 6 in declaration order.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class DeviceInfoParcel extends ParcelableBase {
    public static final Parcelable.Creator<DeviceInfoParcel> CREATOR = new ParcelCreator(1);
    public final String label;
    public final DeviceAddress address;
    public final boolean enabled;
    public final int priority;
    public final DevicePayload payload;
    public final DeviceOptions options;

    public DeviceInfoParcel(String label, DeviceAddress address, boolean enabled, int priority, DevicePayload payload, DeviceOptions options) {
        this.label = label;
        this.address = address;
        this.enabled = enabled;
        this.priority = priority;
        this.payload = payload;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeviceInfoParcel) {
            DeviceInfoParcel deviceInfoParcel = (DeviceInfoParcel) obj;
            // Compares the six fields pairwise through t80.i, in declaration order, stopping at
            // the first false result. hashCode hashes the same six fields.
            return t80.i(this.label, deviceInfoParcel.label) && t80.i(this.address, deviceInfoParcel.address) && t80.i(this.enabled, deviceInfoParcel.enabled) && t80.i(Integer.valueOf(this.priority), Integer.valueOf(deviceInfoParcel.priority)) && t80.i(this.payload, deviceInfoParcel.payload) && t80.i(this.options, deviceInfoParcel.options);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.label, this.address, Boolean.valueOf(this.enabled), Integer.valueOf(this.priority), this.payload, this.options});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The numbering fixes the layout: label 1, address 2, enabled 3, priority 4, payload 5,
        // options 6. The nested parcelables receive the same flags i.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        ParcelWriter.writeParcelable(parcel, 2, this.address, i);
        // Primitive fields get an explicit header before the raw int, and enabled is written as 1
        // or 0.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeParcelable(parcel, 5, this.payload, i);
        ParcelWriter.writeParcelable(parcel, 6, this.options, i);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
