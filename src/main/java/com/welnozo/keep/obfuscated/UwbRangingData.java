/*
 * Value object for one UWB ranging sample: raw distance, raw azimuth and polar angle of arrival,
 * and a flag for whether the angle data is valid. equals, hashCode and toString all use the same
 * four fields. writeToParcel writes them as numbered fields 1 to 4 inside a header block, and
 * instances are rebuilt from a Parcel through CREATOR.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class UwbRangingData extends ParcelableBase {
   public static final Parcelable.Creator<UwbRangingData> CREATOR = new CreatorFactory(12);
   public int rawAngleOfArrivalAzimuth;
   public int rawAngleOfArrivalPolar;
   public int rawDistance;
   public boolean isValidAngleOfArrivalData;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof UwbRangingData) {
         UwbRangingData data = (UwbRangingData)other;
         // Equal only when all four fields match; an object of another class, or null, gives
         // false.
         return EqualityUtils.equalsNullSafe(this.rawDistance, data.rawDistance) && EqualityUtils.equalsNullSafe(this.rawAngleOfArrivalAzimuth, data.rawAngleOfArrivalAzimuth) && EqualityUtils.equalsNullSafe(this.rawAngleOfArrivalPolar, data.rawAngleOfArrivalPolar) && EqualityUtils.equalsNullSafe(this.isValidAngleOfArrivalData, data.isValidAngleOfArrivalData);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same four fields as equals, so equal objects hash alike.
      return Arrays.hashCode(new Object[]{this.rawDistance, this.rawAngleOfArrivalAzimuth, this.rawAngleOfArrivalPolar, this.isValidAngleOfArrivalData});
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UwbRangingData{rawDistance=");
      builder.append(this.rawDistance);
      builder.append(", rawAngleOfArrivalAzimuth=");
      builder.append(this.rawAngleOfArrivalAzimuth);
      builder.append(", rawAngleOfArrivalPolar=");
      builder.append(this.rawAngleOfArrivalPolar);
      builder.append(", isValidAngleOfArrivalData=");
      builder.append(this.isValidAngleOfArrivalData);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Opens a header block; its returned start position is needed by finishHeader to close it.
      int headerStart = ParcelWriter.beginHeader(parcel, 20293);
      // Each value follows a header carrying its field number, 1 to 4, and the constant 4.
      ParcelWriter.writeFieldHeader(parcel, 1, 4);
      parcel.writeInt(this.rawDistance);
      ParcelWriter.writeFieldHeader(parcel, 2, 4);
      parcel.writeInt(this.rawAngleOfArrivalAzimuth);
      ParcelWriter.writeFieldHeader(parcel, 3, 4);
      parcel.writeInt(this.rawAngleOfArrivalPolar);
      ParcelWriter.writeFieldHeader(parcel, 4, 4);
      // The boolean is written as an int, 1 for true and 0 for false.
      parcel.writeInt(this.isValidAngleOfArrivalData ? 1 : 0);
      ParcelWriter.finishHeader(parcel, headerStart);
   }
}
