/*
 * Marker interface that fixes ValueFlow's type argument to Object.
 */
package com.welnozo.keep.obfuscated;

public interface ObjectFlow extends ValueFlow<Object> {
}
