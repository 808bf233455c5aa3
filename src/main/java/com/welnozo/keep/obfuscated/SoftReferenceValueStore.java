package com.welnozo.keep.obfuscated;

import java.lang.ref.SoftReference;

public final class SoftReferenceValueStore extends ClassValue {
    @Override // java.lang.ClassValue
    public final Object computeValue(Class type) {
        Intrinsics.checkNotNullParameter(type, "type");
        SoftCache softCache = new SoftCache();
        softCache.weakRef = new SoftReference<>(null);
        return softCache;
    }
}
