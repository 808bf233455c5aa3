/*
 * A ByteSource with two modes. Kind 0 wraps another source and surrounds each read and close with
 * a TimeoutNode's enter and exit, turning an expired timeout into a timeout exception. Kind 1
 * reads from an InputStream straight into the sink's writable segment, checking its TimeoutPolicy
 * before each read. The two fields are reused with a different type in each mode.
 */
package com.welnozo.keep.obfuscated;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class SourceWrapper implements ByteSource {
    public final int kind;

    public final Object wrapped;

    public final Object timeoutOrSource;

    /**
     * Kind 1 requires a non-null stream and policy.
     */
    public SourceWrapper(InputStream input, TimeoutPolicy timeout) {
        this.kind = 1;
        DF.i(input, "input");
        DF.i(timeout, "timeout");
        this.wrapped = input;
        this.timeoutOrSource = timeout;
    }

    /**
     * Kind 0 stores the timeout node and the delegate source without checking either for null.
     */
    public SourceWrapper(TimeoutNode timeout, ByteSource source) {
        this.kind = 0;
        this.wrapped = timeout;
        this.timeoutOrSource = source;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            switch (this.kind) {
                case 0: {
                    DF.i(sink, "sink");
                    ByteSource sourceReal = (ByteSource) this.timeoutOrSource;
                    TimeoutNode timeout = (TimeoutNode) this.wrapped;
                    // enter must come before the delegate read, and exit is called on both the
                    // success path and the failure path.
                    timeout.enter();
                    long read;
                    try {
                        try {
                            // Lets the IOException catch below compile; the delegate's read declares no exception.
                            if (false) {
                                throw (IOException) null;
                            }
                            read = sourceReal.read(sink, byteCount);
                        } catch (IOException e) {
                            // If the timeout expired, the IOException becomes the cause of a
                            // timeout exception. Otherwise it is rethrown as is.
                            throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    // Even after a successful read, an expired timeout throws. The byte count just
                    // read is then discarded.
                    if (timeout.exit()) {
                        throw timeout._access$newTimeoutException(null);
                    }
                    return read;
                }
                default:
                    DF.i(sink, "sink");
                    // A zero request returns 0 without touching the stream. A negative request
                    // throws.
                    if (byteCount == 0) {
                        return 0L;
                    }
                    if (byteCount < 0) {
                        throw new IllegalArgumentException(StringFormatter.prefixed(byteCount, "byteCount < 0: ").toString());
                    }
                    try {
                        ((TimeoutPolicy) this.timeoutOrSource).throwIfReached();
                        pY segment = sink.writableSegment(1);
                        // The read is limited to the free space in the 8192-byte segment after its
                        // limit. For example, with a limit of 8000 and a request for 1000, 192
                        // bytes are read.
                        int toRead = (int) Math.min(byteCount, 8192 - segment.c);
                        int bytesRead = ((InputStream) this.wrapped).read(segment.a, segment.c, toRead);
                        // At end of stream, a segment that was just taken and is still empty is
                        // unlinked from the sink head and handed to rY.a. A segment that already
                        // holds data is kept.
                        if (bytesRead == -1) {
                            if (segment.b != segment.c) {
                                return -1L;
                            }
                            sink.head = segment.a();
                            rY.a(segment);
                            return -1L;
                        }
                        // The segment limit and the sink size both grow by the bytes read, so the
                        // sink stays consistent with its segments.
                        segment.c += bytesRead;
                        long count = bytesRead;
                        sink.size += count;
                        return count;
                    } catch (AssertionError e) {
                        // An assertion that isBitmapUtilsKt.isAndroidAssertion matches is turned
                        // into an IOException. Any other assertion is rethrown.
                        if (BitmapUtilsKt.isAndroidAssertion(e)) {
                            throw new IOException(e);
                        }
                        throw e;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final TimeoutPolicy timeout() {
        switch (this.kind) {
            case 0:
                return (TimeoutNode) this.wrapped;
            default:
                return (TimeoutPolicy) this.timeoutOrSource;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("AsyncTimeout.source(");
                sb.append((ByteSource) this.timeoutOrSource);
                sb.append(")");
                return sb.toString();
            default:
                return "source(" + ((InputStream) this.wrapped) + ")";
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    // Close follows the same enter and exit bracket as read, so a close that runs
                    // past the timeout also throws.
                    Closeable sourceReal = (ByteSource) this.timeoutOrSource;
                    TimeoutNode timeout = (TimeoutNode) this.wrapped;
                    timeout.enter();
                    try {
                        try {
                            sourceReal.close();
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    if (timeout.exit()) {
                        throw timeout._access$newTimeoutException(null);
                    }
                    return;
                }
                default:
                    ((InputStream) this.wrapped).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from methods that do not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
