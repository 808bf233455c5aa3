package com.welnozo.ad

/**
 * 个性化广告开关工具类
 */
object PersonalizationHelper {

    private const val KEY = "ad_personalization_enabled"

    /**
     * 个性化广告开关，目前为空实现
     */
    fun setPersonalizationEnabled(enabled: Boolean) {
    }

    /**
     * Exposes the preference key while the constant stays private.
     */
    val personalizationEnabledKey: String
        get() = KEY
}
