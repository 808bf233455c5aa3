/*
 * Callback handed the created WebView. It stores the view in the Compose state holder, then
 * injects safe-area insets using the index and type given at construction.
 */
package com.welnozo.keep.obfuscated;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

public final class WebViewRefCallback extends LambdaBase implements Callback2 {
    public final MutableState stateHolder;

    public WebViewRefCallback(int index, int type, MutableState stateHolder) {
        super(1);
        this.stateHolder = stateHolder;
        this.index = index;
        this.type = type;
    }

    public final int index;
    public final int type;


    @Override
    public final Object invoke(Object obj) {
        WebView webView = (WebView) obj;
        // A null argument throws here, before the state is set.
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.stateHolder.setValue(webView);
        ColumnPageWebViewScreenKt.injectSafeAreaInsets(index, type, webView);
        return UnitValue.INSTANCE;
    }
}
