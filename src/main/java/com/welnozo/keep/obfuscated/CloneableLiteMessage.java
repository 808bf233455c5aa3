/*
 * Combines ResultProvider with Cloneable and adds no methods of its own.
 */
package com.welnozo.keep.obfuscated;

public interface CloneableLiteMessage extends ResultProvider, Cloneable {
}
