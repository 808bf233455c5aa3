/*
 * Immutable holder for one int that is fixed at construction.
 */
package com.welnozo.keep.obfuscated;

public final class ValueHolder {
    public final int value;

    public ValueHolder(int i) {
        this.value = i;
    }
}
