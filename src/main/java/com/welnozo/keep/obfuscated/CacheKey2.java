/*
 * Contract for keys with value equality that also write their identity into a MessageDigest; UTF_8
 * is a shared charset constant.
 */
package com.welnozo.keep.obfuscated;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
