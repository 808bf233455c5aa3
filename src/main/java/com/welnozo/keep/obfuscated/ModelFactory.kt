/*
 * Creates a KSerializer2 for type T from a Labeled argument.
 */
package com.welnozo.keep.obfuscated

interface ModelFactory<T> {
    fun create(labeled: Labeled): KSerializer2<T>
}
