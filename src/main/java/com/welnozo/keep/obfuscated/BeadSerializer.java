/*
 * Writes and reads a Bead as a six-element structure: id, x, y, color, colorIndex and beadId, in
 * that index order. Encoding always writes x, y and color. It leaves out id, colorIndex or beadId
 * when they meet their skip tests, unless the encoder asks for defaults. Decoding builds a bit
 * mask of the indexes it saw and passes it with the values to the Bead constructor.
 */
package com.welnozo.keep.obfuscated;

import java.util.UUID;

public final class BeadSerializer
    implements TypedSerializer {

  public static final BeadSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    INSTANCE = new BeadSerializer();
    PluginGeneratedSerialDescriptor
        serialDescriptor
        = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.model.Bead", INSTANCE, 6);
    serialDescriptor.addElement("id", true);
    serialDescriptor.addElement("x", false);
    serialDescriptor.addElement("y", false);
    serialDescriptor.addElement("color", false);
    serialDescriptor.addElement("colorIndex", true);
    serialDescriptor.addElement("beadId", true);
    descriptor = serialDescriptor;
  }

  @Override
  public final SerialDescriptor getFlow() {
    return descriptor;
  }

  @Override
  public final void dispatch(Encoder encoder, Object value) {
    // The value is cast to Bead before the null check, so a non-Bead throws ClassCastException
    // first.
    Bead self = (Bead) value;
    Intrinsics.checkNotNullParameter(self, "value");
    PluginGeneratedSerialDescriptor serialDesc = descriptor;
    CompositeEncoder output = encoder.beginStructure(serialDesc);

    boolean encodeIdDefault = output.shouldEncodeElementDefault(serialDesc, 0);
    String id = self.id;
    // Without forced defaults, id is skipped only when it equals a newly generated random UUID
    // string.
    if (!encodeIdDefault) {
      String defaultId = UUID.randomUUID().toString();
      Intrinsics.checkNotNullExpressionValue(defaultId, "toString(...)");
      if (!Intrinsics.areEqual(id, defaultId)) {
        output.encodeStringElement(serialDesc, 0, id);
      }
    } else {
      output.encodeStringElement(serialDesc, 0, id);
    }

    output.encodeIntElement(serialDesc, 1, self.x);
    output.encodeIntElement(serialDesc, 2, self.y);
    output.encodeSerializableElement(serialDesc, 3, ColorIntSerializer.INSTANCE, self.color);
    // colorIndex is written when it is nonzero or when defaults are forced; a 0 is otherwise left
    // out.
    boolean flag = output.shouldEncodeElementDefault(serialDesc, 4);
    int anInt = self.colorIndex;
    if (flag || anInt != 0) {
      output.encodeIntElement(serialDesc, 4, anInt);
    }

    // beadId is dropped when null unless defaults are forced.
    boolean encodeBeadIdDefault = output.shouldEncodeElementDefault(serialDesc, 5);
    String string = self.beadId;

    if (encodeBeadIdDefault || string != null) {
      output.encodeNullableSerializableElement(serialDesc, 5, NullableStringSerializer.INSTANCE, string);
    }

    output.endStructure(serialDesc);
  }

  @Override
  public final Object fetch(Decoder decoder) {
    PluginGeneratedSerialDescriptor serialDesc = descriptor;
    CompositeDecoder input = decoder.beginStructure(serialDesc);

    String id;
    String beadId;
    int x;
    int y;
    int color;
    int colorIndex;
    int seenFields;
    // Sequential decoding reads all six indexes in order, so the mask is 63, binary 111111.
    if (input.decodeSequentially()) {
      id = input.decodeStringElement(serialDesc, 0);
      x = input.decodeIntElement(serialDesc, 1);
      y = input.decodeIntElement(serialDesc, 2);
      color = ((Number)input.decodeSerializableElement(serialDesc, 3, ColorIntSerializer.INSTANCE, 0)).intValue();
      colorIndex = input.decodeIntElement(serialDesc, 4);
      beadId = (String)input.decodeNullableSerializableElement(serialDesc, 5, NullableStringSerializer.INSTANCE, null);
      seenFields = 63;
    } else {
      id = null;
      beadId = null;
      x = 0;
      y = 0;
      color = 0;
      colorIndex = 0;
      int mask = 0;
      boolean decoding = true;

      while (true) {
        if (!decoding) {
          seenFields = mask;
          break;
        }

        // Each index sets bit 1 << index, so input carrying only id and x yields mask 1 | 2 = 3.
        // Index -1 ends the loop, and any other unknown index throws.
        int index = input.decodeElementIndex(serialDesc);
        switch (index) {
          case -1:
            decoding = false;
            break;
          case 0:
            id = input.decodeStringElement(serialDesc, 0);
            mask |= 1;
            break;
          case 1:
            x = input.decodeIntElement(serialDesc, 1);
            mask |= 2;
            break;
          case 2:
            y = input.decodeIntElement(serialDesc, 2);
            mask |= 4;
            break;
          case 3:
            color = ((Number)input.decodeSerializableElement(serialDesc, 3, ColorIntSerializer.INSTANCE, color)).intValue();
            mask |= 8;
            break;
          case 4:
            colorIndex = input.decodeIntElement(serialDesc, 4);
            mask |= 16;
            break;
          case 5:
            beadId = (String)input.decodeNullableSerializableElement(serialDesc, 5, NullableStringSerializer.INSTANCE, beadId);
            mask |= 32;
            break;
          default:
            throw new UnknownFieldException(index);
        }
      }
    }

    input.endStructure(serialDesc);
    // Fields whose bit is clear reach the constructor with the null or 0 placeholders set above.
    return new Bead(seenFields, id, x, y, color, colorIndex, beadId);
  }

  @Override
  public final KSerializer2[] getElementSerializers() {
    return CodecUtils.EMPTY_ARRAY;
  }

  @Override
  public final KSerializer2[] getOptionalSerializers() {
    // One serializer per index in descriptor order; only beadId's serializer is wrapped by
    // CodecUtils.buffered.
    NullableStringSerializer stringSerializer = NullableStringSerializer.INSTANCE;
    KSerializer2 beadIdSerializer = CodecUtils.buffered(stringSerializer);
    KSerializer2[] serializers = new KSerializer2[]{
        stringSerializer,
        IntSerializer.INSTANCE,
        IntSerializer.INSTANCE,
        ColorIntSerializer.INSTANCE,
        IntSerializer.INSTANCE,
        beadIdSerializer
    };
    return serializers;
  }
}
