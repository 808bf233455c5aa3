/*
 * Holds one eagerly created instance and has no fields or behaviour.
 */
package com.welnozo.keep.obfuscated;

public final class SharedInstance {

    public static final SharedInstance INSTANCE = new SharedInstance();
}
