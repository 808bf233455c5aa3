/*
 * Per-class cache: ClassValue computes, once per Class, a new SoftCache whose soft reference
 * starts empty, and returns that same SoftCache on later lookups.
 */
package com.welnozo.keep.obfuscated;

import java.lang.ref.SoftReference;
import kotlin.jvm.internal.Intrinsics;

public final class SoftReferenceValueStore extends ClassValue {
    @Override // java.lang.ClassValue
    public final Object computeValue(Class type) {
        Intrinsics.checkNotNullParameter(type, "type");
        SoftCache softCache = new SoftCache();
        softCache.value = new SoftReference<>(null);
        return softCache;
    }
}
