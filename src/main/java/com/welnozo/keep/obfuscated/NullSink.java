/*
 * ByteSink with no-op flush and close and IoTimeout.NONE as its timeout.
 */
package com.welnozo.keep.obfuscated;

// Sink that discards everything written to it.
public final class NullSink implements ByteSink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final void write(Buffer2 source, long j) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Skipping j bytes advances the source, so the caller sees them as consumed.
        source.skip(j);
    }
}
