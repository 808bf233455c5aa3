/*
 * Hands out the shared ManifestSerializer instance as the serializer for PindouManifest.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerHolder8 {
    @KeepSerializer
    public final StateChannel<PindouManifest> serializer() {
        return ManifestSerializer.instance;
    }
}
