package com.welnozo.common.initializer

import android.content.Context
import android.util.Log
import androidx.startup.AppInitializer
import com.welnozo.ad.AdInitializer
import com.welnozo.ad.PersonalizationHelper
import com.welnozo.base.config.UmengStatInitializer
import com.welnozo.keep.obfuscated.DataStoreHelper
import kotlinx.coroutines.runBlocking

/**
 * 延迟初始化管理器
 * 用于在隐私协议同意后手动触发所有 Initializer 的初始化
 */
object DelayedInitializationManager {
    
    private const val TAG = "DelayedInitializationManager"
    
    /**
     * 协议同意后手动初始化所有 Initializer
     * 
     * @param initGroMore 是否同时初始化 GroMore SDK
     */
    fun initializeAfterAgreement(
        context: Context,
        initGroMore: Boolean = true
    ) {
        // The outer catch only covers failures outside the per-step catches, such as
        // AppInitializer.getInstance. Nothing is rethrown to the caller.
        try {
            Log.d(TAG, "开始手动初始化所有 Initializer...")
            
            // 获取 AppInitializer 实例
            val appInitializer = AppInitializer.getInstance(context)
            
            // 按顺序初始化各个 Initializer
            
            // 1. 初始化友盟统计 Initializer
            try {
                // Each SDK has its own try, so an Umeng failure still lets GroMore start.
                // androidx.startup runs a component once per process, so repeat calls return the
                // earlier result.
                Log.d(TAG, "初始化友盟统计SDK...")
                appInitializer.initializeComponent(UmengStatInitializer::class.java)
                Log.d(TAG, "友盟统计SDK初始化完成")
            } catch (e: Exception) {
                Log.e(TAG, "友盟统计SDK初始化失败", e)
            }
            
            // The personalised-ads switch saved by the settings page is applied before the ad SDK
            // starts, so its init carries the user's choice (enabled when nothing is stored).
            PersonalizationHelper.setPersonalizationEnabled(runBlocking {
                DataStoreHelper.getBoolean(context, PersonalizationHelper.personalizationEnabledKey, true)
            })

            // 2. 初始化 GroMore Initializer
            // initGroMore 为 false 时跳过，由业务层延后触发
            if (initGroMore) {
                try {
                    Log.d(TAG, "初始化 GroMore SDK（init）...")
                    appInitializer.initializeComponent(AdInitializer::class.java)
                    Log.d(TAG, "GroMore SDK init 完成")
                } catch (e: Exception) {
                    Log.e(TAG, "GroMore SDK 初始化失败", e)
                }
            } else {
                Log.i(TAG, "跳过 GroMore SDK 初始化（由业务层延后触发）")
            }
            
            // This is logged even when a step failed or was skipped.
            Log.i(TAG, "所有 Initializer 初始化完成")
        } catch (e: Exception) {
            Log.e(TAG, "延迟初始化管理器执行失败", e)
        }
    }
}
