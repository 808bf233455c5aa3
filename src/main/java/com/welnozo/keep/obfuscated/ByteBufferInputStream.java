/*
 * InputStream adapter with two modes chosen by the constructor. Kind 0 reads from a ByteBuffer,
 * advancing its position as bytes are consumed; kind 1 forwards to another InputStream. Buffer
 * mode supports mark and reset by saving and restoring the buffer position. Stream mode leaves
 * mark and reset to InputStream's inherited behaviour. The markPos field serves both modes: in
 * buffer mode it holds a saved position, and in stream mode it holds the value available reports,
 * which drops to 0 once any read returns end of stream.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    /**
     * 0 selects a ByteBuffer source and 1 an InputStream source; every override switches on it.
     */
    public final int kind;
    public final Object source;
    // Mark position for a ByteBuffer source; available-bytes estimate for a stream source.
    public int markPos;

    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.kind = 0;
        // -1 means no mark has been set, and reset rejects that state.
        this.markPos = -1;
        this.source = byteBuffer;
    }

    public ByteBufferInputStream(InputStream inputStream) {
        this.kind = 1;
        this.source = inputStream;
        // available returns this fixed value rather than asking the wrapped stream, until a read
        // returns -1.
        this.markPos = 1073741824;
    }

    @Override
    public final int available() {
        switch (kind) {
            case 0:
                // The exact count of unread bytes between the buffer's position and its limit.
                return ((ByteBuffer) this.source).remaining();
            default:
                return markPos;
        }
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
            case 1:
                ((InputStream) this.source).close();
                return;
            default:
                // Closing in buffer mode leaves the ByteBuffer untouched.
                super.close();
                return;
        }
    }

    @Override
    public void mark(int i) {
        switch (kind) {
            case 0:
                // The readlimit argument is ignored and the whole buffer stays addressable, so any
                // number of bytes may be read before reset.
                synchronized (this) {
                    this.markPos = ((ByteBuffer) this.source).position();
                }
                return;
            default:
                super.mark(i);
                return;
        }
    }

    @Override
    public boolean markSupported() {
        switch (kind) {
            case 0:
                return true;
            default:
                return super.markSupported();
        }
    }

    @Override
    public final int read() throws IOException {
        switch (kind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                // Masking with 255 turns a signed byte such as -1 into 255, which keeps -1 free as
                // the end-of-stream result.
                return byteBuffer.hasRemaining() ? byteBuffer.get() & 255 : -1;
            }
            default: {
                InputStream inputStream = (InputStream) this.source;
                int read = inputStream.read();
                if (read == -1) {
                    markPos = 0;
                }
                return read;
            }
        }
    }

    @Override
    public void reset() throws IOException {
        switch (kind) {
            case 0:
                // Restores the position saved by mark. The mark stays set afterwards, so reset can
                // be repeated.
                synchronized (this) {
                    int i = this.markPos;
                    if (i == -1) {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                    ((ByteBuffer) this.source).position(i);
                }
                return;
            default:
                super.reset();
                return;
        }
    }

    @Override
    public final long skip(long j) throws IOException {
        switch (kind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                if (byteBuffer.hasRemaining()) {
                    // Skips at most the remaining bytes; for example, asking for 10 with 4 left
                    // advances by 4 and returns 4.
                    j = Math.min(j, byteBuffer.remaining());
                    byteBuffer.position((int) (byteBuffer.position() + j));
                } else {
                    j = -1;
                }
                return j;
            }
            default:
                return ((InputStream) this.source).skip(j);
        }
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        switch (kind) {
            case 1: {
                int read = ((InputStream) this.source).read(bArr);
                if (read == -1) {
                    markPos = 0;
                }
                return read;
            }
            default:
                // Buffer mode goes through InputStream.read(byte[]), which calls the
                // three-argument read below.
                return super.read(bArr);
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        switch (kind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                // Copies the smaller of the requested length and the remaining bytes. For example,
                // requesting 8 with 3 left copies 3 and returns 3, while an exhausted buffer
                // returns -1.
                int min = byteBuffer.hasRemaining() ? Math.min(i2, byteBuffer.remaining()) : -1;
                if (min == -1) {
                    return -1;
                }
                byteBuffer.get(bArr, i, min);
                return min;
            }
            default: {
                InputStream inputStream = (InputStream) this.source;
                int read = inputStream.read(bArr, i, i2);
                if (read == -1) {
                    markPos = 0;
                }
                return read;
            }
        }
    }
}
