/*
 * Parses holder.headerValue with OkHttp's CacheControl.parse on every invocation, so the result
 * reflects the field's value at call time.
 */
package com.welnozo.keep.obfuscated;

import okhttp3.CacheControl;

public final class CacheControlProvider extends LambdaBase implements ComposeNodeFactory {
    public final HttpRequestHolder holder;

    public CacheControlProvider(final HttpRequestHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        return CacheControl.Companion.parse(this.holder.headerValue);
    }
}
