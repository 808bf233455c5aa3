/*
 * Interface for objects that report a name string through getName.
 */
package com.welnozo.keep.obfuscated;

public interface Named {
    String getName();
}
