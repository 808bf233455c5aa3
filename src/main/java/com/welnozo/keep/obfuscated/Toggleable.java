/*
 * Exposes a single boolean query for whether the implementor is enabled.
 */
package com.welnozo.keep.obfuscated;

public interface Toggleable {
    boolean isEnabled();
}
