/*
 * Supplies privacy answers to the ad SDK through its TTCustomController callbacks. Access to the
 * app list, location, phone state and Wi-Fi state is refused, and motion info is switched off. The
 * mediation layer receives a config whose only variable part is the limitPersonalAds flag fixed at
 * construction.
 */
package com.welnozo.ad;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 穿山甲 TTCustomController：在 SDK 初始化时注入隐私配置。
 */
@RuntimeTypeAnnotation
public final class AdPrivacyController extends TTCustomController {
    /**
     * Set once in the constructor and read by every MediationPrivacyConfig that
     * getMediationPrivacyConfig returns.
     */
    private final boolean limitPersonalAds;

    public AdPrivacyController() {
        // Passes mask 1, so (1 & 1) != 0 selects the default and the flag resolves to false.
        this(false, 1, null);
    }

    /** 默认参数构造：mask 第 0 位置位时 limitPersonalAds 取默认值 false */
    public AdPrivacyController(boolean limitPersonalAds, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : limitPersonalAds);
    }

    public AdPrivacyController(boolean limitPersonalAds) {
        this.limitPersonalAds = limitPersonalAds;
    }

    /** 禁止自动读取应用列表 */
    @Override
    public boolean alist() {
        return false;
    }

    /** 禁止定位 */
    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    /** 禁止读取电话状态 */
    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    /** 禁止读取 WiFi 状态 */
    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    /**
     * motion_info 设为 "0"。
     */
    @Override
    @NotNull
    public Map<String, Object> userPrivacyConfig() {
        return MapsKt.mapOf(new Pair<>("motion_info", "0"));
    }

    /**
     * 聚合隐私配置：limitPersonalAds 为 true 时限制个性化广告。
     */
    @Override
    @NotNull
    public MediationPrivacyConfig getMediationPrivacyConfig() {
        // Each call creates a new anonymous config that captures the outer flag. It returns fresh
        // empty lists for the custom app list and device IMEIs on every call, and answers true for
        // programmatic recommendation and OAID use.
        return new MediationPrivacyConfig() {
            @Override
            public boolean isLimitPersonalAds() {
                return limitPersonalAds;
            }

            @Override
            @NotNull
            public List<String> getCustomAppList() {
                return new ArrayList<>();
            }

            @Override
            public boolean isProgrammaticRecommend() {
                return true;
            }

            @Override
            @NotNull
            public List<String> getCustomDevImeis() {
                return new ArrayList<>();
            }

            @Override
            public boolean isCanUseOaid() {
                return true;
            }
        };
    }
}
