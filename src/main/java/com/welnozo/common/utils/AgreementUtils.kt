/*
 * Opens the privacy policy or user agreement in WebViewActivity, passing a title and an asset path
 * built by AgreementConstants from a channel. The current-channel variants read the channel from
 * the app's CHANNEL_NAME manifest meta-data and then delegate to the explicit-channel methods.
 */
package com.welnozo.common.utils

import android.content.Context
import android.content.pm.PackageManager
import com.welnozo.common.activity.WebViewActivity

/**
 * 协议工具类
 * 提供统一的隐私政策和用户协议查看功能
 */
object AgreementUtils {
    
    /**
     * 打开隐私政策页面（使用WebView显示assets中的文件）
     * 
     * @param context 上下文
     * @param title 页面标题
     * @param channel 渠道名称（可选，用于选择对应的HTML文件），传入null则使用默认渠道
     */
    fun openPrivacyPolicy(context: Context, title: String, channel: String? = null) {
        // The path is built from the channel, and there is no check here that the asset exists.
        val assetPath = AgreementConstants.getPrivacyPolicyPath(channel)
        WebViewActivity.startWithAsset(context, title, assetPath)
    }
    
    /**
     * 打开隐私政策页面（使用当前渠道）
     * 
     * @param context 上下文
     * @param title 页面标题
     */
    fun openPrivacyPolicyWithCurrentChannel(context: Context, title: String) {
        // A missing package manager, missing meta-data or missing key yields "default", as does a
        // thrown exception. A non-string value yields "default" too, because Bundle.getString
        // returns null for it.
        val channel = try {
            context.packageManager?.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )?.metaData?.getString("CHANNEL_NAME") ?: "default"
        } catch (e: Exception) {
            "default"
        }
        // "default" here is mapped to the default channel inside AgreementConstants.
        openPrivacyPolicy(context, title, channel)
    }
    
    /**
     * 打开用户协议页面（使用WebView显示assets中的文件）
     * 
     * @param context 上下文
     * @param title 页面标题
     * @param channel 渠道名称（可选，用于选择对应的HTML文件），传入null则使用默认渠道
     */
    fun openUserAgreement(context: Context, title: String, channel: String? = null) {
        val assetPath = AgreementConstants.getUserAgreementPath(channel)
        WebViewActivity.startWithAsset(context, title, assetPath)
    }
    
    /**
     * 打开用户协议页面（使用当前渠道）
     * 
     * @param context 上下文
     * @param title 页面标题
     */
    fun openUserAgreementWithCurrentChannel(context: Context, title: String) {
        // Same lookup as the privacy policy variant.
        val channel = try {
            context.packageManager?.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )?.metaData?.getString("CHANNEL_NAME") ?: "default"
        } catch (e: Exception) {
            "default"
        }
        // Delegates so that the same path rule applies.
        openUserAgreement(context, title, channel)
    }
}
