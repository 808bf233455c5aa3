/*
 * Pairs an int with an inner tI key so that both feed a MessageDigest and both take part in
 * equality and hashing.
 */
package com.welnozo.keep.obfuscated;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class DigestedInt implements tI {
    public final int value;
    public final tI inner;

    public DigestedInt(int value, tI inner) {
        this.value = value;
        this.inner = inner;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // The inner key is digested first and the int is appended afterwards, so swapping the
        // order changes every resulting digest.
        this.inner.b(messageDigest);
        // ByteBuffer writes big-endian by default, so value 1 appends the bytes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DigestedInt)) {
            return false;
        }
        DigestedInt digestedInt = (DigestedInt) o;
        // Two instances are equal only when both the int and the inner key match.
        return this.value == digestedInt.value && this.inner.equals(digestedInt.inner);
    }

    @Override
    public final int hashCode() {
        tI key = this.inner;
        return CollectionsCompat.combineHash(this.value, key);
    }
}
