/*
 * Provides one shared LOCK monitor; class init first looks up UTF-8 and ISO-8859-1, discarding the
 * results.
 */
package com.welnozo.keep.obfuscated;

import java.nio.charset.Charset;

public abstract class SyncLock {
    public static final Object LOCK;

    static {
        Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        LOCK = new Object();
    }
}
