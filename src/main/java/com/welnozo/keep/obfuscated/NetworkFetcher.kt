/*
 * Performs blocking HTTP GET requests that return either raw bytes or text, both through one
 * shared connection setup with 12-second connect and read timeouts. Any status outside 200..299
 * throws CommunityAssetException before the body is read, and each connection is disconnected in a
 * finally block whether the read succeeds or throws.
 */
package com.welnozo.keep.obfuscated

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object NetworkFetcher {
    @JvmField
    val fetchScope = lazy(ScopeAction.fetchScopeInitializer)

    @Throws(CommunityAssetException::class, IOException::class)
    fun fetchBytes(url: String): ByteArray {
        val connection = openGetConnection(url)
        try {
            val responseCode = connection.responseCode
            if (responseCode !in 200..299) {
                throw CommunityAssetException("社区素材请求失败")
            }
            return connection.inputStream.use { inputStream ->
                inputStream.readBytes()
            }
        } finally {
            connection.disconnect()
        }
    }

    @Throws(CommunityAssetException::class, IOException::class)
    fun fetchText(url: String): String {
        val connection = openGetConnection(url)
        try {
            val responseCode = connection.responseCode
            if (responseCode !in 200..299) {
                throw CommunityAssetException("社区素材请求失败")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    @Throws(IOException::class)
    fun openGetConnection(url: String): HttpURLConnection {
        return (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 12000
            readTimeout = 12000
            useCaches = true
        }
    }
}
