/*
 * Runs the app's launch sequence. Bundled CSV data is first imported into empty LitePal tables off
 * the main thread. Next, the agreement dialog is shown unless acceptance is already stored. Then
 * come a launch network check and a remote ad configuration step, which lead either to a splash ad
 * or straight to the main screen. The ad callbacks and lifecycle methods share the flags
 * splashShown, forceGoMain and splashFlowFinished, so that finishToMain navigates only once. Retry
 * dialogs loop back into loadAdConfigThenStartSplash, and the main screen is found by querying
 * this package's activities for a custom action.
 */
package com.welnozo.common.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.welnozo.ad.AdConfig
import com.welnozo.ad.AdLaunchGate
import com.welnozo.ad.AdRemoteConfigLoader
import com.welnozo.ad.AdSdkHelper
import com.welnozo.ad.SplashAdView
import com.welnozo.base.base.BaseActivity
import com.welnozo.common.R
import com.welnozo.common.databinding.CommonActivitySplashBinding
import com.welnozo.common.databinding.CommonDialogPrivacyPolicyBinding
import com.welnozo.common.initializer.DelayedInitializationManager
import com.welnozo.common.utils.AgreementUtils
import com.welnozo.keep.obfuscated.AppUtils
import com.welnozo.keep.obfuscated.PrivacyPolicyClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * 开屏启动页。
 */
class SplashActivity : BaseActivity<CommonActivitySplashBinding>() {

    /**
     * Set true only in onAdShown; onStop reads it so that leaving the app arms forceGoMain only
     * after the ad actually appeared.
     */
    private var splashShown = false

    private val splashAdView: SplashAdView
        get() = binding.commonSplashAdView

    /**
     * One-shot guard for finishToMain; once true, onResume and later ad callbacks no longer
     * navigate.
     */
    private var splashFlowFinished = false
    /**
     * Armed by onStop when the app goes to the background with a shown ad; onResume then
     * navigates, and onAdClosed leaves navigation to it.
     */
    private var forceGoMain = false

    override fun init() {
        DialogX.init(this)
        // The agreement check waits for the import, and onComplete is still called if the import
        // threw, so launch continues either way.
        importDataIfNeeded { proceedAfterDataImport() }
    }

    /* ==================== 合规 + SDK 启动 ==================== */

    /**
     * 启动网络校验通过后加载远程配置，再按广告启用开关决定是否请求开屏。
     */
    private fun loadAdConfigThenStartSplash() {
        lifecycleScope.launch {
            // The gate check runs on the IO dispatcher; a true result stops this attempt at the
            // network dialog, whose retry re-enters this method from the start.
            val launchRisk = withContext(Dispatchers.IO) {
                AdLaunchGate.shouldBlockLaunch(this@SplashActivity)
            }
            if (launchRisk) {
                Log.w(TAG, "启动网络校验未通过，禁止进入")
                showNetworkRequiredDialog()
                return@launch
            }

            val result = AdRemoteConfigLoader.ensureConfigured(this@SplashActivity)
            when (result) {
                AdRemoteConfigLoader.AdRemoteConfigResult.Ready -> {
                    // A Ready config can still have ads switched off; in that case the SDK is
                    // never started and the flow goes straight to the main screen.
                    if (AdConfig.isAdsEnabled(this@SplashActivity)) {
                        requestSplashAdAfterSdkStart()
                    } else {
                        Log.i(TAG, "广告未启用，跳过开屏: ${AdConfig.adsDisabledReason(this@SplashActivity)}")
                        proceedToMain()
                    }
                }

                AdRemoteConfigLoader.AdRemoteConfigResult.NeedNetwork -> {
                    showNetworkRequiredDialog()
                }

                is AdRemoteConfigLoader.AdRemoteConfigResult.FetchFailed -> {
                    Log.e(TAG, "远程配置加载失败: ${result.message}")
                    showRemoteConfigFailedDialog()
                }
            }
        }
    }

    /**
     * 确保 SDK 已启动后请求开屏广告；启动失败则直接进入主页。
     */
    private fun requestSplashAdAfterSdkStart() {
        // A failed SDK start does not block launch: onError navigates to the main screen, and
        // onReady alone leads to the ad request.
        AdSdkHelper.ensureStarted(
            this,
            onReady = { loadSplashAd() },
            onError = { error ->
                Log.e(TAG, "SDK start 失败，跳过开屏: $error")
                proceedToMain()
            }
        )
    }

    private fun loadSplashAd() {
        // The timeout comes from an integer resource and is handed unchanged to the ad view.
        val timeoutMs = resources.getInteger(R.integer.common_splash_ad_timeout_ms)
        // Reset so flags left by an earlier attempt, reached through a retry dialog, cannot block
        // or trigger navigation for this one.
        forceGoMain = false
        splashShown = false
        splashFlowFinished = false
        Log.i(
            "AdClick",
            "[splash-host] loadSplashAd timeout=$timeoutMs thread=${Thread.currentThread().name}"
        )
        // The loading view covers the wait for the ad; onAdShown hides it again.
        binding.commonLoadingView.visibility = View.VISIBLE
        binding.commonTitlebar.visibility = View.GONE

        splashAdView.loadSplashAd(
            timeoutMs = timeoutMs,
            onAdFailed = { error ->
                Log.w("AdClick", "[splash-host] onAdFailed: $error")
                finishToMain("failed:$error")
            },
            onAdShown = {
                splashShown = true
                Log.i("AdClick", "[splash-host] onAdShown")
                binding.commonLoadingView.visibility = View.GONE
                binding.commonTitlebar.visibility = View.GONE
            },
            onAdClicked = {
                Log.i("AdClick", "[splash-host] onAdClicked")
            },
            onAdClosed = { closeType ->
                Log.i("AdClick", "[splash-host] onAdClosed closeType=$closeType forceGoMain=$forceGoMain")
                if (!forceGoMain) {
                    // With forceGoMain set, the close happened while the user was away, so
                    // onResume does the navigation; finishToMain's guard would drop a second call
                    // anyway.
                    finishToMain("closed closeType=$closeType")
                }
            }
        )
    }

    private fun showNetworkRequiredDialog() {
        // The finishing check is repeated inside the posted block because the activity may finish
        // between posting and running.
        if (isFinishing || isDestroyed) return
        binding.root.post {
            if (!isFinishing && !isDestroyed) {
                // The dialog cannot be cancelled, so the user must either retry the whole gate and
                // config step or exit.
                MessageDialog.show("网络未连接", "请检查网络设置后重试。启动应用需联网。", "重试", "退出")
                    .setCancelable(false)
                    .setOkButton { dialog, _ ->
                        dialog.dismiss()
                        loadAdConfigThenStartSplash()
                        true
                    }
                    .setCancelButton { dialog, _ ->
                        dialog.dismiss()
                        // Closes every activity of this task below and including this one, ending
                        // the launch.
                        finishAffinity()
                        true
                    }
            }
        }
    }

    /**
     * The second button continues without fresh config; the ad decision then uses whatever
     * AdConfig.isAdsEnabled currently reports.
     */
    private fun showRemoteConfigFailedDialog() {
        MessageDialog.show(
            "同步失败",
            "暂时无法连接服务器，请检查网络后重试。",
            "重试", "继续"
        ).setOkButton { dialog, _ ->
            dialog.dismiss()
            loadAdConfigThenStartSplash()
            true
        }.setCancelButton { dialog, _ ->
            dialog.dismiss()
            // Same split as the Ready branch: ads off go straight to main, ads on go through the
            // SDK start.
            if (!AdConfig.isAdsEnabled(this)) {
                proceedToMain()
            } else {
                requestSplashAdAfterSdkStart()
            }
            true
        }
    }

    /* ==================== 生命周期 ==================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Example: the ad shows, the user taps it, and a landing page covers the app, so onStop
        // sets forceGoMain. On return, onResume calls finishToMain("resume_after_landing").
        // isFinishing keeps the stop caused by this activity's own finish() from arming the flag.
        if (!isFinishing && !splashFlowFinished && splashShown) {
            forceGoMain = true
            Log.i("AdClick", "[splash-host] onStop → forceGoMain=true")
        }
    }

    override fun onResume() {
        super.onResume()
        if (forceGoMain && !splashFlowFinished) {
            Log.i("AdClick", "[splash-host] onResume forceGoMain → 进主页")
            finishToMain("resume_after_landing")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad view even when the activity is destroyed without going through
        // finishToMain.
        splashAdView.cleanup()
    }

    /* ==================== 启动流程 ==================== */

    private fun proceedAfterDataImport() {
        // The agree button in the privacy dialog writes this flag; the false default makes a first
        // launch show the dialog.
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val accepted = prefs.getBoolean(KEY_AGREEMENT_ACCEPTED, false)
        if (accepted) {
            startAfterAgreement()
        } else {
            // Posted to the root view's queue, so the dialog is shown from a later main-thread
            // message rather than inside the import callback.
            binding.root.post {
                showPrivacyPolicyDialog()
            }
        }
    }

    /**
     * 加载远程配置 → 根据启用开关加载开屏广告，或直接跳主页。
     */
    private fun startAfterAgreement() {
        // The initializer runs on every launch after acceptance, before the network gate and the
        // remote config.
        DelayedInitializationManager.initializeAfterAgreement(
            this, initGroMore = true
        )
        loadAdConfigThenStartSplash()
    }

    private fun finishToMain(reason: String) {
        // Example: onAdClosed calls this, then onResume calls it again; splashFlowFinished is
        // already true, so the second call returns at once.
        if (splashFlowFinished || isFinishing || isDestroyed) return
        splashFlowFinished = true
        forceGoMain = false
        Log.i("AdClick", "[splash-host] finishToMain reason=$reason")
        // The ad view is released before the main screen starts, and again in onDestroy.
        splashAdView.cleanup()
        proceedToMain()
    }

    private fun proceedToMain() {
        startMainActivity()
    }

    /**
     * 显示隐私政策对话框
     */
    private fun showPrivacyPolicyDialog() {
        val maskColor = ContextCompat.getColor(this, R.color.common_dialog_mask_color)
        // The dialog has two outcomes: agreeing stores the flag and starts the post-agreement
        // flow, and cancelling closes the app's task.
        CustomDialog.build()
            .setMaskColor(maskColor)
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.common_dialog_privacy_policy) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val binding = CommonDialogPrivacyPolicyBinding.bind(v)
                    // One shared listener class: kind 0 is the user agreement, 1 the privacy policy.
                    binding.commonTvUserAgreement.setOnClickListener(PrivacyPolicyClickListener(this@SplashActivity, 0))
                    binding.commonTvPrivacyPolicyLink.setOnClickListener(PrivacyPolicyClickListener(this@SplashActivity, 1))
                    binding.commonBtnCancel.setOnClickListener {
                        dialog.dismiss()
                        this@SplashActivity.finishAffinity()
                    }
                    binding.commonBtnAgree.setOnClickListener {
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a later read in this process sees true.
                        this@SplashActivity.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                            .putBoolean(KEY_AGREEMENT_ACCEPTED, true).apply()
                        dialog.dismiss()
                        this@SplashActivity.startAfterAgreement()
                    }
                }
            })
            .show()
    }

    /**
     * 启动 MainActivity
     */
    private fun startMainActivity() {
        // The elvis fallback only guards the platform-typed value used for the package filter and
        // the component.
        val packageName = packageName ?: ""
        val intent = Intent(ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        // MATCH_DEFAULT_ONLY returns only activities whose filter includes CATEGORY_DEFAULT, the
        // category added above.
        val resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Only this package's activities count, so another app declaring the same action is
        // ignored; if several match, the first one wins.
        val resolveInfo = resolveInfos.firstOrNull { it.activityInfo.packageName == packageName }

        if (resolveInfo != null) {
            val targetIntent = Intent().apply {
                component = ComponentName(packageName, resolveInfo.activityInfo.name)
            }
            startActivity(targetIntent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // Splash leaves the back stack. The else branch also finishes, so if no activity
            // matches, the launch ends with nothing shown.
            finish()
        } else {
            Log.e(TAG, "无法查询到 MainActivity")
            finish()
        }
    }

    /**
     * Per-table import of bundled CSV assets; it runs once per launch but writes only into tables
     * that are currently empty.
     */
    private fun importDataIfNeeded(onComplete: () -> Unit) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    try {
                        // 加载所有 LitePal 模型类
                        val modelClasses = AppUtils.loadLitePalModelClasses()
                        // 获取 db 目录下的所有 CSV 文件
                        val csvFiles = AppUtils.listCsvAssets(this@SplashActivity)
                        // Example: asset "Word.csv" becomes "word", matches a model class with
                        // simple name Word in any letter case, and is read from "db/Word.csv".
                        for (csvFileName in csvFiles) {
                            // 从 CSV 文件名提取表名（去掉 .csv 后缀）
                            val tableNameFromCsv = csvFileName.removeSuffix(".csv").lowercase()

                            // 根据表名匹配对应的模型类
                            val matchedClass = modelClasses.firstOrNull { modelClass ->
                                modelClass.simpleName.lowercase() == tableNameFromCsv
                            }

                            if (matchedClass != null) {
                                try {
                                    // A failed count yields null, which skips the import instead
                                    // of treating the table as empty.
                                    val count = try {
                                        LitePal.count(matchedClass)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        System.out.println("查询表 ${matchedClass.simpleName} 数据失败: ${e.message}")
                                        null
                                    }

                                    // 仅在表为空时导入
                                    if (count != null && count <= 0) {
                                        // Only a table with zero rows is filled, so data already
                                        // in the database is never overwritten or duplicated.
                                        AppUtils.importCsvIntoTable(this@SplashActivity, "db/$csvFileName", matchedClass)
                                    } else {
                                        System.out.println("表 $tableNameFromCsv 已有数据，跳过导入 $csvFileName")
                                    }
                                } catch (e: Exception) {
                                    // A failure in one file is caught here, so the remaining CSV
                                    // files are still processed.
                                    e.printStackTrace()
                                    System.out.println("导入文件 $csvFileName 失败: ${e.message}")
                                }
                            } else {
                                System.out.println("未找到匹配的模型类: $csvFileName (表名: $tableNameFromCsv)")
                            }
                        }
                    } catch (e: Exception) {
                        // Catches failures outside the per-file handling, such as loading the
                        // model classes or listing the assets.
                        e.printStackTrace()
                        System.out.println("数据导入异常: ${e.message}")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "数据导入失败: ${e.message}", e)
            } finally {
                // The callback runs in finally on the main dispatcher, so the launch flow resumes
                // whatever happened during the import.
                withContext(Dispatchers.Main) {
                    onComplete()
                }
            }
        }
    }


    companion object {
        /** The handlers PrivacyPolicyClickListener calls for the two links of the privacy dialog. */
        @JvmStatic
        fun onUserAgreementClick(activity: SplashActivity, view: View) =
            AgreementUtils.openUserAgreementWithCurrentChannel(activity, "用户协议")

        /**
         * Opens the privacy policy page for the current channel with the given title; the view
         * parameter is not used.
         */
        @JvmStatic
        fun onPrivacyPolicyClick(activity: SplashActivity, view: View) =
            AgreementUtils.openPrivacyPolicyWithCurrentChannel(activity, "隐私政策")

        /**
         * PREFS_NAME and KEY_AGREEMENT_ACCEPTED are shared by the startup check and the agree
         * button; ACTION_MAIN is the custom action startMainActivity resolves to find the main
         * screen.
         */
        private const val TAG = "SplashActivity"
        private const val PREFS_NAME = "app_prefs"
        private const val KEY_AGREEMENT_ACCEPTED = "agreement_accepted"
        private const val ACTION_MAIN = "com.welnozo.keep.action.MAIN"
    }
}
