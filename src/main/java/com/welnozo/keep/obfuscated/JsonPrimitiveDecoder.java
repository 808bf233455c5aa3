/*
 * Decoder for one primitive Attribute. The constructor adds the tag "primitive" to a. c returns
 * the stored value only for that tag. q returns the value directly, and decodeElementIndex always
 * reports index 0.
 */
package com.welnozo.keep.obfuscated;

public final class JsonPrimitiveDecoder extends D {
    public final Attribute value;

    public JsonPrimitiveDecoder(EventDispatcher eventDispatcher, Attribute attribute) {
        super(eventDispatcher);
        DF.i(eventDispatcher, "json");
        DF.i(attribute, "value");
        this.value = attribute;
        a.add("primitive");
    }

    @Override // com.welnozo.keep.obfuscated.D
    public final Attribute c(String str) {
        DF.i(str, "tag");
        // The tag is compared with == rather than equals. Any tag that fails this test throws
        // IllegalArgumentException.
        if (str == "primitive") {
            return this.value;
        }
        throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag");
    }

    @Override
    public final int decodeElementIndex(SY serialDescriptor) {
        DF.i(serialDescriptor, "descriptor");
        return 0;
    }

    @Override // com.welnozo.keep.obfuscated.D
    public final Attribute q() {
        return this.value;
    }
}
