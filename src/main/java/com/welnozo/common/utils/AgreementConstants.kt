/*
 * Builds asset paths for the channel-specific privacy policy and user agreement HTML pages. Each
 * path joins the base folder, file name, channel suffix and extension. Both getters use the same
 * fallback to the default channel.
 */
package com.welnozo.common.utils

/**
 * 协议文件路径常量
 * 
 * 支持不同渠道的协议文件，渠道为空或为 default 时使用默认渠道
 */
object AgreementConstants {
    
    /**
     * 隐私政策HTML文件名（不含扩展名）
     */
    const val PRIVACY_POLICY_FILE = "privacy_policy"
    
    /**
     * 用户协议HTML文件名（不含扩展名）
     */
    const val USER_AGREEMENT_FILE = "user_agreement"
    
    /**
     * HTML文件扩展名
     */
    const val HTML_EXTENSION = ".html"
    
    /**
     * Assets目录下的协议文件路径前缀
     */
    const val AGREEMENT_BASE_PATH = "agreement"
    
    /**
     * 默认渠道
     */
    private const val DEFAULT_CHANNEL = "huawei"
    
    /**
     * 获取隐私政策HTML文件路径（根据渠道自动选择）
     * 
     * @param channel 渠道名称（如：huawei），为null、空或default则使用默认渠道
     * @return agreement/privacy_policy_{channel}.html
     */
    fun getPrivacyPolicyPath(channel: String? = null): String {
        // Only null, "" or exactly "default" fall back to DEFAULT_CHANNEL. Blank strings such as "
        // " or other casings such as "Default" pass through unchanged.
        val targetChannel = when {
            channel.isNullOrEmpty() || channel == "default" -> DEFAULT_CHANNEL
            else -> channel
        }
        // For example, "xiaomi" gives "agreement/privacy_policy_xiaomi.html", and null gives
        // "agreement/privacy_policy_huawei.html".
        return "$AGREEMENT_BASE_PATH/${PRIVACY_POLICY_FILE}_${targetChannel}$HTML_EXTENSION"
    }
    
    /**
     * 获取用户协议HTML文件路径（根据渠道自动选择）
     * 
     * @param channel 渠道名称（如：huawei），为null、空或default则使用默认渠道
     * @return agreement/user_agreement_{channel}.html
     */
    fun getUserAgreementPath(channel: String? = null): String {
        // Same fallback rule as the privacy policy path, so both documents always resolve to the
        // same channel.
        val targetChannel = when {
            channel.isNullOrEmpty() || channel == "default" -> DEFAULT_CHANNEL
            else -> channel
        }
        // For example, "default" gives "agreement/user_agreement_huawei.html".
        return "$AGREEMENT_BASE_PATH/${USER_AGREEMENT_FILE}_${targetChannel}$HTML_EXTENSION"
    }
    
    /**
     * 默认标题
     */
    object Titles {
        const val PRIVACY_POLICY = "隐私政策"
        const val USER_AGREEMENT = "用户协议"
    }
}
