/*
 * Hash key that pairs an element type with a size and, when released, hands itself back to the
 * pool that created it.
 */
package com.welnozo.keep.obfuscated;

public final class ArrayKey implements Poolable {
    public final ArrayPool2 pool;
    public int size;
    public Class elementType;

    public ArrayKey(ArrayPool2 pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        this.pool.offer(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ArrayKey) {
            ArrayKey key = (ArrayKey) obj;
            // Class objects are compared by identity and the pool is ignored, so a key matches
            // another only for the same loaded class and the exact same size.
            return this.size == key.size && this.elementType == key.elementType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.size * 31;
        Class cls = this.elementType;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.elementType + "}";
    }
}
