/*
 * Declares a navigator: a next() operator plus owner, type and item accessors.
 */
package com.welnozo.keep.obfuscated

public interface Navigator {
    public operator fun next(): NextNode?

    public fun getOwner(): IntRangeImpl

    public fun getType(): IndexedSource

    public fun getItems(): MutableList<*>?

}
