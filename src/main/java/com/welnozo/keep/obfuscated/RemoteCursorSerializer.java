/*
 * Encodes and decodes a remote cursor as a five-element structure: peer id, x, y, nickname and an
 * optional updatedAt. dispatch writes the elements in index order and may omit updatedAt. fetch
 * reads all five in order when the decoder allows sequential decoding; otherwise it loops over
 * element indices in any order, recording each one seen in a bit mask that goes to the
 * RemoteCursor constructor with the values. The single INSTANCE and its descriptor are built
 * together in the static initializer, and getFlow returns that descriptor.
 */
package com.welnozo.keep.obfuscated;

public final class RemoteCursorSerializer implements TypedSerializer {
   public static final RemoteCursorSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      RemoteCursorSerializer serializer = new RemoteCursorSerializer();
      INSTANCE = serializer;
      // Descriptor for five elements named by the fully qualified class name; indices 0 to 4 here
      // must match those used in dispatch, fetch and getOptionalSerializers.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.RemoteCursor", serializer, 5);
      serialDescriptor.addElement("peerId", false);
      serialDescriptor.addElement("x", false);
      serialDescriptor.addElement("y", false);
      serialDescriptor.addElement("nickname", false);
      // Only updatedAt is flagged optional, so only it may be absent from encoded input.
      serialDescriptor.addElement("updatedAt", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final void dispatch(Encoder encoder, Object value) {
      RemoteCursor cursor = (RemoteCursor)value;
      Intrinsics.checkNotNullParameter(cursor, "value");
      PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder output = encoder.beginStructure(serialDescriptor);
      output.encodeStringElement(serialDescriptor, 0, cursor.peerId);
      output.encodeIntElement(serialDescriptor, 1, cursor.x);
      output.encodeIntElement(serialDescriptor, 2, cursor.y);
      output.encodeStringElement(serialDescriptor, 3, cursor.nickname);
      // Asks the encoder whether defaults must be written before updatedAt is compared with the
      // clock.
      boolean encodeDefault = output.shouldEncodeElementDefault(serialDescriptor, 4);
      long updatedAt = cursor.updatedAt;
      // updatedAt defaults to the current time, so it is only written when it differs from it
      if (encodeDefault || updatedAt != System.currentTimeMillis()) {
         output.encodeLongElement(serialDescriptor, 4, updatedAt);
      }

      output.endStructure(serialDescriptor);
   }

   @Override
   public final SerialDescriptor getFlow() {
      return descriptor;
   }

   @Override
   public final Object fetch(Decoder decoder) {
      PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      String peerId = null;
      boolean sequential = input.decodeSequentially();
      int x;
      int y;
      // bit mask of the elements that were read
      int seenMask;
      long updatedAt;
      String nickname;
      // Sequential mode reads all five elements in order and marks them all seen: 31 is 0b11111,
      // one bit per element index.
      if (sequential) {
         peerId = input.decodeStringElement(serialDescriptor, 0);
         x = input.decodeIntElement(serialDescriptor, 1);
         y = input.decodeIntElement(serialDescriptor, 2);
         nickname = input.decodeStringElement(serialDescriptor, 3);
         updatedAt = input.decodeLongElement(serialDescriptor, 4);
         seenMask = 31;
      } else {
         // Defaults for elements that never appear; nickname starts as peerId, which is still null
         // here.
         updatedAt = 0L;
         x = 0;
         boolean reading = true;
         seenMask = 0;
         y = 0;
         nickname = peerId;

         while (reading) {
            // An index of -1 ends the loop; each other index sets bit 1 << index, e.g. nickname at
            // index 3 sets 8.
            int elementIndex = input.decodeElementIndex(serialDescriptor);
            if (elementIndex != -1) {
               if (elementIndex != 0) {
                  if (elementIndex != 1) {
                     if (elementIndex != 2) {
                        if (elementIndex != 3) {
                           if (elementIndex != 4) {
                              // An index outside 0 to 4 aborts decoding with
                              // UnknownFieldException.
                              throw new UnknownFieldException(elementIndex);
                           }

                           updatedAt = input.decodeLongElement(serialDescriptor, 4);
                           seenMask |= 16;
                        } else {
                           nickname = input.decodeStringElement(serialDescriptor, 3);
                           seenMask |= 8;
                        }
                     } else {
                        y = input.decodeIntElement(serialDescriptor, 2);
                        seenMask |= 4;
                     }
                  } else {
                     x = input.decodeIntElement(serialDescriptor, 1);
                     seenMask |= 2;
                  }
               } else {
                  peerId = input.decodeStringElement(serialDescriptor, 0);
                  seenMask |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      input.endStructure(serialDescriptor);
      // Input holding only peerId and x yields mask 3, with y 0, nickname null and updatedAt 0.
      return new RemoteCursor(seenMask, x, y, updatedAt, peerId, nickname);
   }

   @Override
   public final KSerializer2[] getElementSerializers() {
      // Returns the shared SerializerArrays.EMPTY array.
      return SerializerArrays.EMPTY;
   }

   @Override
   public final KSerializer2[] getOptionalSerializers() {
      // One serializer per element index, in order: string, int, int, string, long.
      KSerializer2[] serializers = new KSerializer2[5];
      // KeySerializerHolder.INSTANCE fills slot 0 and is reused for slot 3, and one IntSerializer
      // instance fills slots 1 and 2.
      KeySerializerHolder stringSerializer = (KeySerializerHolder)(serializers[0] = KeySerializerHolder.INSTANCE);
      KSerializer2 intSerializer = IntSerializer.INSTANCE;
      serializers[2] = intSerializer;
      serializers[1] = intSerializer;
      serializers[3] = stringSerializer;
      serializers[4] = LongSerializer.INSTANCE;
      return serializers;
   }
}
