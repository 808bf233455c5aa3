/*
 * Encodes a bitmap through CoverPreviewEncoder in another coroutine context and reports the
 * outcome to a WebView as JSON keyed by the request id. A null result becomes an error payload
 * instead of image data.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.util.Base64
import android.webkit.WebView

import org.json.JSONObject

internal class RenderResultPoster(
    private val bitmap: Bitmap,
    private val renderer: BeadBrand,
    private val requestId: String,
    private val webView: WebView?
) {
    suspend fun run() {
        val renderResult = CoroutineHelper.runInContext(
            np.a,
            CoverPreviewEncoder(bitmap, renderer, 380)
        ) as RenderOutput?

        val payload = JSONObject().put("requestId", requestId)
        if (renderResult != null) {
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks inside the JSON.
            payload.put("base64", Base64.encodeToString(renderResult.bytes, 2))
            payload.put("gridW", renderResult.gridW)
            payload.put("gridH", renderResult.gridH)
        } else {
            payload.put("error", "render_failed")
        }

        // With no WebView the payload is built but never delivered.
        webView?.post(
            WebViewScriptRunnable(
                webView,
                payload,
                1
            )
        )
    }
}
