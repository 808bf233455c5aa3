package com.welnozo.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welnozo.keep.obfuscated.Failure;
import com.welnozo.keep.obfuscated.Intrinsics;
import com.welnozo.keep.obfuscated.NonNull2;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import com.welnozo.keep.obfuscated.StringUtils;
import com.welnozo.keep.obfuscated.StringsKt;
import com.welnozo.keep.obfuscated.TypeAnnotation2;
import com.welnozo.keep.obfuscated.Utf8CodecUtils;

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
    @NonNull2
    public String getChannelName(@NonNull2 Context context) {
        // Never throws: a missing meta-data bundle, a missing key, a blank value or any error from
        // the package lookup all end as "default".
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
            // Surrounding whitespace is dropped, so " beta " gives "beta" and a value of only
            // spaces becomes empty.
            result = name != null ? StringUtils.trim(name).toString() : "";
        } catch (Throwable th) {
            result = Utf8CodecUtils.wrapFailure(th);
        }
        // A caught error counts as an empty name, so it falls through to the same fallback.
        String channel = result instanceof Failure ? "" : (String) result;
        if (StringsKt.isNullOrEmpty(channel)) channel = "default";
        return channel;
    }
}
