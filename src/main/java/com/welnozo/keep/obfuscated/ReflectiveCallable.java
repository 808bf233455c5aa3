/*
 * Adds nothing; its constructor passes all five arguments unchanged to ReflectivePropertyBase.
 */
package com.welnozo.keep.obfuscated;

public abstract class ReflectiveCallable extends ReflectivePropertyBase {
    public ReflectiveCallable(final Object o, final Class clazz, final String s, final String s2, final int n) {
        super(o, clazz, s, s2, n);
    }
}
