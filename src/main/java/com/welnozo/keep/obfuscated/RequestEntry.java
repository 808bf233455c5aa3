/*
 * Pairs an OkHttp request with the callback tied to it; both are fixed at construction.
 */
package com.welnozo.keep.obfuscated;

import okhttp3.Request;

public final class RequestEntry {
    public final Request request;
    public final RequestCallback callback;

    public RequestEntry(Request request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
