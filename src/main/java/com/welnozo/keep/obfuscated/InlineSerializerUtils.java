/*
 * Reports whether a serial descriptor is one of the four unsigned-number inline descriptors
 * collected in inlineSerializers. A descriptor passes only if it both reports isInline and is
 * found in that set.
 */
package com.welnozo.keep.obfuscated;

import java.util.Set;

public abstract class InlineSerializerUtils {

    public static final Set inlineSerializers = SetOps.setOf(new SerialDescriptor[]{UIntSerializer.descriptor, ULongSerializer.descriptor, UByteSerializer.descriptor, UShortSerializer.descriptor});

    public static final boolean isInlineSerializer(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        return serialDescriptor.isInline() && inlineSerializers.contains(serialDescriptor);
    }
}
