/*
 * Reads UTF-8 text lines from a file stream through an 8192-byte buffer, with position and limit
 * marking the unread bytes between calls. readLine first looks for a line feed within the buffered
 * bytes and decodes that slice directly. When no line feed is found, it copies the rest into a
 * LineBuffer and refills until one appears. readLine and close both lock on the stream, and close
 * drops the buffer so later reads fail with IOException. End of input throws EOFException, even
 * when the last line has no line feed.
 */
package com.welnozo.keep.obfuscated;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buffer;
    public final Charset charset;
    public final FileInputStream inputStream;
    public int limit;
    public int position;

    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            // A null charset ends in a NullPointerException, since throwing null raises one.
            throw null;
        }
        // Only UTF-8 is accepted, and lines are decoded with this same charset.
        if (!charset.equals(CharsetConstants.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.inputStream) {
            byte[] buf = this.buffer;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.position >= this.limit) {
                int cnt = this.inputStream.read(buf, 0, buf.length);
                if (cnt == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.limit = cnt;
            }
            for (int i = this.position; i != this.limit; i++) {
                if (buf[i] == 10) {
                    // A carriage return right before the line feed is left out of the line.
                    int end;
                    if (i != this.position && buf[i - 1] == 13) {
                        end = i - 1;
                    } else {
                        end = i;
                    }
                    // Example: with "ab\r\n" buffered from position 0, the line feed is at index
                    // 3, end is 2, the line is "ab", and position moves to 4.
                    String res = new String(buf, this.position, end - this.position, this.charset.name());
                    this.position = i + 1;
                    return res;
                }
            }
            LineBuffer out = new LineBuffer(this, (this.limit - this.position) + 80);
            while (true) {
                out.write(buf, this.position, this.limit - this.position);
                // Marks the buffer as empty in case the next read fails.
                this.limit = -1;
                int cnt = this.inputStream.read(buf, 0, buf.length);
                if (cnt == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.limit = cnt;
                for (int i = 0; i != this.limit; i++) {
                    if (buf[i] == 10) {
                        // A line feed at index 0 of the refilled buffer adds nothing; the earlier
                        // chunks already hold the whole line.
                        if (i != this.position) {
                            out.write(buf, this.position, i - this.position);
                        }
                        this.position = i + 1;
                        // The fast path's carriage-return check is not applied here; the bytes
                        // reach LineBuffer exactly as read.
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.inputStream) {
            // A second close does nothing, because the buffer is already null.
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }
}
