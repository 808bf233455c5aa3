/*
 * Serializer for CanvasData, a structure of three optional elements: width, height and pixels. The
 * static block builds one shared descriptor that dispatch and fetch both use. dispatch writes an
 * element only when the format asks for defaults or the value differs from its default (0, 0, the
 * empty list). fetch reads the elements either in fixed order or by index. It records which ones
 * arrived in a bit mask and passes that mask to the CanvasData constructor along with the values.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class CanvasDataSerializer implements TypedSerializer {
    public static final CanvasDataSerializer INSTANCE;
    public static final GeneratedDescriptor descriptor;

    @Override
    public final KSerializer2[] getElementSerializers() {
        return EmptyArray.EMPTY_ARRAY;
    }

    @Override
    public final DescriptorInfo getFlow() {
        return descriptor;
    }

    @Override
    public final KSerializer2[] getOptionalSerializers() {
        // Width and height use the int serializer, and pixels reuse CanvasData's child serializer
        // at index 2, the same one dispatch and fetch use for that element.
        KSerializer2 kSerializer2 = CanvasData.childSerializers[2];
        return new KSerializer2[]{IntElementSerializer.INSTANCE, IntElementSerializer.INSTANCE, kSerializer2};
    }

    static {
        CanvasDataSerializer canvasDataSerializer = new CanvasDataSerializer();
        INSTANCE = canvasDataSerializer;
        // The order of the addElement calls fixes indices 0, 1 and 2, which dispatch and fetch use
        // as element numbers and as mask bits 1, 2 and 4.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.welnozo.keep.bead.data.DMAOCommunityImportService.CanvasData", canvasDataSerializer, 3);
        // The true flag marks the element optional, so decoded input may leave it out.
        generatedDescriptor.addElement("width", true);
        generatedDescriptor.addElement("height", true);
        generatedDescriptor.addElement("pixels", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void dispatch(ValueEncoder encoder, Object obj) {
        CanvasData canvasData = (CanvasData) obj;
        KotlinChecks.checkParam(canvasData, "value");
        GeneratedDescriptor generatedDescriptor = descriptor;
        StructureEncoder structureEncoder = encoder.beginStructure(generatedDescriptor);
        CanvasDataCompanion qm = CanvasData.Companion;
        // When defaults are not requested, a width of 0 is skipped and any other width, say 16, is
        // written; height follows the same rule.
        if (structureEncoder.shouldEncodeElementDefault(generatedDescriptor, 0) || canvasData.width != 0) {
            structureEncoder.encodeIntElement(generatedDescriptor, 0, canvasData.width);
        }
        if (structureEncoder.shouldEncodeElementDefault(generatedDescriptor, 1) || canvasData.height != 0) {
            structureEncoder.encodeIntElement(generatedDescriptor, 1, canvasData.height);
        }
        // Pixels are compared against EmptyListHolder.INSTANCE, and a list equal to it is omitted
        // unless defaults are requested.
        if (structureEncoder.shouldEncodeElementDefault(generatedDescriptor, 2) || !KotlinChecks.areEqual(canvasData.pixels, EmptyListHolder.INSTANCE)) {
            structureEncoder.encodeSerializableElement(generatedDescriptor, 2, CanvasData.childSerializers[2], canvasData.pixels);
        }
        structureEncoder.endStructure(generatedDescriptor);
    }

    @Override
    public final Object fetch(ValueDecoder decoder) {
        int i;
        int i2;
        List list;
        int i3;
        GeneratedDescriptor generatedDescriptor = descriptor;
        StructureDecoder structureDecoder = decoder.beginStructure(generatedDescriptor);
        KSerializer2[] kSerializer2Arr = CanvasData.childSerializers;
        // Sequential decoding delivers every element in descriptor order, so all three are read
        // directly and the mask is 7 (1|2|4), marking each as present.
        if (structureDecoder.decodeSequentially()) {
            int decodeIntElement = structureDecoder.decodeIntElement(generatedDescriptor, 0);
            int decodeIntElement2 = structureDecoder.decodeIntElement(generatedDescriptor, 1);
            List list2 = (List) structureDecoder.decodeSerializableElement(generatedDescriptor, 2, kSerializer2Arr[2], null);
            list = list2;
            i2 = decodeIntElement2;
            i3 = 7;
            i = decodeIntElement;
        } else {
            int i4 = 0;
            i = 0;
            i2 = 0;
            List list3 = null;
            boolean z = true;
            // Otherwise elements arrive in any order until decodeElementIndex returns -1, and each
            // index sets its bit: width then pixels yields mask 5, leaving height at 0.
            while (z) {
                int decodeElementIndex = structureDecoder.decodeElementIndex(generatedDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                // Only indices 0 to 2 are accepted; any other index stops decoding
                                // with an exception.
                                throw new UnknownElementException(decodeElementIndex);
                            }
                            // The list decoded so far is handed to the child serializer as the
                            // prior value for this element.
                            list3 = (List) structureDecoder.decodeSerializableElement(generatedDescriptor, 2, kSerializer2Arr[2], list3);
                            i4 |= 4;
                        } else {
                            i2 = structureDecoder.decodeIntElement(generatedDescriptor, 1);
                            i4 |= 2;
                        }
                    } else {
                        i = structureDecoder.decodeIntElement(generatedDescriptor, 0);
                        i4 |= 1;
                    }
                } else {
                    z = false;
                }
            }
            list = list3;
            i3 = i4;
        }
        structureDecoder.endStructure(generatedDescriptor);
        // Arguments go in the order pixels, mask, width, height.
        return new CanvasData(list, i3, i, i2);
    }
}
