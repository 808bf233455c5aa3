/*
 * Abstract base for scalar JSON values whose text comes from contentString, which toString also
 * returns. Serialization goes through JsonScalarSerializer, and a shared companion instance is
 * created when the class loads.
 */
package com.welnozo.keep.obfuscated;

@SerializableWith(with = JsonScalarSerializer.class)
public abstract class JsonScalar extends Attribute {
    @CompanionField
    public static final JsonElementCompanion Companion;

    public abstract String contentString();

    abstract public boolean isPrimitive();

    @Override
    public String toString() {
        return contentString();
    }

    static {
        JsonElementCompanion companion = new JsonElementCompanion();
        Companion = companion;
    }
}
