/*
 * Holds a ByteSource2 resource together with its JsonUtils source, guarded by a closed flag.
 * requireResource and close are both synchronized on the instance, so a lookup and a close never
 * interleave. Once close has run, every later requireResource call fails.
 */
package com.welnozo.keep.obfuscated;

public final class CloseableSource extends CloseableBase {
    public final JsonUtils source;
    public final ByteSource2 resource;
    public boolean closed;

    public CloseableSource(ByteSource2 resource, ComposeNodeFactory composeNodeFactory, JsonUtils source) {
        this.source = source;
        this.resource = resource;
    }

    @Override
    public final JsonUtils getSource() {
        return this.source;
    }

    @Override
    public final synchronized ByteSource2 requireResource() {
        // Checked before the resource itself, so a closed holder throws IllegalStateException even
        // when a resource is still referenced.
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        ByteSource2 byteSource2 = this.resource;
        if (byteSource2 != null) {
            return byteSource2;
        }
        ErrorLog errorLog = ErrorLogs.instance;
        DF.f(null);
        errorLog.log(null);
        throw null;
    }

    @Override
    public final synchronized void close() {
        // The flag is set even when resource is null, so later requireResource calls still fail as
        // closed.
        this.closed = true;
        ByteSource2 byteSource2 = this.resource;
        if (byteSource2 != null) {
            i.a(byteSource2);
        }
    }
}
