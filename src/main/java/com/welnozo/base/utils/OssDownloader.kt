/*
 * Downloads and lists objects in Alibaba Cloud OSS for one endpoint. The OSS client is built
 * lazily on the first downloadObject or listObjects call. It reads the key pair from OssNative and
 * passes it, with this instance, to OssRequestSigner. Both operations are asynchronous and report
 * through an optional lambda, which is wrapped in DownloadCallback or ListCallback before the
 * client receives it.
 */
package com.welnozo.base.utils

import android.content.Context
import android.util.Base64
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.welnozo.keep.obfuscated.DownloadCallback
import com.welnozo.keep.obfuscated.ListCallback
import com.welnozo.keep.obfuscated.OssRequestSigner
import java.io.File
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class OssDownloader(
    private val context: Context,
    private val endpoint: String
) {
    /**
     * by lazy is synchronized by default, so concurrent first calls share a single createClient
     * result.
     */
    private val ossClient: OSS by lazy { createClient() }

    private fun createClient() : OSS {
        // First access to OssNative's companion loads the native library. A failed load throws
        // here and surfaces from whichever call first touched ossClient.
        val accessKeyId = OssNative.getAccessKeyId()
        val accessKeySecret = OssNative.getAccessKeySecret()

        val credentialProvider = OssRequestSigner(this, accessKeySecret, accessKeyId)
        val conf = ClientConfiguration().apply {
            // Timeouts are in milliseconds, 15 s each. At most 3 requests run at once, and each
            // failed request is retried up to 2 times.
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 3
            maxErrorRetry = 2
        }
        return OSSClient(context.applicationContext, endpoint, credentialProvider, conf)
    }

    /**
     * Signs stringToSign with HMAC-SHA1, keyed by the UTF-8 bytes of the secret. The 20-byte
     * digest is returned as 28 Base64 characters, and NO_WRAP keeps them on one line.
     */
    fun hmacSha1AndBase64(stringToSign: String, accessKeySecret: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        val secretKeySpec = SecretKeySpec(accessKeySecret.toByteArray(Charsets.UTF_8), "HmacSHA1")
        mac.init(secretKeySpec)
        val signature = mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(signature, Base64.NO_WRAP) // base64 without wrapping
    }

    /**
     * 异步下载 OSS 文件到本地 File
     * @param callback 回调：success, throwable
     */
    fun downloadObject(
        bucketName: String,
        objectKey: String,
        localFile: File,
        callback: ((success: Boolean, throwable: Throwable?) -> Unit)? = null
    ) {
        val get = GetObjectRequest(bucketName, objectKey)
        ossClient.asyncGetObject(get, DownloadCallback(10, localFile, callback))
    }

    fun listObjects(
        bucketName: String,
        prefix: String? = null,
        maxKeys: Int = 100,
        callback: ((success: Boolean, objects: List<String>, throwable: Throwable?) -> Unit)? = null
    ) {
        val listReq = ListObjectsRequest(bucketName).apply {
            // The prefix is set only when given, so null leaves the listing unfiltered. maxKeys
            // caps one page of results.
            prefix?.let { this.prefix = it }
            this.maxKeys = maxKeys
        }
        ossClient.asyncListObjects(listReq,ListCallback(callback,13))
    }
}
