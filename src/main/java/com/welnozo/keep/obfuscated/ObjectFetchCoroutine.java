/*
 * Downloads one stored object by key as a byte array over a signed HTTP GET. The key is trimmed of
 * slashes and encoded segment by segment into a path on the store's host. A signature over the
 * method, date, canonical headers and canonical resource is computed with the configured secret
 * and sent in an Authorization header, along with an optional security token header. The call runs
 * synchronously on the store's OkHttp client; non-success status codes raise HttpStatusException,
 * and the response is closed on both the success and failure paths.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ObjectFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String objectKey;
    public final AssetStore client;

    public ObjectFetchCoroutine(AssetStore client, String objectKey) {
        this(null, client, objectKey);
    }

    public ObjectFetchCoroutine(Continuation continuation, AssetStore client, String objectKey) {
        super(2, continuation);
        this.objectKey = objectKey;
        this.client = client;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the client and key into a new instance bound to the continuation; the incoming
        // value is ignored.
        return new ObjectFetchCoroutine(continuation, this.client, this.objectKey);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for this continuation and runs its body at once, returning the
        // downloaded bytes.
        return ((ObjectFetchCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // The body never suspends (a blocking call), so callers on an IO dispatcher run it directly.
    public final byte[] run() {
        return (byte[]) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Fails with IllegalStateException when configuration is incomplete, before any
            // network work.
            if (!ConfigUtils.isConfigured()) {
                throw new IllegalStateException("");
            }
            // Stripping leading and trailing slashes makes "/a/b/" and "a/b" produce the same path
            // "/a/b" and the same signed resource.
            String key = StringsKt.trim(this.objectKey, new char[]{'/'});
            String joined = SignUtils.encodeSegments(key);
            StringBuilder sb = new StringBuilder();
            sb.append("/");
            sb.append(joined);
            String path = sb.toString();
            List items = AssetStore.items;
            AssetStore client = this.client;
            String url = "https://" + AssetStore.host() + path;
            Set headerNames = SignUtils.headerNames;
            String date = SignUtils.currentDate();
            LinkedHashMap extraHeaders = new LinkedHashMap();
            // A blank token counts as absent. A non-blank one is both signed through the canonical
            // headers and sent.
            String token = ConfigUtils.trimmedOrNull();
            if (token != null) {
                if (StringsKt.isBlank(token)) {
                    token = null;
                }
                if (token != null) {
                    extraHeaders.put("x-oss-security-token", token);
                }
            }
            // Sign the request from the canonical resource, date and extra headers
            String resource = SignUtils.canonicalResource(ConfigUtils.trimmedOrEmpty("ailifu"), key, Collections.emptyMap());
            // The same date string is signed here and sent in the Date header, so the two must
            // stay identical or the signature will not match.
            String stringToSign = SignUtils.stringToSign("GET", null, date, SignUtils.canonicalHeaders(extraHeaders), resource);
            String signature = SignUtils.sign(ConfigUtils.accessKeySecret(), stringToSign);
            // The header takes the form "OSS " followed by accessKeyId, a colon and the signature;
            // the extra headers are added after it.
            Request.Builder newBuilder = new Request.Builder().url(url).get().header("Date", date).header("Authorization", "OSS " + ConfigUtils.accessKeyId() + ":" + signature);
            for (Map.Entry entry : (Set<Map.Entry>) extraHeaders.entrySet()) {
                newBuilder.header((String) entry.getKey(), (String) entry.getValue());
            }
            // execute blocks the calling thread until the response arrives.
            Response response = client.httpClient.newCall(newBuilder.build()).execute();
            byte[] bytes;
            try {
                // Any failure in this block closes the response with the thrown error attached
                // before rethrowing it.
                if (!response.isSuccessful()) {
                    throw new HttpStatusException(response.code());
                }
                ResponseBody body = response.body();
                // A missing body, or a null from bytes(), which reads the whole body, is treated
                // as an error.
                if (body == null || (bytes = body.bytes()) == null) {
                    throw new IllegalStateException("");
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
            return bytes;
        } catch (Throwable thrown) {
            // Every failure, checked exceptions included, propagates unchanged through sneakyThrow
            // without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
