/*
 * Decides whether app launch should be held back for lack of network. shouldBlockLaunch combines
 * mustVerifyNetworkAtLaunch, which depends on the build's config URL and the emulator check, with
 * a live connectivity check.
 */
package com.welnozo.ad;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/**
 * 启动时「必须有网络」检查策略。
 *
 * <p>真机：配置了 {@link BuildConfig#AD_CONFIG_JSON_URL} 时，若无网则 {@link #shouldBlockLaunch} 为 true。</p>
 *
 * <p>模拟器：始终不 block。</p>
 */
@RuntimeTypeAnnotation
public final class AdLaunchGate {
    public static final AdLaunchGate INSTANCE = new AdLaunchGate();

    private AdLaunchGate() {
    }

    /** 快速网络判断 */
    public static boolean isNetworkAvailable(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AdNetworkUtils.INSTANCE.isConnected(context.getApplicationContext());
    }

    public static boolean mustVerifyNetworkAtLaunch() {
        // An empty config URL turns the check off on every device.
        if (TextUtils.isEmpty(BuildConfig.AD_CONFIG_JSON_URL)) return false;
        return !AdDeviceUtils.INSTANCE.isEmulator();
    }

    /** 是否应阻止启动 */
    public static boolean shouldBlockLaunch(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Because && short-circuits, connectivity is queried only when verification is required;
        // on an emulator, for example, the result is false and the network is never checked.
        return mustVerifyNetworkAtLaunch() && !isNetworkAvailable(context);
    }
}
