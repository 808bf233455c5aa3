/*
 * Keeps a lazily built object behind a SoftReference. When the garbage collector has cleared the
 * reference, the object is rebuilt under the lock.
 */
package com.welnozo.keep.obfuscated;

import java.lang.ref.SoftReference;

public final class SoftCache {
    public volatile SoftReference value;

    public final synchronized Object getOrCreate(ComposeNodeFactory composeNodeFactory) {
        Object obj;
        obj = this.value.get();
        if (obj == null) {
            obj = composeNodeFactory.invoke();
            this.value = new SoftReference(obj);
        }
        return obj;
    }
}
