/*
 * Stand-in for the remote object store (an Aliyun-OSS-style bucket) and the remote config JSON,
 * for tests on this machine only. It serves the files of one folder over https on 127.0.0.1:
 * GET /<key> (or /<bucket>/<key>) returns the file, GET /?prefix=&delimiter=&marker=&max-keys= returns a
 * ListBucketResult page. Every request must carry the store's HMAC-SHA1 signature (header
 * "Authorization: OSS <id>:<sig>" with Date, or the signed-URL query OSSAccessKeyId/Expires/
 * Signature), checked the way the store does; a bad or missing one gets 403. PUT /<key> (PutObject,
 * signed the same way) writes the request body to that file under the folder. Files under the
 * public prefixes (the remote config JSON) are served without a signature, as public-read.
 * The https key pair is made at start with the JDK's keytool; trustStorePath() is the matching
 * truststore for the test JVM. startPlain() adds a plain-http listener for the store SDK
 * (OssDownloader), which refuses https to an IP endpoint.
 */
package com.welnozo.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ObjectStoreServer {
    public static final String STORE_PASSWORD = "standin";

    // Sub-resources that take part in the signed resource (list parameters do not).
    private static final List<String> SUB_RESOURCES = Arrays.asList("acl", "security-token", "response-content-type", "response-content-disposition");

    private final File root;
    private final String bucket;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final List<String> publicPrefixes;
    private HttpsServer server;
    private HttpServer plainServer;
    private File trustStore;
    /** The most keys one list page holds (the store's cap is 1000); tests lower it to see paging. */
    public volatile int maxPageSize = 1000;
    public volatile int requestCount;
    public volatile int rejectedCount;
    /** The keys of the objects served, in order, so a test can tell what a screen fetched. */
    public final List<String> servedKeys = new java.util.concurrent.CopyOnWriteArrayList<>();

    public ObjectStoreServer(File root, String bucket, String accessKeyId, String accessKeySecret, String... publicPrefixes) {
        this.root = root;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.publicPrefixes = Arrays.asList(publicPrefixes);
    }

    /** Starts on 127.0.0.1 at a free port; returns "127.0.0.1:<port>". */
    public String start() throws Exception {
        // The build makes one key pair for the whole test JVM (welnozo.standin.keystore, with the JVM's
        // javax.net.ssl.trustStore trusting it from the start: a JVM reads its default trust store once).
        String made = System.getProperty("welnozo.standin.keystore", "");
        File dir = made.isEmpty() ? Files.createTempDirectory("objectstore-tls").toFile() : new File(made).getParentFile();
        File keyStore = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        trustStore = new File(dir, "trust.p12");
        if (made.isEmpty()) keytool("-genkeypair", "-alias", "store", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        if (made.isEmpty()) keytool("-exportcert", "-alias", "store", "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD,
                "-file", cert.getPath());
        if (made.isEmpty()) keytool("-importcert", "-noprompt", "-alias", "store", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trustStore.getPath(), "-storepass", STORE_PASSWORD);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The same store over plain http on another free port; returns "127.0.0.1:<port>". */
    public String startPlain() throws IOException {
        plainServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plainServer.createContext("/", this::handle);
        plainServer.start();
        return "127.0.0.1:" + plainServer.getAddress().getPort();
    }

    public String trustStorePath() {
        return trustStore.getPath();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (plainServer != null) plainServer.stop(0);
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        requestCount++;
        try {
            String path = exchange.getRequestURI().getPath();
            String key = path.startsWith("/") ? path.substring(1) : path;
            // Path-style requests (/<bucket>/<key>, what the store SDK sends to an IP endpoint) name
            // the bucket first.
            if (key.equals(bucket) || key.startsWith(bucket + "/")) {
                key = key.length() == bucket.length() ? "" : key.substring(bucket.length() + 1);
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("PUT".equals(exchange.getRequestMethod())) {
                put(exchange, key, query);
                return;
            }
            // Only GET and PUT are served: HEAD, which the store answers with an object's
            // metadata, and DELETE get 405 here.
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            if (!isPublic(key) && !signatureValid(exchange, key, query)) {
                rejectedCount++;
                // A request with no signature gets SignatureDoesNotMatch here too, where the store
                // answers an anonymous read of a private object with AccessDenied.
                send(exchange, 403, "application/xml", error("SignatureDoesNotMatch"));
                return;
            }
            if (key.isEmpty()) {
                send(exchange, 200, "application/xml", list(query).getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(root, key);
            if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                send(exchange, 404, "application/xml", error("NoSuchKey"));
                return;
            }
            servedKeys.add(key);
            // The reply carries no ETag or Last-Modified header and ignores a Range header, where
            // the store sends both headers and answers a range with 206 and just that slice.
            send(exchange, 200, contentType(key), Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // PutObject: always signed (public prefixes are read-only); the body becomes the file <root>/<key>.
    private void put(HttpExchange exchange, String key, Map<String, String> query) throws Exception {
        File file = new File(root, key);
        if (key.isEmpty() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            send(exchange, 400, "application/xml", error("InvalidObjectName"));
            return;
        }
        if (!signatureValid(exchange, key, query)) {
            rejectedCount++;
            send(exchange, 403, "application/xml", error("SignatureDoesNotMatch"));
            return;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        file.getParentFile().mkdirs();
        // The body is stored without checking it against Content-MD5, which the store refuses on a
        // mismatch with InvalidDigest.
        Files.write(file.toPath(), body);
        // The store's PutObject reply carries the object's ETag; this one sends no such header.
        send(exchange, 200, "application/xml", new byte[0]);
    }

    private boolean isPublic(String key) {
        for (String prefix : publicPrefixes) {
            if (!key.isEmpty() && key.startsWith(prefix)) return true;
        }
        return false;
    }

    // Rebuilds the string the client signed: verb, Content-MD5, Content-Type, Date (or Expires),
    // the x-oss- headers and /bucket/key with its sub-resources.
    private boolean signatureValid(HttpExchange exchange, String key, Map<String, String> query) throws Exception {
        String given;
        String id;
        String dateOrExpires;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("OSS ") && authorization.indexOf(':') > 4) {
            id = authorization.substring(4, authorization.lastIndexOf(':'));
            given = authorization.substring(authorization.lastIndexOf(':') + 1);
            dateOrExpires = exchange.getRequestHeaders().getFirst("Date");
        } else if (query.containsKey("Signature")) {
            id = query.get("OSSAccessKeyId");
            given = query.get("Signature");
            dateOrExpires = query.get("Expires");
            if (dateOrExpires == null || Long.parseLong(dateOrExpires) < System.currentTimeMillis() / 1000) return false;
        } else {
            return false;
        }
        // The Date header is only signed, never compared with the clock; the store refuses a Date
        // more than 15 minutes off with RequestTimeTooSkewed.
        if (dateOrExpires == null || !accessKeyId.equals(id)) return false;
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) ossHeaders.put(name, header.getValue().get(0).trim());
        }
        StringBuilder canonicalHeaders = new StringBuilder();
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            canonicalHeaders.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        StringBuilder resource = new StringBuilder("/").append(bucket).append('/').append(key);
        TreeMap<String, String> subResources = new TreeMap<>();
        for (Map.Entry<String, String> param : query.entrySet()) {
            if (SUB_RESOURCES.contains(param.getKey())) subResources.put(param.getKey(), param.getValue());
        }
        char separator = '?';
        for (Map.Entry<String, String> param : subResources.entrySet()) {
            resource.append(separator).append(param.getKey());
            if (param.getValue() != null && !param.getValue().isEmpty()) resource.append('=').append(param.getValue());
            separator = '&';
        }
        String md5 = exchange.getRequestHeaders().getFirst("Content-MD5");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String stringToSign = exchange.getRequestMethod() + "\n" + (md5 == null ? "" : md5) + "\n"
                + (type == null ? "" : type) + "\n" + dateOrExpires + "\n" + canonicalHeaders + resource;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
        return expected.equals(given);
    }

    // One ListObjects page over the folder's files, keys in byte order, as the store pages them.
    private String list(Map<String, String> query) throws IOException {
        String prefix = query.getOrDefault("prefix", "");
        String delimiter = query.getOrDefault("delimiter", "");
        String marker = query.getOrDefault("marker", "");
        int maxKeys = Math.min(maxPageSize, Integer.parseInt(query.getOrDefault("max-keys", "100")));
        TreeSet<String> keys = new TreeSet<>();
        collect(root, "", keys);
        List<String> contents = new ArrayList<>();
        TreeSet<String> prefixes = new TreeSet<>();
        boolean truncated = false;
        String last = null;
        for (String key : keys) {
            if (!key.startsWith(prefix) || key.compareTo(marker) <= 0) continue;
            String entry = key;
            boolean folder = false;
            if (!delimiter.isEmpty()) {
                int cut = key.indexOf(delimiter, prefix.length());
                if (cut >= 0) {
                    entry = key.substring(0, cut + delimiter.length());
                    folder = true;
                    if (prefixes.contains(entry) || entry.compareTo(marker) <= 0) continue;
                }
            }
            if (contents.size() + prefixes.size() >= maxKeys) {
                truncated = true;
                break;
            }
            if (folder) prefixes.add(entry); else contents.add(entry);
            last = entry;
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>");
        xml.append("<Name>").append(escape(bucket)).append("</Name><Prefix>").append(escape(prefix))
                .append("</Prefix><Marker>").append(escape(marker)).append("</Marker><MaxKeys>").append(maxKeys)
                .append("</MaxKeys><Delimiter>").append(escape(delimiter)).append("</Delimiter><IsTruncated>")
                .append(truncated).append("</IsTruncated>");
        if (truncated && last != null) xml.append("<NextMarker>").append(escape(last)).append("</NextMarker>");
        for (String key : contents) {
            File file = new File(root, key);
            // Each Contents entry carries only Key, LastModified and Size; the store's also has
            // ETag, Type, StorageClass and Owner.
            xml.append("<Contents><Key>").append(escape(key)).append("</Key><LastModified>")
                    .append(iso.format(new Date(file.lastModified()))).append("</LastModified><Size>")
                    .append(file.length()).append("</Size></Contents>");
        }
        for (String folder : prefixes) {
            xml.append("<CommonPrefixes><Prefix>").append(escape(folder)).append("</Prefix></CommonPrefixes>");
        }
        return xml.append("</ListBucketResult>").toString();
    }

    private static void collect(File dir, String base, TreeSet<String> keys) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, base + child.getName() + "/", keys);
            else keys.add(base + child.getName());
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(name, value);
        }
        return query;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The store's error body also has Message, RequestId and HostId; this one has only the code.
     */
    private static byte[] error(String code) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String key) {
        if (key.endsWith(".json")) return "application/json";
        if (key.endsWith(".html")) return "text/html; charset=utf-8";
        if (key.endsWith(".jpg")) return "image/jpeg";
        if (key.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
