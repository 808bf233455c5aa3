package com.welnozo.keep.obfuscated;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ObjectFetchCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final String objectKey;
    public final CallbackSet client;

    public ObjectFetchCoroutine(SuspendContinuation continuation, CallbackSet client, String objectKey) {
        super(2, continuation);
        this.objectKey = objectKey;
        this.client = client;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new ObjectFetchCoroutine(continuation, this.client, this.objectKey);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ObjectFetchCoroutine) create((CoroutineScope2) scope, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
            Utf8CodecUtils.throwIfFailure(result);
            if (!ConfigUtils.isConfigured()) {
                throw new IllegalStateException("");
            }
            String key = StringHelpers.trimChars(new char[0], this.objectKey);
            String joined = CollectionHelpers.joinToString((Iterable) StringHelpers.splitChars(new char[0], key), "/", null, null, UiLambda.StringSetFilter, 30);
            StringBuilder sb = new StringBuilder();
            sb.append("/");
            sb.append(joined);
            String path = sb.toString();
            List items = CallbackSet.items;
            CallbackSet client = this.client;
            String url = StringFormatter.concat("https://", CallbackSet.host(), path);
            Set headerNames = SignUtils.headerNames;
            String date = SignUtils.currentDate();
            LinkedHashMap extraHeaders = new LinkedHashMap();
            String token = ConfigUtils.trimmedOrNull();
            if (token != null) {
                if (TextChecks.isBlank(token)) {
                    token = null;
                }
                if (token != null) {
                    extraHeaders.put("x-oss-security-token", token);
                }
            }
            // Sign the request from the canonical resource, date and extra headers
            String resource = SignUtils.canonicalResource(ConfigUtils.trimmedOrEmpty("ailifu"), key, NoParams.INSTANCE);
            String stringToSign = SignUtils.stringToSign(6, "GET", null, date, SignUtils.canonicalHeaders(extraHeaders), resource);
            String signature = SignUtils.sign(ConfigUtils.trimmedOrEmpty(""), stringToSign);
            Request.Builder newBuilder = new Request.Builder().url(url).get().header("Date", date).header("Authorization", TextJoiner.join("", ConfigUtils.trimmedOrEmpty(""), ":", signature));
            for (Map.Entry entry : (Set<Map.Entry>) extraHeaders.entrySet()) {
                newBuilder.header((String) entry.getKey(), (String) entry.getValue());
            }
            Response response = client.httpClient.newCall(newBuilder.build()).execute();
            byte[] bytes;
            try {
                if (!response.isSuccessful()) {
                    throw new HttpStatusException(response.code());
                }
                ResponseBody body = response.body();
                if (body == null || (bytes = body.bytes()) == null) {
                    throw new IllegalStateException("");
                }
            } catch (Throwable th) {
                RuntimeChecks.closeFinally(response, th);
                throw th;
            }
            RuntimeChecks.closeFinally(response, null);
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
