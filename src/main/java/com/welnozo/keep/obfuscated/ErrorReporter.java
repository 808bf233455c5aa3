/*
 * Callback that passes errors to ListenerFactory.notifyFailure with the stored owner and string,
 * skipping one status code. A second constructor fills the same fields with a concurrent map and a
 * reference queue instead.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class ErrorReporter implements ErrorCallback {

    public final Object owner;
    public final Serializable cache;

    public ErrorReporter(ListenerFactory owner, String cache) {
        this.cache = cache;
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        // Status code 8003 is not reported as a failure.
        if (!(e instanceof StatusException)
                || ((StatusException) e).status.code != 8003) {
            ListenerFactory.notifyFailure((ListenerFactory) owner, (String) cache);
        }
    }

    public ErrorReporter() {
        // Initial capacity 16, load factor 0.75 and a concurrency level of 10.
        cache = new ConcurrentHashMap<>(16, 0.75F, 10);
        owner = new ReferenceQueue<>();
    }
}
