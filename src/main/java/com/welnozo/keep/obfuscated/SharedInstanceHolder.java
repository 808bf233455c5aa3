/*
 * Holds one SharedInstance in a static field, created eagerly when the class initializes.
 */
package com.welnozo.keep.obfuscated;

public abstract class SharedInstanceHolder {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
