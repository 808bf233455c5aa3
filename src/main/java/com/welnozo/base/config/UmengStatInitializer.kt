/*
 * Initializes the Umeng analytics SDK once through androidx.startup. It runs an optional preInit
 * guarded by its own flag, then submits consent, runs full init with a phone device type and
 * switches page tracking to manual. Flags on CoroutineHelper and FeatureFlags stop repeated calls
 * from re-running finished steps.
 */
package com.welnozo.base.config

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.welnozo.keep.obfuscated.CoroutineHelper
import com.welnozo.keep.obfuscated.FeatureFlags

/**
 * 友盟统计SDK初始化器
 */
class UmengStatInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // This flag is set only after every step below succeeds, so a failed run leaves it false
        // and a later call retries the whole sequence.
        if (CoroutineHelper.umengInitialized) return

        try {

            // A preInit failure is logged and swallowed, and execution still continues into init
            // below. The flag stays false, so the next call tries preInit again.
            if (!FeatureFlags.umengPreInitialized) {
                try {
                    UMConfigure.setLogEnabled(false)
                    UMConfigure.preInit(context.applicationContext, "UMENG_APPKEY_PLACEHOLDER", "vivo")
                    FeatureFlags.umengPreInitialized = true
                    Log.d("UmengStatHelper", "友盟 preInit 完成")
                } catch (e: Exception) {
                    Log.e("UmengStatHelper", "友盟 preInit 失败", e)
                }
            }
            val appContext = context.applicationContext

            // Consent is submitted as granted before init is called.
            UMConfigure.submitPolicyGrantResult(appContext,true)
            // 友盟统计初始化
            UMConfigure.init(
                appContext,
                "UMENG_APPKEY_PLACEHOLDER",
                "vivo",
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )

            // 设置页面统计模式
            // 设置页面统计为手动模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)

            CoroutineHelper.umengInitialized = true

            Log.i("UmengStatHelper", "友盟统计SDK初始化完成，AppKey: UMENG_APPKEY_PLACEHOLDER, ChannelId: vivo")

        } catch (e: Exception) {
            // Any exception from consent, init or page-mode setup ends up here and leaves the
            // started flag unset.
            Log.e("UmengStatHelper", "友盟统计SDK初始化失败", e)
        }
    }

    /**
     * No other initializers have to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
