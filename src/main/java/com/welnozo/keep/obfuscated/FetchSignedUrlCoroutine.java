/*
 * Builds a time-limited, signed GET URL for a stored file and returns it as a string, or null when
 * configuration is missing or any step throws. The coroutine wrappers invoke and create each make
 * a fresh instance with the same timeout, file name and store before running the body, and run
 * calls the body directly. The body computes an expiry, signs the canonical resource with the
 * access key secret, then puts expiry, key id, signature and an optional security token into the
 * query string.
 */
package com.welnozo.keep.obfuscated;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class FetchSignedUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String fileName;
    public final AssetStore ossProvider;
    public final int timeoutSeconds;

    public FetchSignedUrlCoroutine(int i, String str, AssetStore ossProvider, Continuation continuation) {
        super(2, continuation);
        this.timeoutSeconds = i;
        this.fileName = str;
        this.ossProvider = ossProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a new instance from create, so the fields of this instance are never
        // touched by the call.
        return ((FetchSignedUrlCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // The body never suspends, so callers on an IO dispatcher run it directly.
    public final String run() {
        return (String) invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Copies timeout, file name and store into the new instance and keeps the scope object passed
     * in.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.fileName;
        AssetStore ossProvider = this.ossProvider;
        FetchSignedUrlCoroutine fetchSignedUrlCoroutine = new FetchSignedUrlCoroutine(this.timeoutSeconds, str, ossProvider, continuation);
        fetchSignedUrlCoroutine.scope = obj;
        return fetchSignedUrlCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Without configuration no signing is tried and the result is null.
        if (!ConfigUtils.isConfigured()) {
            return null;
        }
        int i = this.timeoutSeconds;
        String str2 = this.fileName;
        AssetStore ossProvider = this.ossProvider;
        Object result;
        try {
            // Expiry is an absolute Unix time in seconds; for example, at 1,000,000 seconds with
            // timeoutSeconds 3600, Expires becomes "1003600".
            long currentTimeMillis = (System.currentTimeMillis() / 1000) + i;
            String valueOf = String.valueOf(currentTimeMillis);
            // Trims slashes at both ends, so "/a/b.png/" becomes "a/b.png" before encoding, and
            // the path gets exactly one leading slash.
            String trimmedName = StringsKt.trim(str2, new char[]{'/'});
            String str3 = "/" + SignUtils.encodeSegments(trimmedName);
            String trimmedOrEmpty = ConfigUtils.trimmedOrEmpty("ailifu");
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            // A blank token counts as absent; a present one goes into the map used for the
            // canonical resource, so the signature covers it.
            String trimmedOrNull = ConfigUtils.trimmedOrNull();
            if (trimmedOrNull != null) {
                if (StringsKt.isBlank(trimmedOrNull)) {
                    trimmedOrNull = null;
                }
                if (trimmedOrNull != null) {
                    linkedHashMap.put("security-token", trimmedOrNull);
                }
            }
            // The same expiry string goes into both the signed string and the Expires parameter,
            // which keeps them equal.
            String stringToSign = SignUtils.sign(ConfigUtils.accessKeySecret(), SignUtils.stringToSign("GET", null, valueOf, "", SignUtils.canonicalResource(trimmedOrEmpty, trimmedName, linkedHashMap)));
            Pair[] colorPairArr = new Pair[3];
            colorPairArr[0] = new Pair("Expires", valueOf);
            colorPairArr[1] = new Pair("OSSAccessKeyId", ConfigUtils.accessKeyId());
            colorPairArr[2] = new Pair("Signature", stringToSign);
            LinkedHashMap<String, String> mapOf = MapsKt.linkedMapOf(colorPairArr);
            // The token is read again and, when present, also sent as a query parameter, after the
            // three fixed ones in insertion order.
            String trimmedOrNull2 = ConfigUtils.trimmedOrNull();
            if (trimmedOrNull2 != null) {
                if (StringsKt.isBlank(trimmedOrNull2)) {
                    trimmedOrNull2 = null;
                }
                if (trimmedOrNull2 != null) {
                    mapOf.put("security-token", trimmedOrNull2);
                }
            }
            String queryString = SignUtils.toQueryString(mapOf);
            ossProvider.getClass();
            result = "https://" + AssetStore.getHost() + str3 + "?" + queryString;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Any exception thrown while building is caught above and turns into a null result here.
        if (result instanceof kotlin.Result.Failure) {
            return null;
        }
        return result;
    }
}
