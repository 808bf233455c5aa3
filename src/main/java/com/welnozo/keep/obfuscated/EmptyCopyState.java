/*
 * Value type with no fields: every instance equals every other, and hashCode returns one constant
 * to stay consistent with that. toString returns a fixed description, so instances are
 * interchangeable.
 */
package com.welnozo.keep.obfuscated;

public final class EmptyCopyState {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyCopyState)) {
            return false;
        }
        ((EmptyCopyState) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false) - 1346284007;
    }

    @Override
    public final String toString() {
        return "EmptyCopy(title=\u6682\u65e0\u5546\u54c1, hint=, showRetry=false)";
    }
}
