/*
 * Hands out one lazily opened, buffered byte source for a file path and closes it together with an
 * optional extra Closeable. Both source and close are synchronized on the instance, so a source
 * cannot be opened while close runs, and every source call after close fails.
 */
package com.welnozo.keep.obfuscated;

import java.io.Closeable;

public final class ClosableSourceHolder extends ResourceStore {
    public final Path2 path;
    public final FileSystem fileSystem;
    public final String key;
    public final Closeable resource;
    public boolean closed;
    /**
     * Null until the first source call, then reused so repeated calls share one buffered stream.
     */
    public BufferedByteSource cachedSource;

    public ClosableSourceHolder(Path2 path, FileSystem fileSystem, String key, Closeable resource) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.resource = resource;
    }

    @Override
    public final SharedUtils metadata() {
        // No metadata is kept, so callers always get null.
        return null;
    }

    @Override
    public final synchronized ByteSource2 source() {
        BufferedByteSource bufferedByteSource;
        // Checked inside the lock so a concurrent close is seen before a new stream is opened.
        if (closed) {
            throw new IllegalStateException("closed");
        }
        bufferedByteSource = this.cachedSource;
        if (bufferedByteSource == null) {
            FileSystem fileSystem = this.fileSystem;
            Path2 path = this.path;
            bufferedByteSource = SourceBuffers.buffer(fileSystem.source(path));
            this.cachedSource = bufferedByteSource;
        }
        return bufferedByteSource;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        BufferedByteSource bufferedByteSource = this.cachedSource;
        if (bufferedByteSource != null) {
            // Closed quietly so a failure here does not stop the extra resource below from being
            // closed.
            Streams.closeQuietly(bufferedByteSource);
        }
        Closeable closeable = this.resource;
        if (closeable != null) {
            Streams.closeQuietly(closeable);
        }
    }
}
