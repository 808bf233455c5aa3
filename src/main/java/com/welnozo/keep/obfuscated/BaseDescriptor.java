/*
 * Abstract Parcelable2 base that gives subclasses a protected int flags field.
 */
package com.welnozo.keep.obfuscated;

public abstract class BaseDescriptor implements Parcelable2 {
    private static boolean enabled;

    protected int flags;
}
