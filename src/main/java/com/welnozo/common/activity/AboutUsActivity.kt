package com.welnozo.common.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.welnozo.base.base.BaseActivity
import com.welnozo.common.R
import com.welnozo.common.databinding.CommonActivityAboutUsBinding
import com.welnozo.common.utils.AgreementUtils
import com.welnozo.keep.obfuscated.AboutUsClickListener

class AboutUsActivity : BaseActivity<CommonActivityAboutUsBinding>() {

    override fun init() {
        // The title bar reports its actions as numbers; only action 2 closes the screen, and any
        // other action is ignored.
        binding.titlebar.setListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }

        setupAppInfo()
        setupClickListeners()
    }


    private fun setupAppInfo() {
        try {
            // 设置应用图标
            setupAppIcon()
            // 设置应用名称
            setupAppName()
            // 设置版本信息
            setupVersionInfo()
            // 设置备案号
            setupFilingNumber()
            // 设置版权信息
            setupCopyrightInfo()
        } catch (e: Exception) {
            // 兜底方案
            binding.tvAppName.text = try {
                // Retries the label lookup once and falls back to a fixed name if the package
                // manager throws again.
                packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
            } catch (_: Exception) { "Keep" }
            binding.tvVersion.text = getString(R.string.common_about_us_version_default)
            binding.tvCopyright.text = getString(R.string.common_about_us_copyright)
        }
    }

    private fun setupAppIcon() {
        try {
            val appIcon = packageManager.getApplicationIcon(packageName)
            binding.ivAppIcon.setImageDrawable(appIcon)
        } catch (e: Exception) {
            // A failed icon lookup is only logged, so the image view keeps the drawable set by the
            // layout.
            e.printStackTrace()
        }
    }
    
    private fun setupAppName() {
        // The safe calls and the catch turn a missing or failed label into null, and the elvis
        // then gives a fixed name, so appName is never null; only an empty label reaches the
        // second lookup below.
        var appName: String = try {
            packageManager?.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))?.toString() 
        } catch (_: Exception) { null } ?: "Keep"
        
        // 先尝试正常方式获取
        try {
            // Example: a label of "" skips this branch, and the lookup below reads the same label
            // again and shows it.
            if (appName.isNotEmpty()) {
                binding.tvAppName.text = appName
                return
            }
            
            // 使用正常方式获取
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            binding.tvAppName.text = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
            // 兜底方案
            binding.tvAppName.text = try {
                packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
            } catch (_: Exception) { "Keep" }
        }
    }
    
    private fun setupVersionInfo() {
        try {
            // 从包管理器获取版本名，失败时使用默认值
            val versionName = try {
                // PackageInfo.versionName may be null; null or an exception becomes "1.0.0", so
                // the else branch runs only for an empty version string.
                packageManager?.getPackageInfo(packageName, 0)?.versionName
            } catch (_: Exception) { null } ?: "1.0.0"
            
            if (versionName.isNotEmpty()) {
                // 使用字符串资源格式化版本信息
                binding.tvVersion.text = getString(R.string.common_about_us_version, versionName)
            } else {
                // 兜底方案 - 从包管理器获取完整版本信息
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val version = packageInfo.versionName
                val versionCode = packageInfo.versionCode
                
                // Example: version "2.3" with versionCode 45 gives "2.3 (45)"; a versionCode of 0
                // or below appends nothing and gives "2.3".
                val versionInfo = buildString {
                    append(version)
                    if (versionCode > 0) {
                        append(" (")
                        append(versionCode)
                        append(")")
                    }
                }
                binding.tvVersion.text = getString(R.string.common_about_us_version, versionInfo)
            }
        } catch (e: Exception) {
            // 最终兜底
            binding.tvVersion.text = getString(R.string.common_about_us_version_default)
        }
    }
    
    private fun setupFilingNumber() {
        try {
            // ICP备案号
            val filingNumber = "ICP\u590700000000\u53f7-1"
            // The number is a fixed literal, so this check passes and the view is shown with the
            // resource-formatted text; the GONE paths run only if the literal is empty or
            // formatting throws.
            if (filingNumber.isNotEmpty()) {
                binding.tvFilingNumber.text = getString(R.string.common_about_us_filing_number, filingNumber)
                binding.tvFilingNumber.visibility = android.view.View.VISIBLE
            } else {
                // 如果备案号为空，隐藏备案号TextView
                binding.tvFilingNumber.visibility = android.view.View.GONE
            }
        } catch (e: Exception) {
            // 如果获取失败，隐藏备案号TextView
            binding.tvFilingNumber.visibility = android.view.View.GONE
        }
    }
    
    private fun setupCopyrightInfo() {
        try {
            // 从清单元数据中获取公司名称
            val companyName = getCompanyName()
            // The year comes from the device calendar each time the screen is built, and the
            // company name falls back to a fixed name when the metadata entry is missing.
            val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
            
            // 拼接版权信息
            val copyrightText = "© $currentYear $companyName.\nAll rights reserved."
            binding.tvCopyright.text = copyrightText
        } catch (e: Exception) {
            // 如果获取失败，使用默认版权文本
            binding.tvCopyright.text = getString(R.string.common_about_us_copyright)
        }
    }

    private fun setupClickListeners() {
        // One shared listener class; its action number picks the handler below.
        binding.tvUserAgreement.setOnClickListener(AboutUsClickListener(this, 0))
        binding.tvPrivacyPolicy.setOnClickListener(AboutUsClickListener(this, 1))
        binding.tvContactUs.setOnClickListener(AboutUsClickListener(this, 2))
        binding.tvCheckUpdate.setOnClickListener(AboutUsClickListener(this, 3))
    }

    /**
     * Both agreement openers pass this activity and a fixed page title to AgreementUtils.
     */
    private fun openUserAgreement() = AgreementUtils.openUserAgreementWithCurrentChannel(this, "用户协议")
    
    private fun openPrivacyPolicy() = AgreementUtils.openPrivacyPolicyWithCurrentChannel(this, "隐私政策")

    private fun contactUs() {
        try {
            // 从字符串资源中获取邮箱地址和网站信息
            val email = getString(R.string.common_about_us_email)
            val website = getString(R.string.common_about_us_website)
            
            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the subject comes
            // from a resource, and the website is formatted into the body text.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$email")
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.common_about_us_contact))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.common_about_us_contact_message, website))
            }
            // startActivity throws when no app can handle the intent, and the catch turns that
            // into a toast.
            startActivity(intent)
        } catch (e: Exception) {
            toast("无法打开邮件应用")
        }
    }

    private fun checkUpdate() {
        // Only shows a fixed toast message.
        toast("当前已是最新版本")
    }    
    
    // 辅助方法：获取完整的应用信息
    private fun getFullAppInfo(): Map<String, String> {
        // mapOf keeps insertion order, so the joined text in showFullAppInfo lists the entries in
        // this order; each helper returns fallback text instead of throwing.
        val info = mapOf(
            "应用名称" to (binding.tvAppName.text?.toString() ?: "未知"),
            "版本号" to (binding.tvVersion.text?.toString() ?: "未知"),
            "包名" to getApplicationId(),
            "公司名称" to getCompanyName(),
            "渠道名称" to getChannelName(),
            "版权信息" to (binding.tvCopyright.text?.toString() ?: "未知"),
            "构建时间" to getBuildTime(),
            "安装时间" to getInstallTime(),
            "应用大小" to getAppSize()
        )
        
        return info
    }
    
    // 获取应用ID
    private fun getApplicationId(): String {
        return try {
            packageName ?: ""
        } catch (e: Exception) {
            packageName
        }
    }
    
    // 获取渠道名称
    private fun getChannelName(): String {
        // GET_META_DATA is needed to fill metaData; without a meta-data entry the bundle or key is
        // null and the elvis returns "default".
        return try {
            // 从清单元数据中获取
            packageManager?.getApplicationInfo(packageName, android.content.pm.PackageManager.GET_META_DATA)?.metaData?.getString("CHANNEL_NAME") ?: "default"
        } catch (e: Exception) {
            "default"
        }
    }
    
    // 获取公司名称
    private fun getCompanyName(): String {
        return try {
            // 从清单元数据中获取
            packageManager?.getApplicationInfo(packageName, android.content.pm.PackageManager.GET_META_DATA)?.metaData?.getString("COMPANY_NAME") ?: "Keep"
        } catch (e: Exception) {
            "Keep"
        }
    }
    
    // 获取构建时间
    private fun getBuildTime(): String {
        return try {
            // lastUpdateTime is epoch milliseconds; it is formatted as year-month-day hour:minute
            // in the device's default locale and time zone.
            val buildTime = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            val date = java.util.Date(buildTime)
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date)
        } catch (e: Exception) {
            "未知"
        }
    }
    
    // 获取安装时间
    private fun getInstallTime(): String {
        return try {
            // firstInstallTime is also epoch milliseconds and is formatted the same way as the
            // update time above.
            val installTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
            val date = java.util.Date(installTime)
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date)
        } catch (e: Exception) {
            "未知"
        }
    }
    
    // 获取应用大小
    private fun getAppSize(): String {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            
            // 计算安装包文件大小
            val appSize = java.io.File(applicationInfo.sourceDir).length()
            // sourceDir points to the installed base APK; File.length returns 0 for a missing
            // file, which formats as "0 B".
            formatFileSize(appSize)
        } catch (e: Exception) {
            "未知"
        }
    }
    

    
    // 格式化文件大小
    private fun formatFileSize(size: Long): String {
        // Uses 1024-based steps and picks the largest unit that is at least 1: 5,242,880 bytes
        // gives mb 5.0 and "5.00 MB"; 512 bytes gives kb 0.5 and "512 B". String.format uses the
        // default locale, so the decimal separator can differ.
        val kb = size / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        
        return when {
            gb >= 1 -> String.format("%.2f GB", gb)
            mb >= 1 -> String.format("%.2f MB", mb)
            kb >= 1 -> String.format("%.2f KB", kb)
            else -> "$size B"
        }
    }
    
    // 辅助方法：显示完整应用信息
    private fun showFullAppInfo() {
        val info = getFullAppInfo()
        // Produces one "key: value" line per map entry, in the map's insertion order.
        val infoText = info.entries.joinToString("\n") { "${it.key}: ${it.value}" }
        
        toast("应用信息已记录到日志")
    }

    /**
     * Being inside the class, these static functions can call the private openers, which lets
     * AboutUsClickListener reach them from outside.
     */
    companion object {
        /** The handlers AboutUsClickListener calls by action number. */
        @JvmStatic
        fun onUserAgreementClick(activity: AboutUsActivity, view: View) = activity.openUserAgreement()

        @JvmStatic
        fun onPrivacyPolicyClick(activity: AboutUsActivity, view: View) = activity.openPrivacyPolicy()

        @JvmStatic
        fun onContactClick(activity: AboutUsActivity, view: View) = activity.contactUs()

        @JvmStatic
        fun onCheckUpdateClick(activity: AboutUsActivity, view: View) = activity.checkUpdate()
    }
}
