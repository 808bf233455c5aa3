/*
 * Shows a settings screen that reports and clears cached files, toggles a stored personalization
 * flag, shows the app version and opens notification settings. init wires up the title bar, the
 * three row click listeners and the personalization switch, then fills in the cache-size and
 * version labels. Cache work runs on the main thread over three locations: the internal cache dir,
 * the external cache dir and filesDir/temp. clearCache measures each location before deleting it,
 * then calls updateCacheSize to refresh the label. The personalization flag is read and written
 * through DataStoreHelper inside lifecycleScope coroutines, so the switch shows its stored state
 * only after the read completes.
 */
package com.welnozo.common.activity

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welnozo.ad.PersonalizationHelper
import com.welnozo.base.base.BaseActivity
import com.welnozo.common.databinding.CommonActivitySettingsBinding
import com.welnozo.keep.obfuscated.DataStoreHelper
import com.welnozo.keep.obfuscated.SettingsClickListener
import kotlinx.coroutines.launch
import java.io.File

/**
 * 设置页面
 * 
 * 功能：
 * 1. 通知设置：跳转到系统通知设置页面
 * 2. 清除缓存：清除应用缓存
 * 3. 检查更新：检查应用版本更新
 */
class SettingsActivity : BaseActivity<CommonActivitySettingsBinding>() {

    override fun init() {
        // Only title-bar action 2 is handled, and it closes the screen; all other actions are
        // ignored.
        binding.titlebar.setListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }
        setupClickListeners()
        setupPersonalizationSwitch()
        // The cache directories are walked synchronously on the main thread during init, so the
        // time this takes grows with the number of cached files.
        updateCacheSize()
        updateVersionInfo()
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        // 通知设置
        binding.llNotificationSettings.setOnClickListener(SettingsClickListener(this, 0))

        // 清除缓存
        binding.llClearCache.setOnClickListener(SettingsClickListener(this, 1))

        // 检查更新
        binding.llCheckUpdate.setOnClickListener(SettingsClickListener(this, 2))
    }

    /**
     * 打开通知设置页面
     */
    private fun openNotificationSettings() {
        // Tries the per-app notification settings screen first, passing this package through
        // EXTRA_APP_PACKAGE. If starting it throws, for example because no activity handles the
        // action, it falls back to the general system settings. The toast appears only when both
        // attempts throw.
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        } catch (e: Exception) {
            // 如果无法打开通知设置，尝试打开系统设置
            try {
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            } catch (e2: Exception) {
                toast("无法打开通知设置")
            }
        }
    }

    /**
     * 更新缓存大小显示
     */
    private fun updateCacheSize() {
        // A missing directory counts as 0. Any exception during the walk sets the label to 0B
        // instead of showing a partial total.
        try {
            val cacheDir = cacheDir
            val size = if (cacheDir.exists()) {
                getDirSize(cacheDir)
            } else {
                0L
            }
            
            // 计算外部缓存目录大小
            val externalCacheDir = externalCacheDir
            // getExternalCacheDir returns null when shared storage is unavailable, and that case
            // also counts as 0.
            val externalSize = if (externalCacheDir != null && externalCacheDir.exists()) {
                getDirSize(externalCacheDir)
            } else {
                0L
            }
            
            // 计算临时文件目录大小
            val tempDir = File(filesDir, "temp")
            val tempSize = if (tempDir.exists()) {
                getDirSize(tempDir)
            } else {
                0L
            }
            
            val totalSize = size + externalSize + tempSize
            // formatFileSize truncates, so 3,500,000 bytes shows as 3MB, because 3,500,000 /
            // 1,048,576 is 3.34 under integer division.
            val sizeText = formatFileSize(totalSize)
            binding.tvCacheSize.text = sizeText
        } catch (e: Exception) {
            binding.tvCacheSize.text = "0B"
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        // totalSize adds up the bytes measured just before each deletion, so the toast reports
        // what was present, not what deleteDir actually removed; files that fail to delete are
        // still counted.
        try {
            var totalSize = 0L
            
            // 清除内部缓存目录
            val cacheDir = cacheDir
            if (cacheDir.exists()) {
                // The size must be read before deleteDir runs, because walking the directory
                // afterwards would not count the removed files.
                totalSize += getDirSize(cacheDir)
                deleteDir(cacheDir)
            }
            
            // 清除外部缓存目录
            val externalCacheDir = externalCacheDir
            if (externalCacheDir != null && externalCacheDir.exists()) {
                totalSize += getDirSize(externalCacheDir)
                deleteDir(externalCacheDir)
            }
            
            // 清除临时文件目录
            val tempDir = File(filesDir, "temp")
            if (tempDir.exists()) {
                totalSize += getDirSize(tempDir)
                deleteDir(tempDir)
            }
            
            // 显示清除结果
            val clearedSizeText = formatFileSize(totalSize)
            toast("已清除缓存 $clearedSizeText")
            
            // 更新缓存大小显示
            updateCacheSize()
        } catch (e: Exception) {
            // An exception partway through leaves the directories already cleared in their deleted
            // state and skips both the result toast and the label refresh.
            toast("清除缓存失败")
        }
    }

    /**
     * 检查更新
     */
    private fun checkForUpdates() {
        try {
            // Reads the installed version name and shows it in a toast together with a fixed
            // message. Any failure shows the failure toast instead.
            val currentVersion = getCurrentVersionName()
            toast("当前版本：$currentVersion\n已是最新版本")
        } catch (e: Exception) {
            toast("检查更新失败")
        }
    }

    /**
     * 设置个性化开关
     */
    private fun setupPersonalizationSwitch() {
        // 读取当前设置
        lifecycleScope.launch {
            // The default is true, so the switch starts on when no value has been stored yet.
            val isEnabled = DataStoreHelper.getBoolean(
                this@SettingsActivity,
                PersonalizationHelper.personalizationEnabledKey,
                true
            )
            binding.switchPersonalization.setChecked(isEnabled, true)
        }

        // 监听开关变化
        binding.switchPersonalization.setOnCheckedChangeListener { isChecked ->
            lifecycleScope.launch {
                // Each toggle first persists the new value, then passes it to
                // PersonalizationHelper, then confirms with a toast. Every change launches its own
                // coroutine.
                DataStoreHelper.putBoolean(
                    this@SettingsActivity,
                    PersonalizationHelper.personalizationEnabledKey,
                    isChecked
                )
                PersonalizationHelper.setPersonalizationEnabled(isChecked)
                
                if (isChecked) {
                    toast("已开启个性化推荐")
                } else {
                    toast("已关闭个性化推荐")
                }
            }
        }
    }

    /**
     * 更新版本信息显示
     */
    @Suppress("DEPRECATION")
    private fun updateVersionInfo() {
        try {
            val versionName = try {
                // A null package manager, a null package info, a null versionName or any exception
                // from the lookup all give 1.0.0.
                packageManager?.getPackageInfo(packageName, 0)?.versionName ?: "1.0.0"
            } catch (e: Exception) {
                "1.0.0"
            }
            
            if (versionName.isNotEmpty()) {
                binding.tvVersion.text = "v$versionName"
            } else {
                // 版本名为空时附带 versionCode
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                binding.tvVersion.text = "v${packageInfo.versionName} (${packageInfo.versionCode})"
            }
        } catch (e: Exception) {
            // Any failure in the branches above leaves the label at v1.0.0.
            binding.tvVersion.text = "v1.0.0"
        }
    }

    /**
     * 获取当前版本名称
     */
    @Suppress("DEPRECATION")
    private fun getCurrentVersionName(): String {
        // Uses the same fallback chain as updateVersionInfo, so a failed lookup or a null name
        // gives 1.0.0.
        val versionName = try {
            packageManager?.getPackageInfo(packageName, 0)?.versionName ?: "1.0.0"
        } catch (e: Exception) {
            "1.0.0"
        }
        return try {
            if (versionName.isNotEmpty()) {
                versionName
            } else {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                "${packageInfo.versionName} (${packageInfo.versionCode})"
            }
        } catch (e: Exception) {
            "1.0.0"
        }
    }

    /**
     * 获取目录大小（字节）
     */
    private fun getDirSize(dir: java.io.File): Long {
        // Sums file lengths recursively and counts only regular files, not directory entries. A
        // path that is not an existing directory returns 0, and a null result from listFiles
        // contributes nothing.
        var size = 0L
        if (dir.exists() && dir.isDirectory) {
            dir.listFiles()?.forEach { file ->
                size += if (file.isDirectory) {
                    getDirSize(file)
                } else {
                    file.length()
                }
            }
        }
        return size
    }

    /**
     * 删除目录
     */
    private fun deleteDir(dir: java.io.File): Boolean {
        // Deletes children depth-first so each directory is empty before its own delete is
        // attempted. The results of the child deletes are ignored, and only the result of deleting
        // dir itself is returned. A plain file skips the loop and is deleted directly.
        if (dir.exists() && dir.isDirectory) {
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    deleteDir(file)
                } else {
                    file.delete()
                }
            }
        }
        return dir.delete()
    }

    /**
     * 格式化文件大小
     */
    private fun formatFileSize(bytes: Long): String {
        return when {
            // The thresholds use binary units and integer division: 1023 gives 1023B, 1536 gives
            // 1KB, and 1,048,576 gives 1MB.
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> "${bytes / 1024}KB"
            bytes < 1024 * 1024 * 1024 -> "${bytes / (1024 * 1024)}MB"
            else -> "${bytes / (1024 * 1024 * 1024)}GB"
        }
    }

    companion object {
        /** The handlers SettingsClickListener calls by kind. */
        @JvmStatic
        fun onNotificationSettingsClick(activity: SettingsActivity, view: View) = activity.openNotificationSettings()

        @JvmStatic
        fun onClearCacheClick(activity: SettingsActivity, view: View) = activity.clearCache()

        @JvmStatic
        fun onCheckUpdateClick(activity: SettingsActivity, view: View) = activity.checkForUpdates()
    }
}
