/*
 * Holds several providers and a session. Closing it closes only the EventStore obtained from
 * streamRef and leaves the other fields untouched.
 */
package com.welnozo.keep.obfuscated;

import java.io.Closeable;
import java.io.IOException;

public final class ResourceHolder2 implements Closeable {
    public ValueProvider3 first;
    public ValueHolder4 session;
    public ValueProvider3 second;
    public ValueProvider3 streamRef;
    public ValueProvider3 cache;

    @Override
    public final void close() throws IOException {
        ((EventStore) this.streamRef.get()).close();
    }
}
