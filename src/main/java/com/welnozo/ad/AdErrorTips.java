/*
 * Builds the diagnostic text for error code 40006 and embeds whether the ad SDK reports itself
 * ready.
 */
package com.welnozo.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import kotlin.Result;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import com.welnozo.keep.obfuscated.TypeAnnotation2;
import kotlin.ResultKt;

/**
 * 穿山甲/GroMore 错误码与排查提示。
 */
@RuntimeTypeAnnotation
@TypeAnnotation2
public final class AdErrorTips {
    public static final AdErrorTips INSTANCE = new AdErrorTips();

    private AdErrorTips() {
    }

    /** code=40006：代码位/广告位 ID 不合法 */
    @NotNull
    public static String msg40006() {
        Object ready;
        try {
            // Any Throwable from the readiness query becomes a failure marker, which the next step
            // reports as false, so the message always shows either true or false.
            ready = TTAdSdk.isSdkReady();
        } catch (Throwable th) {
            ready = ResultKt.createFailure(th);
        }
        Object safe = ready instanceof Result.Failure ? Boolean.FALSE : ready;
        return "40006：代码位/广告位 ID 不合法。 useMediation=true"
                + "，isSdkReady=" + safe
                + "。聚合模式请用 GroMore 广告位 ID，并确认瀑布流已配置";
    }
}
