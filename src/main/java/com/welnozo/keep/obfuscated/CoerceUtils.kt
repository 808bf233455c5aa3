package com.welnozo.keep.obfuscated

import org.json.JSONArray
import org.json.JSONObject

/** Turns the bridge's JSON into plain maps and lists (JSON null becomes null). */
object CoerceUtils {

    fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key -> coerce(json.opt(key)) }

    /** A JSON array as a list, or null for a missing array or one of another shape than T. */
    @Suppress("UNCHECKED_CAST")
    fun <T> toList(json: JSONArray?): T? = json?.let { runCatching { coerce(it) as T }.getOrNull() }

    private fun coerce(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { coerce(value.opt(it)) }
        else -> value
    }

    /** A colour's label in the background-remove sheet: its bead code, else its hex, else #index. */
    fun formatLabel(id: Int, name: String, hex: String): String =
        name.ifEmpty { hex.ifEmpty { "#$id" } }
}

/** Shows text as a toast inside the page (window.BeadBridge.toast), quoted for a JS string. */
fun showBridgeToast(webView: android.webkit.WebView?, message: String) {
    // Backslashes are escaped before single quotes, or the backslash added for a quote would be
    // doubled.
    val text = message.replace("\\", "\\\\").replace("'", "\\'")
    webView?.post { webView.evaluateJavascript("window.BeadBridge && window.BeadBridge.toast('$text')", null) }
}
