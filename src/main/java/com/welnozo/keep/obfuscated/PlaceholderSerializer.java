package com.welnozo.keep.obfuscated;

public final class PlaceholderSerializer implements SerializerTag {
    public PlaceholderSerializer() {
    }
}
