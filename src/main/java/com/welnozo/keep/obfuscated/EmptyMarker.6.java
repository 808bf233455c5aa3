/*
 * Empty marker interface; implementing it adds no members or behavior.
 */
package com.welnozo.keep.obfuscated;

public interface EmptyMarker {
}
