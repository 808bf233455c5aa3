/*
 * Mutable serializable box whose toString gives the held value's text, or "null" when unset.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

public final class ValueHolder6 implements Serializable {
    public Object value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
