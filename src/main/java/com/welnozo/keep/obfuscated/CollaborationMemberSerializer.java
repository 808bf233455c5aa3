/*
 * Converts CollaborationMember to and from kotlinx.serialization formats as a three-element
 * structure: a string peerId, a string nickname and a boolean isHost. The static block builds one
 * shared descriptor, and getDescriptor, serialize and deserialize all use it, so element indices
 * 0, 1 and 2 must keep the same meaning in each of them. deserialize records every element it
 * reads as a bit in seenMask and passes that mask to the CollaborationMember constructor along
 * with the values.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class CollaborationMemberSerializer implements GeneratedSerializer<CollaborationMember> {
   /**
    * Single shared instance, created in the static block before the descriptor so the descriptor
    * can refer to it.
    */
   public static final CollaborationMemberSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      CollaborationMemberSerializer serializer = new CollaborationMemberSerializer();
      INSTANCE = serializer;
      // The serial name plus an expected element count of 3; the addElement calls below add
      // exactly that many, and each is marked as not optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.CollaborationMember", serializer, 3);
      serialDescriptor.addElement("peerId", false);
      serialDescriptor.addElement("nickname", false);
      serialDescriptor.addElement("isHost", false);
      descriptor = serialDescriptor;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, CollaborationMember value) {
      CollaborationMember member = value;
      Intrinsics.checkNotNullParameter(member, "value");
      PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder output = encoder.beginStructure(serialDescriptor);
      // Elements are written in index order 0, 1, 2, matching the addElement order above.
      output.encodeStringElement(serialDescriptor, 0, member.peerId);
      output.encodeStringElement(serialDescriptor, 1, member.nickname);
      output.encodeBooleanElement(serialDescriptor, 2, member.isHost);
      output.endStructure(serialDescriptor);
   }

   @Override
   public CollaborationMember deserialize(Decoder decoder) {
      PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      String peerId;
      String nickname;
      boolean isHost;
      int seenMask;
      // When the format promises elements in declaration order, all three are read directly
      // without asking for indices.
      if (input.decodeSequentially()) {
         peerId = input.decodeStringElement(serialDescriptor, 0);
         nickname = input.decodeStringElement(serialDescriptor, 1);
         isHost = input.decodeBooleanElement(serialDescriptor, 2);
         // Bits 0, 1 and 2 stand for peerId, nickname and isHost; 7 means all three were read.
         seenMask = 7;
      } else {
         // These defaults are kept for elements the input never supplies, and their bits stay
         // clear in seenMask.
         peerId = null;
         nickname = null;
         boolean reading = true;
         isHost = false;
         seenMask = 0;

         while(reading) {
            // Returns the index of the next element present, or -1 once the structure has no more
            // elements.
            int index = input.decodeElementIndex(serialDescriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        // Any index other than 0, 1 or 2 is rejected rather than skipped.
                        throw new UnknownFieldException(index);
                     }

                     isHost = input.decodeBooleanElement(serialDescriptor, 2);
                     seenMask |= 4;
                     continue;
                  }

                  nickname = input.decodeStringElement(serialDescriptor, 1);
                  seenMask |= 2;
                  continue;
               }

               peerId = input.decodeStringElement(serialDescriptor, 0);
               seenMask |= 1;
               continue;
            }

            reading = false;
         }
      }

      input.endStructure(serialDescriptor);
      // Arguments go in the order peerId, isHost, nickname, mask, which differs from the element
      // order; for example, input with only peerId and isHost gives mask 5 and a null nickname.
      return new CollaborationMember(peerId, isHost, nickname, seenMask);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Element serializers in descriptor index order: two strings, then a boolean.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
   }
}
