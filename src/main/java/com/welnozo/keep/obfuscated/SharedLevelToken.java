/*
 * Two shared instances, PRIMARY and SECONDARY, both built with the value 9 but kept as separate
 * objects.
 */
package com.welnozo.keep.obfuscated;

public final class SharedLevelToken extends AppHelpers {
    public static final SharedLevelToken PRIMARY;
    public static final SharedLevelToken SECONDARY;

    static {
        PRIMARY = new SharedLevelToken(9);
        SECONDARY = new SharedLevelToken(9);
    }

    public SharedLevelToken(int i) {
        super(i);
    }
}
