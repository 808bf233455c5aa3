/*
 * Adds mediation options to ad slot builders. When AdConfig reports debug mode, the builder gets a
 * mediation slot carrying the flag that requests per-network load error detail; otherwise the
 * builder is returned untouched.
 */
package com.welnozo.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/**
 * GroMore 聚合 SDK 的广告位参数。
 *
 * <p>DEBUG_MODE 时开启 show_adn_load_error_detail，错误会带 ADN 明细。</p>
 */
@RuntimeTypeAnnotation
public final class AdMediationSlotHelper {
    public static final AdMediationSlotHelper INSTANCE = new AdMediationSlotHelper();

    @NotNull
    private static final String KEY_SHOW_ADN_LOAD_ERROR = "show_adn_load_error_detail";

    private AdMediationSlotHelper() {
    }

    /**
     * 叠加到每个 AdSlot Builder（仅 DEBUG_MODE 时生效）
     */
    @NotNull
    public static AdSlot.Builder applyToBuilder(@NotNull AdSlot.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Outside debug mode the same builder instance comes back with no mediation slot set, so
        // callers can chain on the result without checking the mode.
        if (!AdConfig.INSTANCE.getDEBUG_MODE()) return builder;
        AdSlot.Builder result = builder.setMediationAdSlot(
                new MediationAdSlot.Builder()
                        .setExtraObject(KEY_SHOW_ADN_LOAD_ERROR, Boolean.TRUE)
                        .build()
        );
        // The builder returned by the SDK is what callers continue with, so it is checked for null
        // before being handed back.
        Intrinsics.checkNotNullExpressionValue(result, "setMediationAdSlot(...)");
        return result;
    }
}
