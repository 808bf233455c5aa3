/*
 * Sets poolSize once at class load from a system property. It uses 2097152 when the property is
 * missing, is not an integer, or reading it throws.
 */
package com.welnozo.keep.obfuscated;

import kotlin.ResultKt;
import kotlin.Result.Failure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class JsonPoolSize {

    public static final int poolSize;

    static {
        int size;
        Object obj;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(...)");
            obj = StringsKt.toIntOrNull(property);
        } catch (Throwable e) {
            obj = ResultKt.createFailure(e);
        }
        // A caught failure becomes null here. That way both a null property, which fails the
        // not-null check, and text that is not an integer fall through to the default.
        Integer num = (Integer) (obj instanceof Failure ? null : obj);
        if (num != null) {
            size = num.intValue();
        } else {
            size = 2097152;
        }
        poolSize = size;
    }
}
