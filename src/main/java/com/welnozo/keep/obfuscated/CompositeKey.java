/*
 * Key made of a string and a long. It equals another CompositeKey when both parts match, and its
 * hash is computed from both parts together.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

public final class CompositeKey {
    public final String key;
    public final long value;

    public CompositeKey(String key, long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (null != object) {
            // Null never matches and the same reference always does. Otherwise the other object
            // must be a CompositeKey whose parts match under the null-safe comparison.
            if (this == object || ((object instanceof CompositeKey)
                    && EqualityUtils.equalsNullSafe(this.key, ((CompositeKey) object).key)
                    && EqualityUtils.equalsNullSafe(this.value, ((CompositeKey) object).value))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys get equal hashes; the
        // long is boxed to fit into the array.
        Object[] objects = new Object[2];
        objects[0] = this.key;
        Long boxedValue = this.value;
        objects[1] = boxedValue;
        return Arrays.hashCode(objects);
    }
}
