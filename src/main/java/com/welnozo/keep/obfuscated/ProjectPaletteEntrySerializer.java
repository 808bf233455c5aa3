/*
 * kotlinx.serialization serializer for PaletteEntry with three elements: a required color encoded
 * by CodableColorSerializer and optional beadId and beadName strings. Decoding accepts both
 * sequential and index-driven formats and records in a bitmask which elements arrived. It fails
 * when color is absent and fills in missing strings as empty. Encoding writes empty strings only
 * when the format asks for defaults, so a round trip still yields empty strings.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class ProjectPaletteEntrySerializer implements GeneratedSerializer<PaletteEntry> {
   public static final ProjectPaletteEntrySerializer INSTANCE = new ProjectPaletteEntrySerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // Element order fixes the indices 0 (color), 1 (beadId) and 2 (beadName) that both
      // directions and childSerializers rely on. The true flag marks the two strings optional.
      PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.model.ProjectPaletteEntry", INSTANCE, 3);
      elements.addElement("color", false);
      elements.addElement("beadId", true);
      elements.addElement("beadName", true);
      descriptor = elements;
   }

   @Override
   public final PaletteEntry deserialize(Decoder decoder) {
      PluginGeneratedSerialDescriptor descriptor = ProjectPaletteEntrySerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      CodableColor color;
      String beadId;
      String beadName;
      // Bit mask of the elements read; bit 0 (color) is required.
      int seen;
      // In sequential mode the format delivers every element in order, so all three bits are set:
      // 7 = 1 + 2 + 4.
      if (composite.decodeSequentially()) {
         color = (CodableColor) composite.decodeSerializableElement(descriptor, 0, CodableColorSerializer.INSTANCE, null);
         beadId = composite.decodeStringElement(descriptor, 1);
         beadName = composite.decodeStringElement(descriptor, 2);
         seen = 7;
      } else {
         color = null;
         beadName = null;
         beadId = null;
         boolean reading = true;
         seen = 0;

         while (reading) {
            // -1 signals that no elements remain; any index other than 0, 1 or 2 is rejected as
            // unknown.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        throw new UnknownFieldException(index);
                     }

                     beadName = composite.decodeStringElement(descriptor, 2);
                     seen |= 4;
                  } else {
                     beadId = composite.decodeStringElement(descriptor, 1);
                     seen |= 2;
                  }
               } else {
                  // The color decoded so far is passed back as the previous value when the color
                  // element appears.
                  color = (CodableColor) composite.decodeSerializableElement(descriptor, 0, CodableColorSerializer.INSTANCE, color);
                  seen |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      composite.endStructure(descriptor);
      // A missing color raises a missing-field exception that carries the mask of what was read.
      if (1 != (seen & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
         throw null;
      }

      PaletteEntry entry = new PaletteEntry();
      entry.color = color;
      // For example, input holding only color leaves seen at 1, so both strings become empty.
      if ((seen & 2) == 0) {
         entry.beadId = "";
      } else {
         entry.beadId = beadId;
      }

      if ((seen & 4) == 0) {
         entry.beadName = "";
      } else {
         entry.beadName = beadName;
      }

      return entry;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, PaletteEntry o) {
      PaletteEntry value = o;
      Intrinsics.checkNotNullParameter(value, "value");
      PluginGeneratedSerialDescriptor descriptor = ProjectPaletteEntrySerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      composite.encodeSerializableElement(descriptor, 0, CodableColorSerializer.INSTANCE, value.color);
      // An empty beadId is omitted unless the format encodes defaults, and decoding then restores
      // it as empty.
      boolean encodeBeadId = composite.shouldEncodeElementDefault(descriptor, 1);
      String beadId = value.beadId;
      if (encodeBeadId || !Intrinsics.areEqual(beadId, "")) {
         composite.encodeStringElement(descriptor, 1, beadId);
      }

      boolean encodeBeadName = composite.shouldEncodeElementDefault(descriptor, 2);
      String beadName = value.beadName;
      if (encodeBeadName || !Intrinsics.areEqual(beadName, "")) {
         composite.encodeStringElement(descriptor, 2, beadName);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // No type-parameter serializers are supplied.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // The order matches the descriptor indices 0 to 2.
      KSerializer[] serializers = new KSerializer[]{CodableColorSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
      return serializers;
   }
}
