/*
 * Lists the object store's bucket over OkHttp and turns each XML reply into a ListPage. fetchPage
 * builds an HTTPS URL for the bucket root from the configured host and the caller's query
 * parameters. It signs a GET with the current date and sends the Date and Authorization headers.
 * parseListPage walks the ListBucketResult with a pull parser. To page through a listing, call
 * fetchPage again with the marker from nextMarker until it returns null.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.util.Xml
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser

/**
 * The object store client: signed GET of one object (ObjectFetchCoroutine), signed URLs
 * (FetchSignedUrlCoroutine) and signed ListObjects pages (fetchPage / listObjects). Home feed,
 * column catalog, column page and plaza all reach the store through it.
 */
class AssetStore(context: Context) {
    @JvmField
    val appContext: Context = context.applicationContext

    /**
     * One client shared by every call on this store, with 15-second connect and read timeouts;
     * execute() blocks the calling thread, so fetchPage must run off the main thread.
     */
    @JvmField
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** One ListObjects page (bucket root, query params as given: prefix, delimiter, marker, max-keys). */
    fun fetchPage(params: Map<String, String>): ListPage {
        // Throws IllegalStateException before any network work when the store has no
        // configuration.
        check(ConfigUtils.isConfigured()) { "OSS 未配置" }
        // The empty path segment gives the URL a trailing "/", so the request targets the bucket
        // root; encodedAuthority splits a port off the configured host.
        val url = HttpUrl.Builder().scheme("https").encodedAuthority().addPathSegment("")
        // addQueryParameter percent-encodes each name and value, so a prefix such as "a/b/" can be
        // passed as it is.
        params.forEach { (name, value) -> url.addQueryParameter(name, value) }
        val date = SignUtils.currentDate()
        val bucket = ConfigUtils.trimmedOrEmpty("ailifu")
        // The resource is built from the bucket with an empty key and an empty parameter map, so
        // the list parameters are not part of what is signed.
        val resource = SignUtils.canonicalResource(bucket, "", emptyMap())
        // The content MD5 is null and the content type empty for a bodiless GET; the same date
        // string is sent in the Date header, so both must come from this one call.
        val signature = SignUtils.sign(ConfigUtils.accessKeySecret(), SignUtils.stringToSign("GET", null, date, "", resource))
        val request = Request.Builder().url(url.build()).get()
            .header("Date", date)
            .header("Authorization", "OSS " + ConfigUtils.accessKeyId() + ":" + signature)
            .build()
        // use closes the response whether the method returns or throws; a non-2xx code becomes
        // HttpStatusException carrying that code.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw HttpStatusException(response.code)
            // A missing body is parsed as an empty string.
            return parseListPage(response.body?.string().orEmpty())
        }
    }

    /**
     * Same as fetchPage.
     */
    fun listObjects(params: Map<String, String>): ListPage = fetchPage(params)

    companion object {
        @JvmField
        val EMPTY: List<String> = emptyList()

        @JvmField
        val items: List<String> = EMPTY

        /** File names (after the last '/') that never show, whatever their folder. */
        @JvmField
        val excluded: Set<String> = emptySet()

        // Read from ConfigUtils on every call, so a changed host applies to the next request.
        @JvmStatic
        fun host(): String = ConfigUtils.host()

        @JvmStatic
        fun getHost(): String = host()

        /** The marker of the next page, or null when this page was the last. */
        @JvmStatic
        fun nextMarker(page: ListPage): String? {
            // A complete page ends paging. A truncated page without a NextMarker falls back to its
            // last object key, then to its last folder prefix. For example, a truncated page
            // holding "a/1.png" and "a/2.png" with no NextMarker gives "a/2.png". A truncated page
            // with neither objects nor prefixes gives null.
            if (!page.truncated) return null
            return page.nextMarker?.takeIf { it.isNotEmpty() }
                ?: page.objects.lastOrNull()?.key
                ?: page.commonPrefixes.lastOrNull()
        }

        // Example: "example.com:8443" becomes host "example.com" with port 8443; "example.com", or
        // text whose part after the last colon is not all digits, is used whole as the host.
        private fun HttpUrl.Builder.encodedAuthority(): HttpUrl.Builder {
            val hostPort = host()
            val colon = hostPort.lastIndexOf(':')
            return if (colon > 0 && hostPort.substring(colon + 1).all { it.isDigit() }) {
                host(hostPort.substring(0, colon)).port(hostPort.substring(colon + 1).toInt())
            } else {
                host(hostPort)
            }
        }

        /** Reads a ListBucketResult document. */
        @JvmStatic
        fun parseListPage(xml: String): ListPage {
            // Works by flags rather than a tree. Key and LastModified count only inside Contents,
            // and Prefix only inside CommonPrefixes, so the top-level Prefix that echoes the
            // request is ignored.
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            val objects = ArrayList<ListedObject>()
            val prefixes = ArrayList<String>()
            var truncated = false
            var nextMarker: String? = null
            var key: String? = null
            var lastModified: Long? = null
            var inContents = false
            var inPrefixes = false
            // SimpleDateFormat is not thread-safe, so each call makes its own, set to UTC; a date
            // that fails to parse leaves lastModified null instead of failing the page.
            val isoDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "Contents" -> { inContents = true; key = null; lastModified = null }
                        "CommonPrefixes" -> inPrefixes = true
                        "Key" -> if (inContents) key = parser.nextText()
                        "LastModified" -> if (inContents) lastModified = runCatching { isoDate.parse(parser.nextText())?.time }.getOrNull()
                        "Prefix" -> if (inPrefixes) prefixes.add(parser.nextText())
                        "IsTruncated" -> truncated = parser.nextText().trim().equals("true", ignoreCase = true)
                        "NextMarker" -> nextMarker = parser.nextText()
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An object is added only at its closing tag, and only if a Key was read; the
                    // Key and LastModified values are reset at each opening Contents tag.
                    when (parser.name) {
                        "Contents" -> { inContents = false; key?.let { objects.add(ListedObject(it, lastModified)) } }
                        "CommonPrefixes" -> inPrefixes = false
                    }
                }
                event = parser.next()
            }
            // With no IsTruncated element the page counts as complete.
            return ListPage(objects, prefixes, truncated, nextMarker)
        }
    }
}

/** One page of a listing: objects, the folders under a delimiter, and whether more follow. */
class ListPage(
    @JvmField val objects: List<ListedObject>,
    @JvmField val commonPrefixes: List<String>,
    @JvmField val truncated: Boolean,
    @JvmField val nextMarker: String?,
) {
    /**
     * Computed once when the page is built.
     */
    @JvmField
    val keys: List<String> = objects.map { it.key }
}

/** A signed GET URL for the key, valid for timeoutSeconds; null when the store is not configured. */
fun fetchSignedUrl(timeoutSeconds: Int, path: String, store: AssetStore): String? =
    FetchSignedUrlCoroutine(timeoutSeconds, path, store, null).run()
