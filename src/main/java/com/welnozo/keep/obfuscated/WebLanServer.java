/*
 * Runs a small HTTP and WebSocket server that serves one HTML page, JSON snapshot and catalog
 * bytes from provider callbacks, and WAV files from a map, and that accepts posted state updates.
 * bindAndListen stops any earlier run, binds a port from 8765 upward and starts acceptLoop, which
 * hands every accepted socket to serveClient on ioPool. handleClient reads the request and answers
 * a plain HTTP request with at most one response, after which the connection is closed. A /ws
 * request is upgraded to WebSocket instead, and from then on readFrames parses frames out of the
 * connection's buffer. Outgoing WebSocket traffic is queued on the single-threaded sendExecutor,
 * and stop also runs closeAllClients there. The clients map is shared by all of these threads.
 */
package com.welnozo.keep.obfuscated;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class WebLanServer {
    public Function2 listener;
    public EventCallback onConnect;
    /**
     * Called with a client's id from removeClient, but only for clients that completed the
     * WebSocket upgrade, and from sendBytes after any failed write.
     */
    public EventCallback onClientClosed;
    /**
     * Supplies the bytes for GET /api/snapshot. A missing provider, a null result or an empty
     * result leads to a 503 JSON error.
     */
    public Function0 snapshotProvider;
    /**
     * Supplies the bytes for GET /api/catalog. A missing provider, a null result or an empty
     * result leads to a 404 carrying an empty catalog array.
     */
    public Function0 catalogProvider;
    /**
     * Receives the UTF-8 body of POST /api/stateUpdate. It runs on the client's ioPool thread,
     * before the 200 reply is written.
     */
    public EventCallback onStateUpdate;
    /** Address to listen on; null listens on every address of this device (the LAN page needs that). */
    public InetAddress bindAddress;
    /**
     * Set only after a successful bind; cleared by stop and by a failed bind attempt.
     */
    public ServerSocket serverSocket;
    /**
     * Single thread running acceptLoop. A new one is created on each successful bind, and stop
     * shuts it down and clears the field.
     */
    public ExecutorService acceptExecutor;
    /**
     * Response body for GET / and for GET /index.html.
     */
    public final byte[] indexHtml;
    /**
     * Looked up by the part of the request path after /sounds/, so each key includes the .wav
     * suffix.
     */
    public final LinkedHashMap sounds;
    /**
     * Maps client ids to connections. It is written by ioPool threads, by the send thread and by
     * stop.
     */
    public final ConcurrentHashMap clients;
    /**
     * Set once a port is bound and cleared first thing in stop. The accept loop and each client
     * read loop test it on every pass.
     */
    public final AtomicBoolean running;
    /**
     * Cached pool on which serveClient runs, one task per accepted socket.
     */
    public final ExecutorService ioPool;
    /**
     * Single thread through which WebSocket sends are queued, which keeps them in submission
     * order. stop shuts it down, and bindAndListen creates a fresh one whenever it finds it shut
     * down.
     */
    public ExecutorService sendExecutor;

    /**
     * Only prepares state; nothing listens until bindAndListen is called.
     */
    public WebLanServer(byte[] indexHtml, LinkedHashMap sounds) {
        this.indexHtml = indexHtml;
        this.sounds = sounds;
        this.clients = new ConcurrentHashMap();
        this.running = new AtomicBoolean(false);
        this.ioPool = Executors.newCachedThreadPool();
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new WebLanThreadFactory(1));
        this.sendExecutor = newSingleThreadExecutor;
    }

    /**
     * Sets closed before closing the socket, so handleClient's read loop and forwardExcept both
     * skip this connection. Errors from close are ignored.
     */
    public static void closeClient(ClientConnection clientConnection) {
        clientConnection.closed = true;
        try {
            clientConnection.socket.close();
        } catch (IOException e) {
        }
    }

    /**
     * Maps each header name, trimmed and lower-cased, to its trimmed value. Reading stops at the
     * first empty line, lines without a colon are skipped, and a repeated name keeps its last
     * value. Example: "Content-Length: 12 " becomes content-length mapped to "12".
     */
    public static LinkedHashMap parseHeaders(List list) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            if (line.length() == 0) {
                break;
            }
            // Only the first colon splits the line, so "Host: a:80" keeps a:80 as the value.
            int colon = line.indexOf(':');
            if (colon >= 0) {
                String name = line.substring(0, colon);
                Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                String lowerCase = StringsKt.trim((CharSequence) name).toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String value = line.substring(colon + 1);
                Intrinsics.checkNotNullExpressionValue(value, "substring(...)");
                linkedHashMap.put(lowerCase, StringsKt.trim((CharSequence) value).toString());
            }
        }
        return linkedHashMap;
    }

    /**
     * Restarts the server and returns the bound port. It stops any current listener and clients,
     * makes sure a live send thread exists, then tries ports 8765 through 8769. Only
     * address-in-use failures move on to the next port: a BindException, or a message containing
     * EADDRINUSE in any case. Any other IOException, or a fifth address-in-use failure at 8769, is
     * rethrown unchanged through sneakyThrow.
     */
    public static int bindAndListen(WebLanServer webLanServer) {
        try {
            // stop shuts sendExecutor down, so the check below must come after it, or the new run
            // would have no send thread.
            webLanServer.stop();
            if (webLanServer.sendExecutor.isShutdown()) {
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new WebLanThreadFactory(1));
                Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor(...)");
                webLanServer.sendExecutor = newSingleThreadExecutor;
            }
            // Try up to five consecutive ports when the preferred one is taken.
            int port = 8765;
            IOException lastError = null;
            for (int attempt = 0; attempt < 5; attempt++) {
                ServerSocket serverSocket = new ServerSocket();
                try {
                    // Address reuse is set before bind, where it takes effect. It lets a restart
                    // rebind a port whose earlier connections are still closing.
                    serverSocket.setReuseAddress(true);
                    // A null bindAddress binds the wildcard address on the chosen port.
                    serverSocket.bind(webLanServer.bindAddress != null ? new InetSocketAddress(webLanServer.bindAddress, port) : new InetSocketAddress(port));
                    webLanServer.serverSocket = serverSocket;
                    // running must be true before the accept thread starts, because acceptLoop
                    // exits at once if it reads false.
                    webLanServer.running.set(true);
                    Log.i("WebLan", "listening on port " + port);
                    ExecutorService acceptExecutor = Executors.newSingleThreadExecutor();
                    webLanServer.acceptExecutor = acceptExecutor;
                    if (acceptExecutor != null) {
                        acceptExecutor.execute(() -> webLanServer.acceptLoop(serverSocket));
                    }
                    return port;
                } catch (IOException iOException) {
                    try {
                        serverSocket.close();
                    } catch (IOException closeError) {
                    }
                    webLanServer.serverSocket = null;
                    // Any error other than address-in-use ends the search immediately.
                    if (!(iOException instanceof BindException)) {
                        String message = iOException.getMessage();
                        if (message == null || !StringsKt.contains(message, "EADDRINUSE", true)) {
                            throw iOException;
                        }
                    }
                    // The failure on the fifth attempt, at port 8769, is final.
                    if (attempt >= 4) {
                        throw iOException;
                    }
                    port++;
                    lastError = iOException;
                }
            }
            if (lastError != null) {
                throw lastError;
            }
            throw new IOException("bind failed");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The frame is encoded once on the caller's thread. The broadcast then runs on the send
     * thread, after any sends already queued there.
     */
    public final void sendTextFrame(String str, UUID uuid) {
        byte[] encodeTextFrame = WebSocketFrames.textFrame(str);
        this.sendExecutor.execute(() -> forwardExcept(uuid, encodeTextFrame));
    }

    /**
     * Drains every complete frame currently in the connection's buffer and leaves a trailing
     * partial frame there for the next read. Text messages go to the send thread: an application
     * ping is handed to ClientNotifyTask, and anything else to WebSocketSendTask. A ping frame
     * gets the same ClientNotifyTask, and a close frame removes the client and returns. Frames
     * with any other opcode are consumed and dropped, and parsing continues with the next frame.
     */
    public final void readFrames(ClientConnection clientConnection) {
        while (true) {
            ByteArrayOutputStream byteArrayOutputStream = clientConnection.buffer;
            Intrinsics.checkNotNullParameter(byteArrayOutputStream, "buffer");
            // Parsing works on a copy of the buffered bytes. The buffer itself is rewritten only
            // once a whole frame is present.
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            boolean isPing = false;
            boolean skipped = false;
            // The two fixed header bytes come first, so the payload or the extended length starts
            // at index 2 unless changed below.
            int offset = 2;
            FrameResult frame;
            // Parse one WebSocket frame; INCOMPLETE means more bytes are needed.
            parse:
            {
                if (byteArray.length < 2) {
                    frame = ControlFrame.INCOMPLETE;
                    break parse;
                }
                byte first = byteArray[0];
                byte second = byteArray[1];
                // The low four bits of the first byte give the opcode. The FIN and reserved bits
                // are not read.
                int opcode = first & 0xf;
                boolean masked = (second & 0x80) != 0;
                // In the seven-bit length field, values 0 to 125 are the length itself, 126 means
                // a 16-bit length follows, and 127 means a 64-bit length follows.
                int payloadLength = second & 0x7f;
                if (payloadLength == 126) {
                    if (byteArray.length < 4) {
                        frame = ControlFrame.INCOMPLETE;
                        break parse;
                    }
                    // Big-endian 16-bit length. Example: bytes 0x01 0x00 give 256, and the payload
                    // then starts at index 4, before any mask.
                    payloadLength = (byteArray[2] & 0xff) << 8 | byteArray[3] & 0xff;
                    offset = 4;
                } else if (payloadLength == 127) {
                    if (byteArray.length < 10) {
                        frame = ControlFrame.INCOMPLETE;
                        break parse;
                    }
                    long extendedLength = 0;
                    for (int k = 0; k < 8; k++) {
                        // Builds the 64-bit length big-endian, one byte per step. A set top bit
                        // makes it negative, which the check below rejects.
                        extendedLength = extendedLength << 8 | byteArray[2 + k] & 0xff;
                    }
                    // A length that cannot be held in a single array ends the connection.
                    if (extendedLength < 0 || extendedLength > Integer.MAX_VALUE - 14) {
                        // The buffered bytes are dropped before CLOSE is returned.
                        byteArrayOutputStream.reset();
                        frame = ControlFrame.CLOSE;
                        break parse;
                    }
                    // The cap of Integer.MAX_VALUE - 14 keeps end = offset + payloadLength within
                    // int range, since the header here is at most 10 bytes plus a 4-byte mask.
                    payloadLength = (int) extendedLength;
                    offset = 10;
                }
                int[] mask = new int[4];
                // When the mask bit is clear, no key is read and the payload is used exactly as
                // sent.
                if (masked) {
                    if (byteArray.length < offset + 4) {
                        frame = ControlFrame.INCOMPLETE;
                        break parse;
                    }
                    for (int k = 0; k < 4; k++) {
                        mask[k] = byteArray[offset + k] & 0xff;
                    }
                    offset += 4;
                }
                // end is the index just past the payload. Until the buffer holds that many bytes,
                // the frame stays unparsed.
                int end = offset + payloadLength;
                if (byteArray.length < end) {
                    frame = ControlFrame.INCOMPLETE;
                    break parse;
                }
                // With a whole frame present, the payload is copied out, and the buffer then keeps
                // only the bytes after the frame, so the next pass sees the following frame.
                byte[] payload = new byte[payloadLength];
                System.arraycopy(byteArray, offset, payload, 0, payloadLength);
                byteArrayOutputStream.reset();
                if (end < byteArray.length) {
                    // Writes the byteArray.length - end trailing bytes. Example: 30 buffered bytes
                    // with end = 20 leave 10 bytes for the next frame.
                    byteArrayOutputStream.write(byteArray, end, byteArray.length - offset - payloadLength);
                }
                if (masked) {
                    for (int k = 0; k < payloadLength; k++) {
                        // Byte k is XORed with key byte k mod 4, so key bytes repeat every four
                        // payload bytes.
                        payload[k] ^= mask[k % 4];
                    }
                }
                // Opcode 1 is text, decoded as UTF-8. Opcode 8 is close, and opcode 9 is ping.
                if (opcode == 1) {
                    String text = new String(payload, StandardCharsets.UTF_8);
                    frame = new TextMessage(text);
                } else if (opcode == 8) {
                    frame = ControlFrame.CLOSE;
                } else if (opcode == 9) {
                    frame = ControlFrame.PING;
                } else {
                    // skipped tells the dispatch below to keep parsing rather than return, because
                    // this frame was complete and has already left the buffer.
                    skipped = true;
                    frame = ControlFrame.INCOMPLETE;
                }
            }
            UUID uuid = clientConnection.clientId;
            if (frame instanceof TextMessage) {
                String message = ((TextMessage) frame).message;
                // A cheap substring test runs first, so JSON is parsed only for text that could be
                // an application ping. Text that is not valid JSON counts as not a ping.
                if (StringsKt.contains(message, "ping", false)) {
                    try {
                        isPing = Intrinsics.areEqual(new JSONObject(message).optString("type"), "ping");
                    } catch (Exception e) {
                    }
                }
                if (isPing) {
                    // An application ping is handled by the same task as a ping frame and is never
                    // given to WebSocketSendTask.
                    this.sendExecutor.execute(new ClientNotifyTask(this, uuid, 1));
                    continue;
                }
                // Any other text is queued for WebSocketSendTask on the send thread, in the order
                // the frames arrived.
                this.sendExecutor.execute(new WebSocketSendTask(this, uuid, message, 1));
                continue;
            }
            if (frame.equals(ControlFrame.PING)) {
                this.sendExecutor.execute(new ClientNotifyTask(this, uuid, 1));
                continue;
            }
            if (frame.equals(ControlFrame.CLOSE)) {
                // Setting closed also ends handleClient's read loop. serveClient's finally then
                // closes the socket, and its own removeClient call finds no entry.
                clientConnection.closed = true;
                removeClient(uuid);
                return;
            }
            if (frame.equals(ControlFrame.INCOMPLETE)) {
                // A skipped frame has been consumed, so parsing continues. A truly incomplete
                // frame returns and waits for more bytes.
                if (skipped) {
                    continue;
                }
                return;
            }
        }
    }

    /**
     * Reads from the socket in chunks of up to 256 KiB into the connection's buffer, until the
     * connection is closed, the stream ends or the server stops. Before the upgrade, each read
     * searches the buffer for the blank line that ends the headers, and an incomplete header just
     * waits for more data. After the upgrade, each read is passed to readFrames. Any throwable,
     * checked or not, leaves through sneakyThrow unchanged to serveClient.
     */
    public final void handleClient(ClientConnection clientConnection) throws IOException {
        try {
            Charset charset = Charsets.UTF_8;
            byte[] readBuffer = new byte[262144];
            while (!clientConnection.closed && this.running.get()) {
                // The socket has no read timeout, so this blocks until data arrives, the peer
                // closes, or the socket is closed by another thread.
                int read = clientConnection.input.read(readBuffer);
                if (read < 0) {
                    break;
                }
                if (read != 0) {
                    ByteArrayOutputStream byteArrayOutputStream = clientConnection.buffer;
                    byteArrayOutputStream.write(readBuffer, 0, read);
                    if (clientConnection.started) {
                        readFrames(clientConnection);
                        continue;
                    }
                    UUID uuid = clientConnection.clientId;
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Intrinsics.checkNotNull(byteArray);
                    byte[] separator = "\r\n\r\n".getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(separator, "getBytes(...)");
                    // Look for the end of the HTTP headers.
                    Integer headerEnd = null;
                    // Linear scan for the first CRLF CRLF; headerEnd is the index where it starts.
                    // Example: "GET / HTTP/1.1\r\n\r\n" gives 14.
                    if (separator.length != 0 && byteArray.length >= separator.length) {
                        int last = byteArray.length - separator.length;
                        search:
                        for (int start = 0; start <= last; start++) {
                            for (int k = 0; k < separator.length; k++) {
                                if (byteArray[start + k] != separator[k]) {
                                    continue search;
                                }
                            }
                            headerEnd = start;
                            break;
                        }
                    }
                    // Without a complete header, nothing is answered and the loop goes back to
                    // reading.
                    if (headerEnd != null) {
                        int intValue = headerEnd.intValue();
                        byte[] headerBytes = Arrays.copyOfRange(byteArray, 0, intValue);
                        // The body starts after the four separator bytes. Any bytes past it stay
                        // in the buffer, as a POST body or as early WebSocket frames.
                        int bodyStart = intValue + 4;
                        byteArrayOutputStream.reset();
                        if (bodyStart < byteArray.length) {
                            byteArrayOutputStream.write(byteArray, bodyStart, byteArray.length - bodyStart);
                        }
                        List lines = StringsKt.split(new String(headerBytes, charset), new String[]{"\r\n"}, false, 0);
                        String requestLine = (String) CollectionsKt.firstOrNull(lines);
                        if (requestLine == null) {
                            closeClient(clientConnection);
                        } else {
                            List requestParts = StringsKt.split(requestLine, new String[]{" "}, false, 0);
                            // A request line with fewer than two space-separated parts closes the
                            // connection without any response.
                            if (requestParts.size() < 2) {
                                closeClient(clientConnection);
                            } else {
                                String method = (String) requestParts.get(0);
                                String target = (String) requestParts.get(1);
                                // The query string is cut off, so "/api/snapshot?x=1" is matched
                                // as "/api/snapshot".
                                String path = StringsKt.substringBefore(target, "?", target);
                                if (Intrinsics.areEqual(method, "GET") && (path.equals("/") || path.equals("/index.html"))) {
                                    writeResponse(clientConnection, 200, "text/html; charset=utf-8", this.indexHtml);
                                } else if (Intrinsics.areEqual(method, "GET") && path.equals("/api/snapshot")) {
                                    Function0 snapshotBytesProvider = this.snapshotProvider;
                                    byte[] snapshot = snapshotBytesProvider != null ? (byte[]) snapshotBytesProvider.invoke() : null;
                                    if (snapshot != null && snapshot.length != 0) {
                                        Log.d("WebLan", "http snapshot bytes=" + snapshot.length);
                                        writeResponse(clientConnection, 200, "application/json; charset=utf-8", snapshot);
                                    } else {
                                        byte[] errorBytes = "{\"type\":\"error\",\"message\":\"画布尚未就绪\"}".getBytes(charset);
                                        Intrinsics.checkNotNullExpressionValue(errorBytes, "getBytes(...)");
                                        writeResponse(clientConnection, 503, "application/json; charset=utf-8", errorBytes);
                                    }
                                } else if (Intrinsics.areEqual(method, "GET") && path.equals("/api/catalog")) {
                                    Function0 snapshotBytesProvider2 = this.catalogProvider;
                                    byte[] catalog = snapshotBytesProvider2 != null ? (byte[]) snapshotBytesProvider2.invoke() : null;
                                    if (catalog != null && catalog.length != 0) {
                                        Log.d("WebLan", "http catalog bytes=" + catalog.length);
                                        writeResponse(clientConnection, 200, "application/json; charset=utf-8", catalog);
                                    } else {
                                        byte[] emptyCatalog = "{\"catalog\":[]}".getBytes(charset);
                                        Intrinsics.checkNotNullExpressionValue(emptyCatalog, "getBytes(...)");
                                        writeResponse(clientConnection, 404, "application/json; charset=utf-8", emptyCatalog);
                                    }
                                } else if (Intrinsics.areEqual(method, "POST") && path.equals("/api/stateUpdate")) {
                                    // Headers are parsed from the lines after the request line.
                                    String contentLengthHeader = (String) parseHeaders(CollectionsKt.drop(lines, 1)).get("content-length");
                                    Integer contentLength = contentLengthHeader != null ? StringsKt.toIntOrNull(contentLengthHeader) : null;
                                    // A missing, non-numeric, zero or negative Content-Length gets
                                    // a 400.
                                    if (contentLength != null && contentLength.intValue() > 0) {
                                        // The body may arrive after the headers; keep reading until it is complete.
                                        while (byteArrayOutputStream.size() < contentLength.intValue()) {
                                            int more = clientConnection.input.read(readBuffer);
                                            // If the stream ends before the full body arrives, the
                                            // size check below fails and no response is written.
                                            // The outer loop then reads the end of the stream and
                                            // exits.
                                            if (more < 0) {
                                                break;
                                            }
                                            byteArrayOutputStream.write(readBuffer, 0, more);
                                        }
                                        if (byteArrayOutputStream.size() >= contentLength.intValue()) {
                                            byte[] pending = byteArrayOutputStream.toByteArray();
                                            Intrinsics.checkNotNull(pending);
                                            // The body is exactly the first contentLength bytes.
                                            // Any extra bytes are put back into the buffer.
                                            byte[] body = Arrays.copyOfRange(pending, 0, contentLength.intValue());
                                            byteArrayOutputStream.reset();
                                            if (pending.length > contentLength.intValue()) {
                                                byteArrayOutputStream.write(pending, contentLength.intValue(), pending.length - contentLength.intValue());
                                            }
                                            String bodyText = new String(body, charset);
                                            Log.d("WebLan", "http stateUpdate bytes=" + body.length);
                                            EventCallback stateUpdateCallback = this.onStateUpdate;
                                            if (stateUpdateCallback != null) {
                                                // The callback runs on this client's thread before
                                                // the reply is written, so its duration delays the
                                                // 200 response.
                                                stateUpdateCallback.invoke(bodyText);
                                            }
                                            byte[] okBytes = "{\"ok\":true}".getBytes(charset);
                                            Intrinsics.checkNotNullExpressionValue(okBytes, "getBytes(...)");
                                            writeResponse(clientConnection, 200, "application/json; charset=utf-8", okBytes);
                                        }
                                    } else {
                                        byte[] invalidBody = "{\"error\":\"invalid body\"}".getBytes(charset);
                                        Intrinsics.checkNotNullExpressionValue(invalidBody, "getBytes(...)");
                                        writeResponse(clientConnection, 400, "application/json; charset=utf-8", invalidBody);
                                    }
                                } else if (Intrinsics.areEqual(method, "GET") && StringsKt.startsWith(path, "/sounds/", false) && StringsKt.endsWith(path, ".wav", false)) {
                                    String soundName = StringsKt.substringAfter(path, "/sounds/", path);
                                    // A name containing .. or a slash gets a 404 before the map is
                                    // consulted.
                                    if (StringsKt.contains(soundName, "..", false) || StringsKt.contains(soundName, "/", false)) {
                                        byte[] notFound = "Not Found".getBytes(charset);
                                        Intrinsics.checkNotNullExpressionValue(notFound, "getBytes(...)");
                                        writeResponse(clientConnection, 404, "text/plain", notFound);
                                    } else {
                                        // A missing or empty entry in sounds also gets a 404.
                                        byte[] sound = (byte[]) this.sounds.get(soundName);
                                        if (sound != null && sound.length != 0) {
                                            writeResponse(clientConnection, 200, "audio/wav", sound);
                                        } else {
                                            byte[] notFound = "Not Found".getBytes(charset);
                                            Intrinsics.checkNotNullExpressionValue(notFound, "getBytes(...)");
                                            writeResponse(clientConnection, 404, "text/plain", notFound);
                                        }
                                    }
                                } else if (Intrinsics.areEqual(method, "GET") && (path.equals("/ws") || path.equals("/ws/"))) {
                                    String webSocketKey = (String) parseHeaders(CollectionsKt.drop(lines, 1)).get("sec-websocket-key");
                                    if (webSocketKey == null) {
                                        byte[] badRequest = "Bad Request".getBytes(charset);
                                        Intrinsics.checkNotNullExpressionValue(badRequest, "getBytes(...)");
                                        writeResponse(clientConnection, 400, "text/plain", badRequest);
                                    } else {
                                        // Sec-WebSocket-Accept is the Base64 SHA-1 of the key plus the protocol GUID.
                                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                                        String concat = webSocketKey.concat("258EAFA5-E914-47DA-95CA-C5AB0DC85B11");
                                        Charset utf8 = StandardCharsets.UTF_8;
                                        Intrinsics.checkNotNullExpressionValue(utf8, "UTF_8");
                                        byte[] keyBytes = concat.getBytes(utf8);
                                        Intrinsics.checkNotNullExpressionValue(keyBytes, "getBytes(...)");
                                        String encodeToString = Base64.encodeToString(messageDigest.digest(keyBytes), 2);
                                        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
                                        String acceptLine = "Sec-WebSocket-Accept: ".concat(encodeToString).concat("\r\n\r\n");
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("HTTP/1.1 101 Switching Protocols\r\n");
                                        sb.append("Upgrade: websocket\r\n");
                                        sb.append("Connection: Upgrade\r\n");
                                        sb.append(acceptLine);
                                        String handshake = sb.toString();
                                        Intrinsics.checkNotNullExpressionValue(handshake, "toString(...)");
                                        InetAddress inetAddress = clientConnection.socket.getInetAddress();
                                        // The label is the peer's address text, or null when the
                                        // socket reports no address.
                                        clientConnection.label = inetAddress != null ? inetAddress.getHostAddress() : null;
                                        try {
                                            byte[] handshakeBytes = handshake.getBytes(charset);
                                            Intrinsics.checkNotNullExpressionValue(handshakeBytes, "getBytes(...)");
                                            // started is set only after this write, so
                                            // forwardExcept cannot send a frame to this client
                                            // ahead of the 101 reply.
                                            clientConnection.send(handshakeBytes);
                                        } catch (IOException e) {
                                            Log.w("WebLan", "websocket handshake failed: " + e.getMessage());
                                            closeClient(clientConnection);
                                            this.clients.remove(uuid);
                                            // On failure the client is dropped without
                                            // onClientClosed, because started is still false.
                                            // Because closed is now set, the continue ends the
                                            // read loop.
                                            continue;
                                        }
                                        clientConnection.started = true;
                                        // Bytes that followed the handshake headers are already
                                        // WebSocket frames, so they are parsed at once instead of
                                        // waiting for the next read.
                                        boolean hasPending = byteArrayOutputStream.size() > 0;
                                        this.sendExecutor.execute(new ClientNotifyTask(this, uuid, 0));
                                        if (hasPending) {
                                            readFrames(clientConnection);
                                        }
                                    }
                                } else {
                                    byte[] notFound = "Not Found".getBytes(charset);
                                    Intrinsics.checkNotNullExpressionValue(notFound, "getBytes(...)");
                                    writeResponse(clientConnection, 404, "text/plain", notFound);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked exceptions that this
            // method does not declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls onClientClosed only if the id was still present and the client had completed the
     * WebSocket upgrade. A second call for the same id does nothing, because the entry is already
     * gone.
     */
    public final void removeClient(UUID uuid) {
        ClientConnection clientConnection = (ClientConnection) this.clients.remove(uuid);
        if (clientConnection == null) {
            return;
        }
        if (!clientConnection.started) {
            return;
        }
        EventCallback closedCallback = this.onClientClosed;
        if (closedCallback != null) {
            closedCallback.invoke(uuid);
        }
    }

    /**
     * Writes one HTTP/1.1 response with Content-Length, Connection: close and Cache-Control:
     * no-store. It then closes the socket and drops the client in every case, so a plain HTTP
     * connection answers a single request. Write errors are ignored. The entry is removed
     * directly, not through removeClient, so onClientClosed is not called.
     */
    public final void writeResponse(ClientConnection clientConnection, int status, String contentType, byte[] body) {
        String statusLine = "HTTP/1.1 " + status + " OK\r\n";
        String contentTypeLine = "Content-Type: " + contentType + "\r\n";
        StringBuilder sb = new StringBuilder();
        sb.append(statusLine);
        sb.append(contentTypeLine);
        sb.append("Content-Length: " + body.length + "\r\n");
        sb.append("Connection: close\r\n");
        sb.append("Cache-Control: no-store\r\n\r\n");
        String header = sb.toString();
        Intrinsics.checkNotNullExpressionValue(header, "toString(...)");
        try {
            byte[] bytes = header.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            clientConnection.send(bytes);
            clientConnection.send(body);
        } catch (IOException e) {
        }
        closeClient(clientConnection);
        this.clients.remove(clientConnection.clientId);
    }

    /**
     * Queues text for one client on the send thread through WebSocketSendTask. A null target is
     * rejected here on the caller's thread.
     */
    public final void sendMessage(String str, UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "to");
        this.sendExecutor.execute(new WebSocketSendTask(this, uuid, str, 0));
    }

    /**
     * Writes raw bytes to one client. If the write fails, the client is closed, removed and
     * reported through onClientClosed, whether or not it had completed the upgrade.
     */
    public final void sendBytes(ClientConnection clientConnection, byte[] bytes) {
        try {
            clientConnection.send(bytes);
        } catch (IOException e) {
            int length = bytes.length;
            String message = e.getMessage();
            UUID uuid = clientConnection.clientId;
            Log.w("WebLan", "send failed client=" + uuid + " bytes=" + length + ": " + message);
            clientConnection.closed = true;
            closeClient(clientConnection);
            this.clients.remove(uuid);
            EventCallback closedCallback = this.onClientClosed;
            if (closedCallback != null) {
                closedCallback.invoke(uuid);
            }
        }
    }

    /**
     * Clears running first so the accept and read loops stop. It then runs closeAllClients on the
     * send thread and waits for it, so close frames go out after any sends already queued. If that
     * fails, clients are closed from the calling thread without close frames. Afterwards it shuts
     * down the send thread, closes the listening socket and shuts down the accept thread.
     */
    public final void stop() {
        this.running.set(false);
        ExecutorService executorService = this.sendExecutor;
        if (!executorService.isShutdown()) {
            try {
                executorService.submit(this::closeAllClients).get();
            } catch (Exception e) {
                ConcurrentHashMap concurrentHashMap = this.clients;
                Iterator it = concurrentHashMap.values().iterator();
                while (it.hasNext()) {
                    ClientConnection clientConnection = (ClientConnection) it.next();
                    Intrinsics.checkNotNull(clientConnection);
                    closeClient(clientConnection);
                }
                concurrentHashMap.clear();
            }
            // shutdownNow drops any tasks still queued, so sends queued after closeAllClients
            // never run.
            executorService.shutdownNow();
        }
        try {
            ServerSocket serverSocket = this.serverSocket;
            if (serverSocket != null) {
                // Closing the listening socket makes a blocked accept throw. acceptLoop then
                // returns without logging, because running is already false.
                serverSocket.close();
            }
        } catch (IOException e2) {
        }
        this.serverSocket = null;
        ExecutorService executorService2 = this.acceptExecutor;
        if (executorService2 != null) {
            executorService2.shutdownNow();
        }
        this.acceptExecutor = null;
    }

    /** Accept loop on acceptExecutor. It runs until running is cleared or accept throws. */
    public final void acceptLoop(ServerSocket serverSocket) {
        while (this.running.get()) {
            try {
                // Blocks until a client connects or the server socket is closed.
                Socket socketAccepted = serverSocket.accept();
                try {
                    // Disables Nagle batching, enables keepalive, and sets a read timeout of 0,
                    // which blocks without limit. A failure here is only logged, and the socket is
                    // still served.
                    socketAccepted.setTcpNoDelay(true);
                    socketAccepted.setKeepAlive(true);
                    socketAccepted.setSoTimeout(0);
                } catch (IOException e2) {
                    Log.w("WebLan", "socket configure failed: " + e2.getMessage());
                }
                // Each client runs on ioPool, so one slow client never blocks further accepts.
                this.ioPool.execute(() -> serveClient(socketAccepted));
            } catch (IOException e) {
                // Once running is false, the accept failure is expected during shutdown and is not
                // logged. The loop ends either way.
                if (this.running.get()) {
                    Log.w("WebLan", "accept failed");
                }
                return;
            }
        }
    }

    /**
     * Serves one accepted socket. The client is registered in clients before it is handled, so
     * removeClient in finally always has an entry to drop.
     */
    public final void serveClient(Socket socket) {
        ClientConnection clientConnection = new ClientConnection(socket);
        UUID clientId = clientConnection.clientId;
        this.clients.put(clientId, clientConnection);
        // An IOException counts as a normal end of the client's read loop and is logged at debug
        // level only.
        try {
            handleClient(clientConnection);
        } catch (IOException e) {
            Log.d("WebLan", "client read ended " + clientId + ": " + e.getMessage());
        } finally {
            Log.d("WebLan", "client disconnected " + clientId + " websocket=" + clientConnection.started + " closed=" + clientConnection.closed);
            // The socket is closed first, then the client is removed. removeClient reports
            // onClientClosed only for upgraded clients, and does nothing for a client already
            // removed by writeResponse or by a close frame.
            closeClient(clientConnection);
            removeClient(clientId);
        }
    }

    /** Sends frame to every started, open client except the sender; a null sender reaches all. */
    public final void forwardExcept(UUID sender, byte[] frame) {
        // The concurrent map's iterator does not throw when entries change during the loop. This
        // matters because sendBytes may remove the entry being visited, and clients added or
        // removed meanwhile may or may not be seen.
        Iterator it = this.clients.entrySet().iterator();
        while (it.hasNext()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            UUID uuid = (UUID) entry.getKey();
            ClientConnection connection = (ClientConnection) entry.getValue();
            if (connection.started && !connection.closed && !Intrinsics.areEqual(uuid, sender)) {
                sendBytes(connection, frame);
            }
        }
    }

    /** Every client is closed, started or not, and then the map is cleared. */
    public final void closeAllClients() {
        for (Object value : this.clients.values()) {
            ClientConnection clientConnection = (ClientConnection) value;
            if (clientConnection.started) {
                // Only started clients get a close frame first.
                try {
                    // 0x88: close frame with an empty payload.
                    ByteArrayOutputStream closeFrame = new ByteArrayOutputStream();
                    closeFrame.write(136);
                    WebSocketFrames.writeLength(closeFrame, 0);
                    // The frame is written directly, because when stop calls this method it is
                    // already running on the send thread.
                    clientConnection.send(closeFrame.toByteArray());
                } catch (IOException ioException) {
                    // The client is closed below either way.
                }
            }
            closeClient(clientConnection);
        }
        // The map is cleared after the loop, so clients added while the loop runs are dropped from
        // the map without being closed here.
        this.clients.clear();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type variable T is unchecked and does nothing at runtime, so the
        // original throwable leaves unchanged. The RuntimeException return type only lets callers
        // write "throw sneakyThrow(...)"; this method never returns normally.
        throw (T) thrown;
    }
}
