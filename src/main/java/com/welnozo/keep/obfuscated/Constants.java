/*
 * Abstract holder of one static int, VALUE, which is always 0.
 */
package com.welnozo.keep.obfuscated;

public abstract class Constants {
    public static final int VALUE;

    static {
        VALUE = 0;
        Class cls = Constants.class;
        cls.getClassLoader();
    }
}
