/*
 * Reads ahead from upstream's buffer without consuming it. Each read asks upstream to buffer past
 * the current offset, then copies from that offset into the sink. The head segment and its pos,
 * recorded at creation, detect whether upstream has consumed bytes since.
 */
package com.welnozo.keep.obfuscated;

public final class PeekSource implements ByteSource {

    public final ByteSource2 upstream;
    public final Buffer2 buffer;
    /**
     * Null when upstream's buffer was empty at creation; it is captured on the first successful
     * read.
     */
    public Segment peekSegment;
    public int peekPos;
    public long position;
    public boolean closed;

    public PeekSource(ByteSource2 upstream) {
        this.upstream = upstream;
        Buffer2 buffer = upstream.buffer();
        this.buffer = buffer;
        Segment segment = buffer.head;
        this.peekSegment = segment;
        this.peekPos = segment != null ? segment.pos : -1;
    }

    @Override
    public final void close() {
        this.closed = true;
    }

    @Override
    public final Timeout timeout() {
        return this.upstream.timeout();
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (byteCount < 0) {
            throw new IllegalArgumentException(StringFormatter.prefixed(byteCount, "byteCount < 0: ").toString());
        }
        // close only sets this flag: upstream stays open, and later reads here throw.
        if (!(!this.closed)) {
            throw new IllegalStateException("closed");
        }
        Segment seg = this.peekSegment;
        Buffer2 buf = this.buffer;
        boolean valid;
        // Valid while the recorded segment is still the head at the same pos; any read from
        // upstream moves it and fails the next peek.
        if (seg != null) {
            Segment headSeg = buf.head;
            if (seg == headSeg) {
                int pos = this.peekPos;
                Intrinsics.checkNotNull(headSeg);
                valid = pos == headSeg.pos;
            } else {
                valid = false;
            }
        } else {
            valid = true;
        }
        if (!valid) {
            throw new IllegalStateException("Peek source is invalid because upstream source was used");
        }
        if (byteCount == 0L) {
            return 0L;
        }
        // Requests one byte past what was already peeked; false means upstream is exhausted,
        // reported as -1.
        if (!this.upstream.request(this.position + 1)) {
            return -1L;
        }
        if (this.peekSegment == null && buf.head != null) {
            Segment segment = buf.head;
            this.peekSegment = segment;
            this.peekPos = segment.pos;
        }
        // Example: buffer holds 10 bytes, position 4, byteCount 100 gives 6 copied and position
        // 10.
        long read = Math.min(byteCount, buf.size - this.position);
        this.buffer.copyTo(this.position, sink, read);
        this.position += read;
        return read;
    }
}
