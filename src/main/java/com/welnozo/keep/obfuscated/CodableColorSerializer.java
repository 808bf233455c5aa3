/*
 * Writes and reads CodableColor as a structure of four float elements, red, green, blue and alpha,
 * through kotlinx.serialization. The static descriptor fixes the element names and indices that
 * serialize, deserialize and childSerializers all rely on, and marks only alpha as optional.
 * Encoding leaves alpha out when it equals 1.0 unless the format asks for defaults; decoding
 * records which elements arrived in a bit mask handed to the CodableColor constructor.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * 颜色序列化
 */
public final class CodableColorSerializer implements GeneratedSerializer<CodableColor> {

    public static final CodableColorSerializer INSTANCE = new CodableColorSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, CodableColor value) {
        CodableColor color = value;
        Intrinsics.checkNotNullParameter(color, "value");
        PluginGeneratedSerialDescriptor descriptor = CodableColorSerializer.descriptor;
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
        encoder2.encodeFloatElement(descriptor, 0, color.red);
        encoder2.encodeFloatElement(descriptor, 1, color.green);
        encoder2.encodeFloatElement(descriptor, 2, color.blue);
        // alpha 为默认值 1.0 时省略
        if (encoder2.shouldEncodeElementDefault(descriptor, 3) || Float.compare(
                color.alpha,
                1.0f
        ) != 0
        ) {
            encoder2.encodeFloatElement(descriptor, 3, color.alpha);
        }
        encoder2.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final CodableColor deserialize(Decoder decoder) {
        float red;
        float green;
        float blue;
        float alpha;
        int index;
        PluginGeneratedSerialDescriptor descriptor = CodableColorSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);

        // Sequential mode means the format delivers every element in descriptor order, so all four
        // are read directly and the mask is set to 15, all bits present.
        if (composite.decodeSequentially()) {
            red = composite.decodeFloatElement(descriptor, 0);
            green = composite.decodeFloatElement(descriptor, 1);
            blue = composite.decodeFloatElement(descriptor, 2);
            alpha = composite.decodeFloatElement(descriptor, 3);
            index = 15;
        } else {
            red = 0.0f;
            green = 0.0f;
            blue = 0.0f;
            alpha = 0.0f;
            index = 0;
            boolean streams = true;
            while (streams) {
                // decodeElementIndex returns -1 once the structure is exhausted; each decoded
                // element sets its own bit, red 1, green 2, blue 4, alpha 8. Example: input
                // carrying only red and blue ends with mask 5, with green and alpha left at 0.0f.
                int elementIndex = composite.decodeElementIndex(descriptor);
                if (elementIndex != -1) {
                    if (elementIndex == 0) {
                        red = composite.decodeFloatElement(descriptor, 0);
                        index |= 1;
                    } else {
                        if (elementIndex != 1) {
                            if (elementIndex == 2) {
                                blue = composite.decodeFloatElement(descriptor, 2);
                                index |= 4;
                            } else {
                                if (elementIndex != 3) {
                                    // Any index outside 0 to 3 fails decoding instead of being
                                    // skipped.
                                    throw new UnknownFieldException(elementIndex);
                                }
                                alpha = composite.decodeFloatElement(descriptor, 3);
                                index |= 8;
                            }
                        } else {
                            green = composite.decodeFloatElement(descriptor, 1);
                            index |= 2;
                        }
                    }
                } else {
                    streams = false;
                }
            }
        }
        // endStructure has to follow all element reads so the decoder can finish the structure
        // before the color is built.
        composite.endStructure(descriptor);
        return new CodableColor(index, red, green, blue, alpha);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One FloatSerializer per element, in the same index order as the descriptor.
        KSerializer[] serial = new KSerializer[4];
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        serial[0] = floatSerializer;
        serial[1] = floatSerializer;
        serial[2] = floatSerializer;
        serial[3] = floatSerializer;
        return serial;
    }

    static {
        // Runs after INSTANCE is assigned, because static initializers execute in textual order;
        // the element count 4 must match the addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "com.welnozo.keep.bead.model.CodableColor",
                INSTANCE,
                4
        );
        serialDescriptor.addElement(
                "red",
                false
        );
        serialDescriptor.addElement("green", false);
        serialDescriptor.addElement("blue", false);
        // true marks alpha as optional, which lets serialize omit it and lets non-sequential input
        // leave it out.
        serialDescriptor.addElement("alpha", true);
        descriptor = serialDescriptor;

    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
