/*
 * Supplies the serializer for FinishProfileConfig by returning the shared
 * FinishProfileConfigSerializer.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

public final class FinishProfileSerializerHolder {

    @SerializerAccessor
    public final StateChannel<FinishProfileConfig> serializer() {
        return FinishProfileConfigSerializer.INSTANCE;
    }
}
