/*
 * Resolves every request to the shared CoilDefaults.DEFAULT value, ignoring its argument. Equality
 * and hash code follow that one value, so instances are interchangeable.
 */
package com.welnozo.keep.obfuscated;

public final class EmptyResult implements SizeResolver {

    public EmptyResult() {
    }

    @Override
    public final Object size(SizeContext loader) {
        return CoilDefaults.DEFAULT;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyResult)) {
            return false;
        }

        CoilDefaults size = CoilDefaults.DEFAULT;
        return size.equals(size);
    }

    @Override
    public final int hashCode() {
        return CoilDefaults.DEFAULT.hashCode();
    }
}
