package com.welnozo.keep.obfuscated

import com.welnozo.base.utils.OssNative

/**
 * The object store's settings, read in one place. "Configured" means a store host and both keys
 * are present; every reader (home feed, column catalog, plaza) asks [isConfigured].
 */
object ConfigUtils {
    /**
     * The one setting that points the app at the store: host[:port]. No store endpoint is written
     * in the source, so without the setting the store reads as not configured ("OSS 未配置").
     */
    const val HOST_PROPERTY = "welnozo.store.host"

    @JvmStatic
    fun host(): String = trimmedOrEmpty(System.getProperty(HOST_PROPERTY))

    @JvmStatic
    fun isConfigured(): Boolean =
        host().isNotEmpty() && accessKeyId().isNotEmpty() && accessKeySecret().isNotEmpty()

    @JvmStatic
    fun trimmedOrEmpty(value: String?): String = value?.trim() ?: ""

    /** The STS security token; this app signs with long-lived keys, so there is none. */
    @JvmStatic
    fun trimmedOrNull(): String? = null

    /** Featured and plaza beadpacks live under this root: home/ for the home feed, a category each for the plaza. */
    @JvmStatic
    fun ossRootPrefix(): String = ""

    // The keys come from the native library; a missing library reads as not configured.
    @JvmStatic
    fun accessKeyId(): String = runCatching { trimmedOrEmpty(OssNative.getAccessKeyId()) }.getOrDefault("")

    @JvmStatic
    fun accessKeySecret(): String = runCatching { trimmedOrEmpty(OssNative.getAccessKeySecret()) }.getOrDefault("")
}
