/*
 * Thin wrappers over android.util.Log at error and warning level; each rejects a null tag or
 * message before logging.
 */
package com.welnozo.ad;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/**
 * 本地日志输出。
 */
@RuntimeTypeAnnotation
final class LogHelper {
    public static final LogHelper INSTANCE = new LogHelper();

    private LogHelper() {}

    /** 等同 Log.e，仅本地打印 */
    public static int e(@NotNull String tag, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Returns Log.e's own result unchanged, so callers get the same value as from a direct
        // call.
        return Log.e(tag, msg);
    }

    /** 等同 Log.w，仅本地打印 */
    public static int w(@NotNull String tag, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Log.w(tag, msg);
    }
}
