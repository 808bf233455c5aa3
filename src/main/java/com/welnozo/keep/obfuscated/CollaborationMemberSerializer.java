package com.welnozo.keep.obfuscated;

public final class CollaborationMemberSerializer implements TypedSerializer {
   public static final CollaborationMemberSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      CollaborationMemberSerializer serializer = new CollaborationMemberSerializer();
      INSTANCE = serializer;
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
   public void serialize(Encoder encoder, Object value) {
      CollaborationMember member = (CollaborationMember) value;
      Intrinsics.checkNotNullParameter(member, "value");
      PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder output = encoder.beginStructure(serialDescriptor);
      output.encodeStringElement(serialDescriptor, 0, member.peerId);
      output.encodeStringElement(serialDescriptor, 1, member.nickname);
      output.encodeBooleanElement(serialDescriptor, 2, member.isHost);
      output.endStructure(serialDescriptor);
   }

   @Override
   public Object deserialize(Decoder decoder) {
      PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder input = decoder.beginStructure(serialDescriptor);
      String peerId;
      String nickname;
      boolean isHost;
      int seenMask;
      if (input.decodeSequentially()) {
         peerId = input.decodeStringElement(serialDescriptor, 0);
         nickname = input.decodeStringElement(serialDescriptor, 1);
         isHost = input.decodeBooleanElement(serialDescriptor, 2);
         seenMask = 7;
      } else {
         peerId = null;
         nickname = null;
         boolean reading = true;
         isHost = false;
         seenMask = 0;

         while(reading) {
            int index = input.decodeElementIndex(serialDescriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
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
      return new CollaborationMember(peerId, isHost, nickname, seenMask);
   }

   @Override
   public KSerializer2[] getElementSerializers() {
      return EmptyArray.EMPTY_ARRAY;
   }

   @Override
   public KSerializer2[] getOptionalSerializers() {
      return new KSerializer2[]{NullableStringSerializer.INSTANCE, NullableStringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
   }
}
