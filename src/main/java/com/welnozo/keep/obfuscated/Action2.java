/*
 * Declares a single no-argument callback whose execute returns nothing.
 */
package com.welnozo.keep.obfuscated;

public interface Action2 {
    public void execute();
}
