package com.welnozo.keep.obfuscated

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// The feedback sheet's send path: submitFeedback stood in AppHelpers' companion (an R8-merged holder
// of library internals that does not compile) and moved here whole; saveFeedbackFile is its upload.

@Throws(EmptyMessage::class, EncodingFailure::class, NotConfigured::class)
suspend fun submitFeedback(
    context: Context,
    message: String,
    contact: FeedbackContactType?,
    extra: String?,
) {
    // Configuration is checked before the message, so an unconfigured app throws
    // NotConfigured even for a blank message.
    if (!ConfigUtils.isConfigured()) throw NotConfigured.NOT_CONFIGURED
    val trimmed = message.trim()
    if (trimmed.isEmpty()) throw EmptyMessage.EMPTY
    val ex = extra?.trim().orEmpty()
    // The contact line is added only when a method is given and the extra text is
    // non-blank after trimming.
    val pair = if (contact != null && ex.isNotEmpty()) Pair(contact, ex) else null
    val body = mutableListOf(trimmed)
    if (pair != null) {
        body.add("")
        body.add("---")
        body.add("联系方式：${pair.first.label} ${pair.second}")
    }
    val appLabel = context.applicationInfo.loadLabel(context.packageManager).toString()
    val version = "12.0"
    val code = 12
    val metadata = listOf(
        "",
        "---",
        "$appLabel $version ($code)",
        "设备：${Build.MANUFACTURER} ${Build.MODEL}",
        "系统：Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    )
    // Metadata goes before the body, so the file starts with the app, device and system
    // header, followed by the message and any contact line.
    val full = (metadata + body).joinToString("\n")
    val bytes = full.toByteArray(Charsets.UTF_8)
    if (bytes.isEmpty()) throw EncodingFailure.INSTANCE
    // Locale.US keeps the timestamp digits ASCII on every device locale, giving names like
    // feedback/<name>-yyyyMMdd-HHmmss.txt.
    val stamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
    // Slashes and colons are replaced so the name stays a single path segment.
    val safeName = "拼豆艺术"
        .replace("/", "-")
        .replace(":", "-")
    val name = "feedback/$safeName-$stamp.txt"
    val cloud = AssetStore(context)
    // The write runs on Dispatchers.IO.
    withContext(Dispatchers.IO) {
        saveFeedbackFile(name, cloud, bytes)
    }
}

/**
 * Uploads [bytes] to the object store under the key [name] (a PutObject signed the way the store's
 * reads are, with the Content-Type in the signed string); a refused upload throws
 * HttpStatusException, an unreachable store the connection's IOException.
 */
fun saveFeedbackFile(name: String, store: AssetStore, bytes: ByteArray) {
    val contentType = "text/plain; charset=utf-8"
    val date = SignUtils.currentDate()
    val resource = SignUtils.canonicalResource(ConfigUtils.trimmedOrEmpty("ailifu"), name, emptyMap())
    val signature = SignUtils.sign(ConfigUtils.accessKeySecret(), SignUtils.stringToSign("PUT", null, date, "", resource, contentType))
    val request = Request.Builder().url("https://" + AssetStore.host() + "/" + SignUtils.encodeSegments(name))
        .put(bytes.toRequestBody(contentType.toMediaType()))
        .header("Date", date)
        .header("Authorization", "OSS " + ConfigUtils.accessKeyId() + ":" + signature)
        .build()
    store.httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw HttpStatusException(response.code)
    }
}
