/*
 * Serializer for a replace-all payload held as a StrokeUpdate, with seven elements: revision,
 * source and target colors, target color index, op id, author peer id and source bead color index.
 * fetch decodes either sequentially or by element index and collects the values with a bitmask of
 * what arrived. It passes the mask and values to the StrokeUpdate constructor without checking for
 * required elements itself. dispatch always writes the five required elements, and it omits
 * revision and sourceBeadColorIndex when they are 0 unless the format encodes defaults.
 */
package com.welnozo.keep.obfuscated;

public final class ReplaceAllOpPayloadSerializer implements TypedSerializer {
   public static final ReplaceAllOpPayloadSerializer INSTANCE = new ReplaceAllOpPayloadSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // Element order fixes the indices 0 to 6 used by fetch, dispatch and getOptionalSerializers.
      // Only revision (0) and sourceBeadColorIndex (6) are marked optional.
      PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.ReplaceAllOpPayload", INSTANCE, 7);
      elements.addElement("revision", true);
      elements.addElement("sourceColor", false);
      elements.addElement("targetColor", false);
      elements.addElement("targetColorIndex", false);
      elements.addElement("opId", false);
      elements.addElement("authorPeerId", false);
      elements.addElement("sourceBeadColorIndex", true);
      descriptor = elements;
   }

   @Override
   public final Object fetch(Decoder decoder) {
      PluginGeneratedSerialDescriptor descriptor = ReplaceAllOpPayloadSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      CodableColor targetColor;
      String opId;
      int targetColorIndex;
      CodableColor sourceColor;
      int sourceBeadColorIndex;
      String authorPeerId;
      // Bit mask of the elements read.
      int seen;
      long revision;
      // Sequential formats deliver all seven elements in order, so the mask is 127, with bits 0 to
      // 6 set.
      if (composite.decodeSequentially()) {
         revision = composite.decodeLongElement(descriptor, 0);
         CodableColorSerializer colorSerializer = CodableColorSerializer.INSTANCE;
         sourceColor = (CodableColor) composite.decodeSerializableElement(descriptor, 1, colorSerializer, null);
         targetColor = (CodableColor) composite.decodeSerializableElement(descriptor, 2, colorSerializer, null);
         targetColorIndex = composite.decodeIntElement(descriptor, 3);
         opId = composite.decodeStringElement(descriptor, 4);
         authorPeerId = composite.decodeStringElement(descriptor, 5);
         sourceBeadColorIndex = composite.decodeIntElement(descriptor, 6);
         seen = 127;
      } else {
         boolean reading = true;
         targetColor = null;
         opId = null;
         authorPeerId = null;
         // Elements absent from the input keep these starting values, 0 for numbers and null for
         // colors and strings, and their mask bits stay clear.
         targetColorIndex = 0;
         revision = 0L;
         sourceColor = null;
         sourceBeadColorIndex = 0;
         seen = 0;

         while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // Each case stores one element and sets its bit; for example, index 4 (opId) sets 16.
            // -1 ends the loop, and any other index throws.
            switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               revision = composite.decodeLongElement(descriptor, 0);
               seen |= 1;
               break;
            case 1:
               sourceColor = (CodableColor) composite.decodeSerializableElement(descriptor, 1, CodableColorSerializer.INSTANCE, sourceColor);
               seen |= 2;
               break;
            case 2:
               targetColor = (CodableColor) composite.decodeSerializableElement(descriptor, 2, CodableColorSerializer.INSTANCE, targetColor);
               seen |= 4;
               break;
            case 3:
               targetColorIndex = composite.decodeIntElement(descriptor, 3);
               seen |= 8;
               break;
            case 4:
               opId = composite.decodeStringElement(descriptor, 4);
               seen |= 16;
               break;
            case 5:
               authorPeerId = composite.decodeStringElement(descriptor, 5);
               seen |= 32;
               break;
            case 6:
               sourceBeadColorIndex = composite.decodeIntElement(descriptor, 6);
               seen |= 64;
               break;
            default:
               throw new UnknownFieldException(index);
            }
         }
      }

      composite.endStructure(descriptor);
      // The mask is passed with the values, so the constructor receives which elements were read
      // as well as what they hold.
      return new StrokeUpdate(seen, revision, sourceColor, targetColor, targetColorIndex, opId, authorPeerId, sourceBeadColorIndex);
   }

   @Override
   public final SerialDescriptor getFlow() {
      return descriptor;
   }

   @Override
   public final void dispatch(Encoder encoder, Object o) {
      StrokeUpdate value = (StrokeUpdate) o;
      Intrinsics.checkNotNullParameter(value, "value");
      PluginGeneratedSerialDescriptor descriptor = ReplaceAllOpPayloadSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      boolean encodeRevision = composite.shouldEncodeElementDefault(descriptor, 0);
      long revision = value.revision;
      // A revision of 0 is left out unless defaults are encoded, and decoding then yields 0 again
      // from the starting value.
      if (encodeRevision || revision != 0L) {
         composite.encodeLongElement(descriptor, 0, revision);
      }

      CodableColorSerializer colorSerializer = CodableColorSerializer.INSTANCE;
      // The two colors, the target index, the op id and the author are written unconditionally.
      composite.encodeSerializableElement(descriptor, 1, colorSerializer, value.sourceColor);
      composite.encodeSerializableElement(descriptor, 2, colorSerializer, value.targetColor);
      composite.encodeIntElement(descriptor, 3, value.targetColorIndex);
      composite.encodeStringElement(descriptor, 4, value.opId);
      composite.encodeStringElement(descriptor, 5, value.authorPeerId);
      boolean encodeSourceBeadColorIndex = composite.shouldEncodeElementDefault(descriptor, 6);
      int sourceBeadColorIndex = value.sourceBeadColorIndex;
      // Same rule as for revision: a sourceBeadColorIndex of 0 is omitted when defaults are not
      // encoded.
      if (encodeSourceBeadColorIndex || sourceBeadColorIndex != 0) {
         composite.encodeIntElement(descriptor, 6, sourceBeadColorIndex);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final StateChannel[] getElementSerializers() {
      // No type-parameter serializers are supplied; the shared empty array is returned.
      return CodecUtils.EMPTY_ARRAY;
   }

   @Override
   public final StateChannel[] getOptionalSerializers() {
      // One serializer per element in descriptor order: long, two colors, int, two strings and
      // int.
      StateChannel[] serializers = new StateChannel[]{LongSerializer.INSTANCE, CodableColorSerializer.INSTANCE, CodableColorSerializer.INSTANCE, IntSerializer.INSTANCE, NullableStringSerializer.INSTANCE, NullableStringSerializer.INSTANCE, IntSerializer.INSTANCE};
      return serializers;
   }
}
