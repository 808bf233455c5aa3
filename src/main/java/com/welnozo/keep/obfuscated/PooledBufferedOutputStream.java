/*
 * Bytes collect in the pooled buffer and reach the FileOutputStream only when the buffer fills, on
 * flush or on close. A large write made while the buffer is empty bypasses it. close flushes, then
 * closes the file stream even if flushing threw. It returns the buffer to the pool only when both
 * steps complete without throwing, and the stream must not be written to afterwards.
 */
package com.welnozo.keep.obfuscated;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Buffered file output whose 64 KiB buffer is borrowed from and returned to an array pool.
public final class PooledBufferedOutputStream extends OutputStream {
    public final FileOutputStream out;
    public final ArrayPool3 pool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(FileOutputStream out, ArrayPool3 pool) {
        this.out = out;
        this.pool = pool;
        // All flush decisions compare against buffer.length rather than the requested 64 KiB.
        buffer = (byte[]) pool.get(64 * 1024, byte[].class);
    }

    @Override
    public void write(int single) throws IOException {
        // The byte is stored first and a full buffer is written out at once, so the buffer is
        // never left full between calls.
        buffer[count++] = (byte) single;
        if (count == buffer.length && count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        int remaining = length;
        int copied = 0;
        do {
            int srcPos = offset + copied;
            int room = remaining - copied;
            // With nothing buffered and at least a buffer's worth left, the rest goes straight
            // through. For example, a 100 KiB write to an empty 64 KiB buffer is written in one
            // call.
            if (count == 0 && room >= buffer.length) {
                out.write(data, srcPos, room);
                return;
            }
            // Otherwise as much as fits is copied. For example, with 60 KiB buffered and 10 KiB to
            // write, 4 KiB is copied and the full buffer is written out, then the loop copies the
            // remaining 6 KiB.
            int chunk = Math.min(room, buffer.length - count);
            System.arraycopy(data, srcPos, buffer, count, chunk);
            count += chunk;
            copied += chunk;
            if (count == buffer.length && count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        } while (copied < length);
    }

    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }
        // Clearing the reference prevents a second close from returning the same buffer to the
        // pool twice.
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }
}
