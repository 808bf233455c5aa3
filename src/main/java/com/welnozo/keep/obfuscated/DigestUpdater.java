/*
 * Contract for feeding a byte array and an object into a MessageDigest.
 */
package com.welnozo.keep.obfuscated;

import java.security.MessageDigest;

public interface DigestUpdater<T> {
    void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest);
}
