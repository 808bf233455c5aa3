/*
 * Pushes a JSON payload into page JavaScript by evaluating a guarded call on window.BeadNative in
 * the WebView: variant 0 calls onPickImageResult and every other variant calls onPreviewResult.
 */
package com.welnozo.keep.obfuscated;

import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewScriptRunnable implements Runnable {
    public final int variant;
    public final WebView webView;
    public final JSONObject payload;

    public WebViewScriptRunnable(WebView webView, JSONObject jSONObject, int i) {
        this.variant = i;
        this.webView = webView;
        this.payload = jSONObject;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                WebView webView = this.webView;
                JSONObject jSONObject = this.payload;
                // The payload's toString is inlined as a JSON object literal, and the && chain
                // makes the script do nothing when the object or function is missing.
                String str = "window.BeadNative && window.BeadNative.onPickImageResult && window.BeadNative.onPickImageResult(" + jSONObject + ")";
                // evaluateJavascript must be called on the WebView's UI thread, so run() has to
                // execute there; the null callback drops the result.
                webView.evaluateJavascript(str, null);
                return;
            default:
                WebView webView2 = this.webView;
                JSONObject jSONObject2 = this.payload;
                // Both window.BeadNative and onPreviewResult are checked here.
                String str2 = "window.BeadNative && window.BeadNative.onPreviewResult && window.BeadNative.onPreviewResult(" + jSONObject2 + ")";
                webView2.evaluateJavascript(str2, null);
                return;
        }
    }
}
