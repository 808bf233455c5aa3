/*
 * Mutable, serializable holder of one long whose toString prints just the number.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

public final class LongValue implements Serializable {
    public long value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
