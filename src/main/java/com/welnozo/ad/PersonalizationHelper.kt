package com.welnozo.ad

/**
 * 个性化广告开关工具类
 */
object PersonalizationHelper {

    private const val KEY = "ad_personalization_enabled"

    /** The saved switch as last set; the SDK reads it when it starts (AdSdkHelper.initSdk). */
    @Volatile
    var personalizationEnabled: Boolean = true
        private set

    /**
     * 个性化广告开关
     */
    fun setPersonalizationEnabled(enabled: Boolean) {
        personalizationEnabled = enabled
    }

    /**
     * Exposes the preference key while the constant stays private.
     */
    val personalizationEnabledKey: String
        get() = KEY
}
