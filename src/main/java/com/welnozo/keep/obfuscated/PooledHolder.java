/*
 * Holds one value and takes its equality and hash from that value. obtain reuses a holder from a
 * shared ArrayDeque, polled under a lock, or creates one when the deque is empty, then sets its
 * value.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayDeque;

public final class PooledHolder {
    public static final ArrayDeque pool;
    public Object value;

    static {
        // Triggers the static initialization of CharArrays.
        char[] sharedChars = CharArrays.SHARED;
        pool = new ArrayDeque(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PooledHolder)) {
            return false;
        }
        Object obj = this.value;
        ((PooledHolder) other).getClass();
        // value must be non-null here and in hashCode, since both call methods on it.
        return obj.equals(((PooledHolder) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    public static PooledHolder obtain(Object value) {
        ArrayDeque arrayDeque = pool;
        PooledHolder holder = null;
        // The lock covers only the poll; the value is set after the lock is released, on a holder
        // no longer in the deque.
        synchronized (arrayDeque) {
            PooledHolder pooledHolder = (PooledHolder) pool.poll();
            if (pooledHolder != null) {
                holder = pooledHolder;
            }
        }
        if (holder == null) {
            holder = new PooledHolder();
        }
        holder.value = value;
        return holder;
    }
}
