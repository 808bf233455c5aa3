/*
 * Exposes an in-memory ByteBuffer to Android media APIs as a MediaDataSource, serving reads at
 * absolute offsets by repositioning the buffer.
 */
package com.welnozo.keep.obfuscated;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer byteBuffer) {
        super();
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        // Reports the limit, not the capacity, so bytes past the limit are never visible to
        // readers.
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        ByteBuffer byteBuffer = this.buffer;
        // Any offset at or beyond the limit signals end of data with -1.
        if (j >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) j);
        // Reads are clipped to the bytes left after the offset: with limit 100, offset 90 and a
        // request of 20, only 10 are copied and 10 is returned.
        int min = Math.min(i2, byteBuffer.remaining());
        byteBuffer.get(bArr, i, min);
        return min;
    }
}
