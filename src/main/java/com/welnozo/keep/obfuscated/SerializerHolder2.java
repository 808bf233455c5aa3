/*
 * Returns the shared ArtworkSerializer instance as the serializer for Artwork.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerHolder2 {
    @NonNull2
    public final StateChannel<Artwork> serializer() {
        return ArtworkSerializer.instance;
    }
}
