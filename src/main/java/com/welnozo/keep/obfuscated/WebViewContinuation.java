/*
 * Carries the state of a suspended handleBridgeMessage call. invokeSuspend stores the result, sets
 * the top bit of label with Integer.MIN_VALUE, and calls handleBridgeMessage again with this
 * continuation and null for the other arguments.
 */
package com.welnozo.keep.obfuscated;

import android.webkit.WebView;

public final class WebViewContinuation extends Continuation2 {
    public WebView webView;
    public ComposeNodeFactory owner;
    public Object result;
    public int label;

    public WebViewContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ColumnPageWebViewScreenKt.handleBridgeMessage(null, null, null, null, null, null, null, this);
    }
}
