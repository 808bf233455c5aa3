/*
 * Marker subtype of BaseContract with the same type parameter and no added members.
 */
package com.welnozo.keep.obfuscated;

public interface DerivedContract<T> extends BaseContract<T> {}
