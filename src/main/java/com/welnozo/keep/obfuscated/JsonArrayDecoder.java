package com.welnozo.keep.obfuscated;

/**
 * Decodes a JSON array node by walking its elements in order, using each index as the element's
 * tag and name.
 */
public final class JsonArrayDecoder extends JsonTreeDecoder {
    public int currentIndex;
    public final JsonArrayNode value;
    public final int size;

    public JsonArrayDecoder(EventDispatcher json, JsonArrayNode jsonArrayNode) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(jsonArrayNode, "value");
        this.value = jsonArrayNode;
        this.size = jsonArrayNode.elements.size();
        // Starting at -1 makes the first decodeElementIndex call return 0.
        this.currentIndex = -1;
    }

    @Override
    public final Attribute currentElement() {
        return this.value;
    }

    @Override
    public final Attribute elementAt(String str) {
        Intrinsics.checkNotNullParameter(str, "tag");
        return (Attribute) this.value.elements.get(Integer.parseInt(str));
    }

    /**
     * Returns the next index until the last one, then -1: for three elements it yields 0, 1, 2 and
     * then -1, and for an empty array -1 at once.
     */
    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        int i = this.currentIndex;
        if (i >= this.size - 1) {
            return -1;
        }
        int i2 = i + 1;
        this.currentIndex = i2;
        return i2;
    }

    @Override
    public final String elementName(SerialDescriptor serialDescriptor, int i) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        return String.valueOf(i);
    }
}
