/*
 * Input stream wrapper that can cap how many bytes are returned after mark. remaining counts the
 * bytes still allowed, with Integer.MIN_VALUE meaning no cap. mark sets the cap to the read limit.
 * Each read or skip first shortens its request with clampCount, then lowers remaining by the bytes
 * actually used through consume. reset removes the cap again.
 */
package com.welnozo.keep.obfuscated;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * The stream starts with no cap until mark is called.
     */
    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream(SourceInputStream inputStream) {
        super(inputStream);
    }

    public final void consume(long j) {
        int i = this.remaining;
        if (i == Integer.MIN_VALUE) {
            return;
        }
        // A count of -1, meaning end of stream from the wrapped read, leaves remaining unchanged.
        if (j != -1) {
            this.remaining = (int) (i - j);
        }
    }

    public final long clampCount(long j) {
        int i = this.remaining;
        // Returns -1 once the cap is used up, or else the request shrunk to the cap. For example,
        // with remaining 10 a request of 64 gives 10, and with remaining 0 it gives -1.
        if (i == 0) {
            return -1L;
        }
        return (i == Integer.MIN_VALUE || j <= ((long) i)) ? j : i;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        int i = this.remaining;
        return i == Integer.MIN_VALUE ? super.available() : Math.min(i, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void mark(int i) {
        super.mark(i);
        // After mark(100), at most 100 more bytes are returned until reset.
        this.remaining = i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (clampCount(1L) == -1) {
            return -1;
        }
        int i = super.read();
        consume(1L);
        return i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void reset() throws IOException {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long j) throws IOException {
        long jClampCount = clampCount(j);
        // When the cap is used up, skip reports 0 while the read methods report -1.
        if (jClampCount == -1) {
            return 0L;
        }
        long jSkip = super.skip(jClampCount);
        consume(jSkip);
        return jSkip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int jClampCount = (int) clampCount(i2);
        if (jClampCount == -1) {
            return -1;
        }
        int i3 = super.read(bArr, i, jClampCount);
        consume(i3);
        return i3;
    }
}
