/*
 * Kotlin property reference for PixelItem.objectKey: INSTANCE carries the property name and getter
 * signature, and get reads the field straight from its argument, which must be a PixelItem.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class ObjectKeyProperty extends PropertyReference1Impl {
    public static final ObjectKeyProperty INSTANCE = new ObjectKeyProperty(PixelItem.class, "objectKey", "getObjectKey()Ljava/lang/String;", 0);

    public ObjectKeyProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return ((PixelItem) obj).objectKey;
    }
}
