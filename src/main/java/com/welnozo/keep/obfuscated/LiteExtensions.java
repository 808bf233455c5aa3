/*
 * Exposes an extension map that is always empty and immutable, and when the class loads it checks
 * whether the full protobuf Extension class is present, carrying on if it is not.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collections;
import java.util.Map;

public final class LiteExtensions {
    public static final int flag;
    public final Map extensions = Collections.emptyMap();

    static {
        flag = 0;
        try {
            Class.forName("com.google.protobuf.Extension");
        }
        catch (ClassNotFoundException classNotFoundException) {
            // full protobuf runtime is optional
        }
        new LiteExtensions();
    }
}
