/*
 * Reads and writes a StrokeSealPayload as a structure with one string element, strokeId, at index
 * 0. One shared descriptor, built once in the static block, serves every call.
 */
package com.welnozo.keep.obfuscated;

public final class StrokeSealPayloadSerializer implements TypedSerializer {
   public static final StrokeSealPayloadSerializer INSTANCE = new StrokeSealPayloadSerializer();
   public static final NR descriptor;

   static {
      NR serialDescriptor = new NR("com.welnozo.keep.bead.collaboration.StrokeSealPayload", INSTANCE, 1);
      serialDescriptor.j("strokeId", false);
      descriptor = serialDescriptor;
   }

   public SY getDescriptor() {
      return descriptor;
   }

   public StateChannel[] getElementSerializers() {
      return CodecUtils.EMPTY_ARRAY;
   }

   public Object deserialize(Kn decoder) {
      NR desc = descriptor;
      ck composite = decoder.beginStructure(desc);
      String strokeId = null;
      int seen = 0;
      // A decoder that reports sequential order gets element 0 read directly. Otherwise, indices
      // are read until -1 marks the end.
      if (composite.decodeSequentially()) {
         strokeId = composite.decodeStringElement(desc, 0);
         seen = 1;
      } else {
         while(true) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
               break;
            }

            // Any index other than 0 is unknown and is thrown as UG with that index.
            if (index != 0) {
               throw new UG(index);
            }

            strokeId = composite.decodeStringElement(desc, 0);
            // seen is a bitmask of the elements decoded. If strokeId never appeared, bit 0 stays
            // clear, and both the mask and the still-null strokeId go to the constructor.
            seen |= 1;
         }
      }

      composite.endStructure(desc);
      return new StrokeSealPayload(seen, strokeId);
   }

   public void serialize(z encoder, Object value) {
      StrokeSealPayload payload = (StrokeSealPayload)value;
      DF.i(payload, "value");
      NR desc = descriptor;
      dk composite = encoder.beginStructure(desc);
      composite.encodeStringElement(desc, 0, payload.strokeId);
      composite.endStructure(desc);
   }

   public StateChannel[] getOptionalSerializers() {
      // Unlike getElementSerializers, which returns EMPTY_ARRAY, this returns a fresh one-element
      // array each call.
      return new StateChannel[]{NullableStringSerializer.INSTANCE};
   }
}
