/*
 * Wraps one fixed value, which load and get both return unchanged; release does nothing, because
 * the holder keeps only the reference.
 */
package com.welnozo.keep.obfuscated;

public final class ValueHolder implements Fetcher, Holder, GenericMarker {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public void release() {}

    @Override
    public Object load() {
        return this.value;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
