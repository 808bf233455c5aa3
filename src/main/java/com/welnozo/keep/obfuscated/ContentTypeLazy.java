/*
 * Lazily yields the MediaType of an HTTP response by parsing its Content-Type header each time
 * invoke runs. A response without that header gives null.
 */
package com.welnozo.keep.obfuscated;

import okhttp3.MediaType;

public final class ContentTypeLazy extends LambdaBase implements ComposeNodeFactory {
    public final HttpResponseData response;

    public ContentTypeLazy(HttpResponseData response) {
        super(0);
        this.response = response;
    }

    @Override
    public final Object invoke() {
        String contentType = response.headers.get("Content-Type");
        return contentType != null ? MediaType.Companion.parse(contentType) : null;
    }
}
