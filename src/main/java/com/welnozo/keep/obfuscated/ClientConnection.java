/*
 * Wraps a socket with a random client id, its input and output streams, and a lock that serializes
 * writes. send checks closed, writes the whole array through writeFrom under writeLock, then
 * flushes. writeFrom emits the array in 32 KiB slices. Exceptions from the stream getters in the
 * constructor are rethrown unchanged through sneakyThrow.
 */
package com.welnozo.keep.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class ClientConnection {
    public final InputStream input;
    public final ByteArrayOutputStream buffer;
    public boolean closed;
    public String label;
    public boolean started;
    public final Object writeLock;
    public final UUID clientId;
    public final OutputStream output;
    public final Socket socket;

    public ClientConnection(Socket c) {
        try {
            socket = c;
            UUID uuid = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID(...)");
            clientId = uuid;
            input = c.getInputStream();
            OutputStream outputStream = c.getOutputStream();
            Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
            output = outputStream;
            writeLock = new Object();
            buffer = new ByteArrayOutputStream();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked exceptions such as IOException from the stream getters
            // without wrapping them; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public final void send(byte[] data) throws IOException {
        synchronized (writeLock) {
            if (closed) throw new IOException("client closed");
            writeFrom(0, data);
            output.flush();
        }
    }

    // Writes data from offset on in chunks of 32 KiB, stopping early once the client is closed.
    public final void writeFrom(int offset, byte[] data) throws IOException {
        // closed is checked before each slice, so a close during a send can cut the data short
        // without an exception. An empty array writes nothing, but send still flushes.
        if (!closed && offset < data.length) {
            // Example: for 70000 bytes, slices of 32768, 32768 and 4464 bytes are written at
            // offsets 0, 32768 and 65536, with one recursive call per slice.
            int end = Math.min(offset + 32768, data.length);
            output.write(data, offset, end - offset);
            writeFrom(end, data);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
