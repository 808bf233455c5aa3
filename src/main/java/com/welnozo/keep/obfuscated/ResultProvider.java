/*
 * Single-method interface whose obtain supplies a FieldReader on demand.
 */
package com.welnozo.keep.obfuscated;

public interface ResultProvider {
    FieldReader obtain();
}
