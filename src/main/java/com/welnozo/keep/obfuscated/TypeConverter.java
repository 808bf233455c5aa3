/*
 * Generic interface over a source type F and a target type T, with no declared methods.
 */
package com.welnozo.keep.obfuscated;

public interface TypeConverter<F, T> {
}
