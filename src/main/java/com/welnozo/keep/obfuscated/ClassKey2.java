/*
 * Key whose type field is always ListenerFactory.class; the constructor ignores its argument, so
 * all instances hash alike.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

public final class ClassKey2 {
    public final Class type = ListenerFactory.class;

    public ClassKey2(ListenerFactory listenerFactory) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ClassKey2)) {
            return false;
        }
        ClassKey2 classKey2 = (ClassKey2) obj;
        // The second comparison checks a null against a null, so the outcome turns on the type
        // comparison.
        return Utf8CodecUtils.equalsNullSafe(this.type, classKey2.type) && Utf8CodecUtils.equalsNullSafe((Object) null, (Object) null);
    }

    @Override
    public final int hashCode() {
        // The hash combines the type with a null slot, giving the same value for every instance.
        return Arrays.hashCode(new Object[]{this.type, null});
    }
}
