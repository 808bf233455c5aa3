/*
 * Keeps a MessageDigest together with a ByteChunk created at construction; getBuffer returns that
 * same chunk on every call.
 */
package com.welnozo.keep.obfuscated;

import java.security.MessageDigest;

/**
 * Hash sink backed by a {@link MessageDigest}.
 */
public final class DigestHasher implements HashSink {
    public final MessageDigest digest;
    public final ByteChunk buffer;

    public DigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
        this.buffer = new ByteChunk();
    }

    @Override
    public final ByteChunk getBuffer() {
        return this.buffer;
    }
}
