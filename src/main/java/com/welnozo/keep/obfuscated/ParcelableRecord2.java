/*
 * Parcelable record of a label, two ints and two nested parcelables, compared and hashed over all
 * five fields. writeToParcel writes them as numbered fields 1 to 5 inside one object opened by
 * beginObject and closed by finishObject.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableRecord2 extends ParcelableBase {
   public static final Parcelable.Creator<ParcelableRecord2> CREATOR;
   public final String label;
   public final RecordExtra extra;
   public final int id;
   public final UwbRangingData kind;
   public final int size;

   static {
      CREATOR = new RecordCreator(28);
   }

   public ParcelableRecord2(String label, int id, UwbRangingData kind, int size, RecordExtra extra) {
      this.label = label;
      this.id = id;
      this.kind = kind;
      this.size = size;
      this.extra = extra;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other instanceof ParcelableRecord2) {
         ParcelableRecord2 record = (ParcelableRecord2)other;
         if (ResultKt.objectsEqual(this.label, record.label)
            && ResultKt.objectsEqual(this.id, record.id)
            && ResultKt.objectsEqual(this.kind, record.kind)
            && ResultKt.objectsEqual(this.size, record.size)
            && ResultKt.objectsEqual(this.extra, record.extra)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // id and size are boxed so Arrays.hashCode covers all five values in the array's order.
      Object[] values = new Object[]{this.label, this.id, this.kind, this.size, this.extra};
      return Arrays.hashCode(values);
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // The value beginObject returns must reach finishObject, which closes the object after every
      // field is written.
      int header = ParcelWriter.beginObject(out, 20293);
      ParcelWriter.writeString(out, 1, this.label);
      // Int fields have no helper here: a header with the field id and length 4 comes before each
      // raw writeInt.
      ParcelWriter.writeHeader(out, 2, 4);
      out.writeInt(this.id);
      ParcelWriter.writeParcelable(out, 3, this.kind, flags);
      ParcelWriter.writeHeader(out, 4, 4);
      out.writeInt(this.size);
      ParcelWriter.writeParcelable(out, 5, this.extra, flags);
      ParcelWriter.finishObject(out, header);
   }
}
