/*
 * The roles of the two fields depend on typeIndex, and every method switches on it. For type 0,
 * each delegate call is wrapped in enter and exit, and the outcome of exit can turn a failure or a
 * normal return into the node's timeout exception. The other type copies bytes into the stream
 * itself and checks throwIfReached before each segment. Every exception leaves through sneakyThrow
 * without being wrapped.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Type 0 writes to a delegate sink guarded by an async timeout; any other type writes to an
 * {@link OutputStream}.
 */
public final class TimeoutSink implements ByteSink {
    /**
     * The wrapped ByteSink when typeIndex is 0; otherwise the Timeout that write polls and timeout
     * returns.
     */
    public final Object delegate;
    /**
     * The TimeoutNode when typeIndex is 0; otherwise the target OutputStream.
     */
    public final Object object;
    public final int typeIndex;

    public TimeoutSink(int typeIndex, Object object, Object delegate) {
        this.typeIndex = typeIndex;
        this.object = object;
        this.delegate = delegate;
    }

    @Override
    public final void close() {
        try {
            switch (this.typeIndex) {
                case 0: {
                    ByteSink byteSink = (ByteSink) this.delegate;
                    TimeoutNode asyncTimeout = (TimeoutNode) this.object;
                    // Every path after enter reaches exit: normal return, an IOException and any
                    // other throwable alike.
                    asyncTimeout.enter();
                    try {
                        try {
                            // Lets the handler below catch the undeclared IOException.
                            if (false) {
                                throw (IOException) null;
                            }
                            byteSink.close();
                        } catch (IOException e) {
                            // When exit returns true, the IOException is replaced by
                            // _access$newTimeoutException(e); otherwise the original exception is
                            // rethrown.
                            throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        asyncTimeout.exit();
                        throw th;
                    }
                    // Even after the delegate returns normally, a true from exit throws the
                    // timeout exception with a null argument.
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout._access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((OutputStream) this.object).close();
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.typeIndex) {
                case 0: {
                    ByteSink byteSink = (ByteSink) this.delegate;
                    TimeoutNode asyncTimeout = (TimeoutNode) this.object;
                    asyncTimeout.enter();
                    try {
                        try {
                            // Lets the handler below catch the undeclared IOException.
                            if (false) {
                                throw (IOException) null;
                            }
                            byteSink.flush();
                        } catch (IOException e) {
                            // Same rule as close: when exit returns true, the failure becomes the
                            // node's timeout exception.
                            throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        asyncTimeout.exit();
                        throw th;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout._access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((OutputStream) this.object).flush();
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.typeIndex) {
            case 0: {
                return (TimeoutNode) this.object;
            }
            default: {
                // The Timeout that write polls between segments.
                return (Timeout) this.delegate;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.typeIndex) {
            case 0: {
                return "AsyncTimeout.sink(" + ((ByteSink) this.delegate) + ')';
            }
            default: {
                return "sink(" + ((OutputStream) this.object) + ')';
            }
        }
    }

    @Override
    public final void write(Buffer2 buffer2, long byteSize) {
        try {
            switch (this.typeIndex) {
                case 0: {
                    Intrinsics.i(buffer2, "source");
                    CodecUtils.checkOffsetAndCount(buffer2.size, 0L, byteSize);
                    while (byteSize > 0) {
                        long toWrite = 0L;
                        Segment head = buffer2.head;
                        Intrinsics.f(head);
                        // Write at most 64 KiB of whole segments per timed call.
                        while (true) {
                            // Whole segments are added until the total reaches 65536 or covers
                            // byteSize, so a chunk can pass 65536 by up to one segment. With
                            // 8192-byte segments and byteSize 100000, the first chunk is 65536 and
                            // the next is capped at 34464.
                            if (toWrite >= 65536) {
                                break;
                            }
                            toWrite += head.limit - head.pos;
                            // Caps the chunk at exactly the bytes still owed.
                            if (toWrite >= byteSize) {
                                toWrite = byteSize;
                                break;
                            }
                            head = head.next;
                            Intrinsics.f(head);
                        }
                        ByteSink byteSink = (ByteSink) this.delegate;
                        TimeoutNode asyncTimeout = (TimeoutNode) this.object;
                        // Each chunk gets its own enter and exit, so the timeout applies per
                        // chunk, not to the whole write.
                        asyncTimeout.enter();
                        try {
                            try {
                                // Lets the handler below catch the undeclared IOException.
                                if (false) {
                                    throw (IOException) null;
                                }
                                byteSink.write(buffer2, toWrite);
                            } catch (IOException e) {
                                throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                            }
                        } catch (Throwable th) {
                            asyncTimeout.exit();
                            throw th;
                        }
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout._access$newTimeoutException(null);
                        }
                        // The loop ends once byteSize reaches 0; head is re-read from buffer2 on
                        // the next pass.
                        byteSize -= toWrite;
                    }
                    return;
                }
                default: {
                    Intrinsics.i(buffer2, "source");
                    CodecUtils.checkOffsetAndCount(buffer2.size, 0L, byteSize);
                    while (byteSize > 0) {
                        ((Timeout) this.delegate).throwIfReached();
                        Segment head = buffer2.head;
                        Intrinsics.f(head);
                        // Copies at most the head segment's readable bytes. For example, byteSize
                        // 10000 with 8192 readable copies 8192, pops that segment, then copies
                        // 1808 from the next.
                        int min = (int) Math.min(byteSize, head.limit - head.pos);
                        ((OutputStream) this.object).write(head.data, head.pos, min);
                        // pos, byteSize and buffer2.size move together, so the buffer stays
                        // consistent if a later write throws.
                        head.pos += min;
                        long j = min;
                        byteSize -= j;
                        buffer2.size -= j;
                        if (head.pos == head.limit) {
                            // A drained head is unlinked before recycling and is not touched
                            // afterwards.
                            buffer2.head = head.pop();
                            SegmentPool.recycle(head);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw, a statement never reached.
        throw (T) thrown;
    }
}
