/*
 * Keeps a non-null listener and an IdentityKeyPair built from it and a non-empty tag. Method a
 * wraps a notifier in an ExecutableTask and executes it through a TaskHandler bound to the given
 * Looper.
 */
package com.welnozo.keep.obfuscated;

import android.os.Looper;

public final class ListenerHolder {
    public final TaskHandler a;
    public volatile Object b;
    public volatile IdentityKeyPair c;

    public ListenerHolder(Looper looper, Object listener, String tag) {
        this.a = new TaskHandler(looper);
        DimensionUtils.checkNotNull(listener, "Listener must not be null");
        this.b = listener;
        DimensionUtils.checkNotEmpty(tag);
        this.c = new IdentityKeyPair(listener, tag);
    }

    public final void a(Utf8CodecUtils notifier) {
        ExecutableTask extendedKeyUsage;
        extendedKeyUsage = new ExecutableTask(8, this, false, notifier);
        this.a.execute(extendedKeyUsage);
    }
}
