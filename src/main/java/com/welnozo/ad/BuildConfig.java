package com.welnozo.ad;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.welnozo.ad";

    public static final String BUILD_TYPE = "release";

    /** SDK 初始化使用的应用名 */
    public static final String AD_APP_NAME = "拼豆艺术";

    /** 远程广告配置 JSON 地址 */
    public static final String AD_CONFIG_JSON_URL =
            "https://ad-config.example/ad/ad-config-v2.json";
}
