/*
 * Hosts a WebView that loads either a remote URL or an HTML file from assets, chosen by which
 * extra the companion starter puts in the launching intent. isRemoteUrl re-reads the URL extra
 * whenever it is called, and that one check turns on JavaScript, DOM storage, the mobile user
 * agent, URL interception and in-page back navigation. In remote mode, navigations go through
 * dispatchUrl. Intent URIs are launched if an activity resolves them; otherwise a fallback or
 * nested URL is loaded, at most once per URL. A fixed set of schemes is handed to the system.
 * consumedFallbackUrls is the only mutable state and lasts for the life of the activity.
 */
package com.welnozo.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welnozo.base.base.BaseActivity
import com.welnozo.common.databinding.CommonActivityWebViewBinding
import com.welnozo.keep.obfuscated.KeepMarker3
import com.welnozo.keep.obfuscated.TypeAnnotation2
import java.util.LinkedHashSet

/**
 * 通用WebView详情页
 * 
 * 支持两种加载方式：
 * 1. 远程URL - 使用 startWithUrl() 启动
 * 2. Asset HTML - 使用 startWithAsset() 启动
 */
@TypeAnnotation2
class WebViewActivity : BaseActivity<CommonActivityWebViewBinding>() {

    companion object {
        /**
         * This user agent is set only when a remote URL was passed.
         */
        private const val MOBILE_USER_AGENT =
            "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_ASSET_PATH = "extra_asset_path"
        /**
         * These are compared against the lowercased scheme of the navigated URL, so an uppercase
         * scheme still matches. A match is handed to the system with ACTION_VIEW instead of
         * loading in the WebView.
         */
        private val EXTERNAL_SCHEMES = setOf("tbopen", "taobao", "tmall", "alipays", "alipay")

        /**
         * Passing a URL selects remote mode, because isRemoteUrl checks this extra.
         */
        fun startWithUrl(context: Context, title: String?, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
            }
            context.startActivity(intent)
        }

        fun startWithAsset(context: Context, title: String?, assetRelativePath: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_ASSET_PATH, assetRelativePath)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the fallback URLs already loaded by this instance. The set is never cleared, so each
     * fallback loads at most once.
     */
    private val consumedFallbackUrls = LinkedHashSet<String>()

    override fun init() {
        setupTitleBar()
        setupWebView()
        loadContent()
    }

    private fun setupTitleBar() {
        // A missing or empty title leaves the title bar's existing text unchanged.
        intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() }?.let { title ->
            binding.titlebar.getCenterTextView()?.text = title
        }
        binding.titlebar.setListener { _, action, _ ->
            if (action == 2) {
                handleNavigateBack()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = isRemoteUrl()
            domStorageEnabled = isRemoteUrl()
            javaScriptCanOpenWindowsAutomatically = isRemoteUrl()
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            // Fixing textZoom at 100 keeps the system font scale from enlarging page text.
            textZoom = 100
            if (isRemoteUrl()) {
                userAgentString = MOBILE_USER_AGENT
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // The request-based overload is used on newer API levels and the string overload on
            // older ones. Both route through dispatchUrl, and a return value of true stops the
            // WebView from loading the URL itself.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString() ?: return false
                return dispatchUrl(view, url)
            }

            @KeepMarker3
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                val rawUrl = url ?: return false
                if (rawUrl.isBlank()) return false
                return dispatchUrl(view, rawUrl)
            }
        }
    }

    private fun loadContent() {
        val url = intent.getStringExtra(EXTRA_URL)
        val assetPath = intent.getStringExtra(EXTRA_ASSET_PATH)
        when {
            // The URL takes precedence when both extras are present. If neither is present,
            // nothing is loaded.
            !url.isNullOrEmpty() -> binding.webView.loadUrl(url)
            !assetPath.isNullOrEmpty() -> binding.webView.loadUrl("file:///android_asset/$assetPath")
        }
    }

    private fun dispatchUrl(view: WebView?, url: String): Boolean {
        // Pages loaded from assets never have their navigation intercepted.
        if (!isRemoteUrl()) {
            return false
        }
        val normalizedUrl = url.trim()
        if (normalizedUrl.isEmpty()) {
            return false
        }
        // For example, an intent: URL goes to handleIntentUrl, and an https URL returns false and
        // loads in place. A URL with a listed scheme returns true even if no app handles it,
        // because openExternalUri discards the failure.
        return when {
            normalizedUrl.startsWith("intent:", ignoreCase = true) -> {
                handleIntentUrl(view, normalizedUrl)
            }
            Uri.parse(normalizedUrl).scheme?.lowercase().orEmpty() in EXTERNAL_SCHEMES -> {
                openExternalUri(normalizedUrl)
                true
            }
            else -> false
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun handleIntentUrl(view: WebView?, url: String): Boolean {
        runCatching {
            // runCatching is inline, so the returns inside it leave handleIntentUrl. A parse
            // exception is caught, and execution drops to the nested-URL step.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // The intent is resolved only against activities that accept the browsable category,
            // never against a component or selector named in the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            if (packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
                return true
            }
            // When no activity resolves the intent, the browser_fallback_url extra is tried. A
            // fallback that was already used returns false and falls through to the next step.
            val fallbackUrl = intent.getStringExtra("browser_fallback_url").takeUnless { it.isNullOrBlank() }
            if (fallbackUrl != null) {
                if (loadFallbackOnce(view, fallbackUrl)) {
                    return true
                }
            }
        }
        // If the navigator extracts a nested URL, it is loaded once. In every case the method
        // returns true, so the WebView never loads the intent: URL itself.
        val nestedUrl = WebViewUrlNavigator.INSTANCE.extractNestedH5Url(url)
        if (nestedUrl != null) {
            loadFallbackOnce(view, nestedUrl)
        }
        return true
    }

    private fun loadFallbackOnce(view: WebView?, url: String): Boolean {
        val normalizedUrl = url.trim()
        if (normalizedUrl.isEmpty()) {
            return false
        }
        // add returns false for a duplicate, so a page that keeps issuing the same intent URL
        // cannot reload its fallback repeatedly.
        if (!consumedFallbackUrls.add(normalizedUrl)) {
            return false
        }
        // Even when view is null, the URL is still marked as consumed and true is returned.
        view?.loadUrl(normalizedUrl)
        return true
    }

    private fun openExternalUri(url: String) {
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    @KeepMarker3
    @Suppress("DEPRECATION")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Because super is not called, the system back action follows the same path as the title
        // bar.
        handleNavigateBack()
    }

    private fun handleNavigateBack() {
        // In asset mode the screen always finishes, even if the page has navigated.
        if (isRemoteUrl() && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    private fun isRemoteUrl(): Boolean {
        return !intent.getStringExtra(EXTRA_URL).isNullOrEmpty()
    }

    override fun onDestroy() {
        (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
        // The WebView is detached from its parent before it is destroyed, and both steps happen
        // before super.onDestroy.
        binding.webView.destroy()
        super.onDestroy()
    }
}
