/*
 * Reads the CHANNEL_NAME meta-data entry from this app's own manifest and returns it trimmed, or
 * "default" when it is absent or blank. Any exception during the lookup is captured as a Kotlin
 * Result failure and handled like a missing value, so the method does not throw to its caller.
 */
package com.welnozo.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import kotlin.text.StringsKt;
import com.welnozo.keep.obfuscated.TypeAnnotation2;
import kotlin.ResultKt;

/**
 * 渠道包：manifest 中 {@code CHANNEL_NAME}。
 */
@RuntimeTypeAnnotation
@TypeAnnotation2
public final class AdChannelUtils {
    public static final AdChannelUtils INSTANCE = new AdChannelUtils();

    private AdChannelUtils() {
    }

    /** 未配置时返回 {@code default} */
    @NotNull
    public static String getChannelName(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object result;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            );
            String name = appInfo.metaData != null
                    ? appInfo.metaData.getString("CHANNEL_NAME")
                    : null;
            // A missing key or a null metaData bundle gives "", and a value of only whitespace
            // also trims to "", so both cases end as "default".
            result = name != null ? StringsKt.trim((CharSequence) name).toString() : "";
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A failed lookup maps to "" and then to "default"; a value such as " store1 " comes back
        // as "store1".
        String channel = result instanceof Result.Failure ? "" : (String) result;
        if (TextUtils.isEmpty(channel)) channel = "default";
        return channel;
    }
}
