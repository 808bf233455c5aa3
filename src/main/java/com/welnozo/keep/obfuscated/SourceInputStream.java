/*
 * Adapts a byte source to java.io.InputStream in one of two modes chosen by kind. Kind 0 reads
 * straight from an in-memory Buffer2. Any other value reads through a BufferedByteSource, whose
 * buffer is refilled from its upstream source in 8192-byte requests whenever it is empty. Every
 * method switches on kind and casts accordingly, so the source passed in must match the kind.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;
import java.io.InputStream;

public final class SourceInputStream extends InputStream {
    public final int kind;
    public final ByteSource2 source;

    public SourceInputStream(ByteSource2 byteSource2, int i) {
        this.kind = i;
        this.source = byteSource2;
    }

    private final void noop() {
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        switch (this.kind) {
            case 0:
                // size is a long and is clamped to Integer.MAX_VALUE, so a 3,000,000,000-byte
                // buffer reports 2147483647.
                return (int) Math.min(((Buffer2) this.source).size, Integer.MAX_VALUE);
            default:
                BufferedByteSource bufferedByteSource = (BufferedByteSource) this.source;
                if (!bufferedByteSource.closed) {
                    return (int) Math.min(bufferedByteSource.buffer.size, Integer.MAX_VALUE);
                }
                throw new IOException("closed");
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        switch (this.kind) {
            // The plain-buffer mode does nothing on close and its reads never check a closed
            // state; the buffered mode closes the source, after which its calls throw
            // IOException("closed").
            case 0:
                return;
            default:
                ((BufferedByteSource) this.source).close();
                return;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        switch (this.kind) {
            case 0:
                Buffer2 buffer2 = (Buffer2) this.source;
                if (buffer2.size > 0) {
                    // Masking with 0xff turns a signed byte such as -1 into 255, keeping results
                    // in 0..255 so they never collide with the -1 end-of-stream value.
                    return buffer2.readByte() & 0xff;
                }
                return -1;
            default:
                BufferedByteSource bufferedByteSource = (BufferedByteSource) this.source;
                if (!bufferedByteSource.closed) {
                    Buffer2 buffer22 = bufferedByteSource.buffer;
                    // Only an empty buffer triggers a refill; if the upstream read returns -1 the
                    // stream reports end of input, otherwise the byte just fetched is returned.
                    if (buffer22.size != 0 || bufferedByteSource.source.read(buffer22, 8192L) != -1) {
                        return buffer22.readByte() & 0xff;
                    }
                    return -1;
                }
                throw new IOException("closed");
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return ((Buffer2) this.source) + ".inputStream()";
            default:
                return ((BufferedByteSource) this.source) + ".inputStream()";
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter(bArr, "sink");
                return ((Buffer2) this.source).read(bArr, i, i2);
            default:
                NullChecks.checkNotNullParameter(bArr, "data");
                BufferedByteSource bufferedByteSource = (BufferedByteSource) this.source;
                if (!bufferedByteSource.closed) {
                    // The offset and count are checked against the array length before any refill
                    // is attempted.
                    CodecUtils.checkOffsetAndCount(bArr.length, i, i2);
                    Buffer2 buffer2 = bufferedByteSource.buffer;
                    if (buffer2.size != 0 || bufferedByteSource.source.read(buffer2, 8192L) != -1) {
                        // One call returns at most what the buffer holds after a single refill,
                        // which can be fewer bytes than requested.
                        return buffer2.read(bArr, i, i2);
                    }
                    return -1;
                }
                throw new IOException("closed");
        }
    }
}
