/*
 * Queue whose create factory picks the entry type by kind. A kind of 0 yields PoolKey and any
 * other value yields ArrayKeyFallback, each bound to this queue.
 */
package com.welnozo.keep.obfuscated;

public final class ArrayPool2 extends BoundedMessageQueue {
    public final int kind;

    public final PoolEntry create() {
        switch (this.kind) {
            case 0:
                return new PoolKey(this);
            default:
                return new ArrayKeyFallback(this);
        }
    }

    public ArrayPool2(int i) {
        this.kind = i;
    }
}
