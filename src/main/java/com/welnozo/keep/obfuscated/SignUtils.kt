package com.welnozo.keep.obfuscated

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The object store's request signature (header form "OSS id:sig" and the signed-URL form): an
 * HMAC-SHA1 over verb, Content-MD5, Content-Type, date or expiry, the x-oss- headers and the
 * resource /bucket/key, Base64-encoded.
 */
object SignUtils {
    /** Sub-resources that take part in the signed resource; list parameters (prefix, marker, max-keys) do not. */
    @JvmField
    val headerNames: Set<String> = setOf("acl", "security-token", "response-content-type", "response-content-disposition")

    /** RFC 1123 date in GMT, as the Date header wants it. */
    @JvmStatic
    fun currentDate(): String =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date())

    /** The key as a URL path: each '/'-separated segment percent-encoded (keys may hold Chinese names). */
    @JvmStatic
    fun encodeSegments(key: String): String = key.split('/').joinToString("/") { Uri.encode(it) }

    @JvmStatic
    fun canonicalResource(bucket: String, key: String, params: Map<String, String?>): String {
        val resource = "/$bucket/$key"
        // Only sub-resources are signed, sorted by name; for example ?security-token=... on a signed URL.
        val signed = params.filterKeys { it in headerNames }.toSortedMap()
        if (signed.isEmpty()) return resource
        return resource + "?" + signed.entries.joinToString("&") { (name, value) ->
            if (value == null) name else "$name=$value"
        }
    }

    /** name=value pairs joined with '&', each part percent-encoded, for a signed URL. */
    @JvmStatic
    fun toQueryString(params: Map<String, String>): String =
        params.entries.joinToString("&") { Uri.encode(it.key) + "=" + Uri.encode(it.value) }

    /** x-oss- headers, lower-cased and sorted, one "name:value\n" each. */
    @JvmStatic
    fun canonicalHeaders(headers: Map<String, String>): String =
        headers.entries
            .map { it.key.lowercase(Locale.ROOT).trim() to it.value.trim() }
            .filter { it.first.startsWith("x-oss-") }
            .sortedBy { it.first }
            .joinToString("") { "${it.first}:${it.second}\n" }

    @JvmStatic
    @JvmOverloads
    fun stringToSign(
        verb: String,
        contentMd5: String?,
        date: String,
        canonicalHeaders: String,
        resource: String,
        contentType: String? = null,
    ): String = verb + "\n" + (contentMd5 ?: "") + "\n" + (contentType ?: "") + "\n" + date + "\n" + canonicalHeaders + resource

    @JvmStatic
    fun sign(secret: String, stringToSign: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        return Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8)))
    }
}
