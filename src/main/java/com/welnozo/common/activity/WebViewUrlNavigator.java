package com.welnozo.common.activity;

import android.net.Uri;

public final class WebViewUrlNavigator {
    public static final WebViewUrlNavigator INSTANCE = new WebViewUrlNavigator();

    private WebViewUrlNavigator() {}

    // Pulls the "h5Url" query parameter out of a web or intent:// URL, accepting only http(s) targets.
    public final String extractNestedH5Url(String rawUrl) {
        // Text from the first "#Intent" onward is cut off, so intent extras never reach the query
        // parser.
        int intentIndex = rawUrl.indexOf("#Intent");
        String value = intentIndex == -1 ? rawUrl : rawUrl.substring(0, intentIndex);
        String normalized;
        if (value.regionMatches(true, 0, "intent://", 0, "intent://".length())) {
            int schemeIndex = value.indexOf("intent://");
            normalized = "https://".concat(
                    schemeIndex == -1 ? value : value.substring(schemeIndex + "intent://".length()));
        } else {
            normalized = value;
        }

        String nestedUrl;
        try {
            nestedUrl = Uri.parse(normalized).getQueryParameter("h5Url");
        } catch (Throwable e) {
            nestedUrl = null;
        }

        return nestedUrl != null && nestedUrl.regionMatches(true, 0, "http", 0, "http".length())
                ? nestedUrl : null;
    }
}
