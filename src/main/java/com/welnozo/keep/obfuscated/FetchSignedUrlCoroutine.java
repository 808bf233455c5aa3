package com.welnozo.keep.obfuscated;

import java.util.LinkedHashMap;

public final class FetchSignedUrlCoroutine extends SuspendLambda implements SuspendFunction2 {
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

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchSignedUrlCoroutine) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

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
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        CoroutineHost coroutineHost = (CoroutineHost) this.scope;
        if (!ConfigUtils.isConfigured()) {
            return null;
        }
        int i = this.timeoutSeconds;
        String str2 = this.fileName;
        AssetStore ossProvider = this.ossProvider;
        Object result;
        try {
            long currentTimeMillis = (System.currentTimeMillis() / 1000) + i;
            String valueOf = String.valueOf(currentTimeMillis);
            String trimmedName = StringUtils.trimChars(new char[0], str2);
            String str3 = "/" + ListUtils.joinToString(StringUtils.splitChars(new char[0], trimmedName), "/", null, null, UiLambda.StringSetFilterAlt, 30);
            String trimmedOrEmpty = ConfigUtils.trimmedOrEmpty("ailifu");
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            String trimmedOrNull = ConfigUtils.trimmedOrNull();
            if (trimmedOrNull != null) {
                if (StringsKt.isBlank(trimmedOrNull)) {
                    trimmedOrNull = null;
                }
                if (trimmedOrNull != null) {
                    linkedHashMap.put("security-token", trimmedOrNull);
                }
            }
            String stringToSign = SignUtils.sign(ConfigUtils.trimmedOrEmpty(""), SignUtils.stringToSign(6, "GET", null, valueOf, "", SignUtils.canonicalResource(trimmedOrEmpty, trimmedName, linkedHashMap)));
            ColorPair[] colorPairArr = new ColorPair[3];
            colorPairArr[0] = new ColorPair("Expires", valueOf);
            colorPairArr[1] = new ColorPair("OSSAccessKeyId", ConfigUtils.trimmedOrEmpty(""));
            colorPairArr[2] = new ColorPair("Signature", stringToSign);
            LinkedHashMap<String, String> mapOf = MapUtils.linkedMapOf(colorPairArr);
            String trimmedOrNull2 = ConfigUtils.trimmedOrNull();
            if (trimmedOrNull2 != null) {
                if (StringsKt.isBlank(trimmedOrNull2)) {
                    trimmedOrNull2 = null;
                }
                if (trimmedOrNull2 != null) {
                    mapOf.put("security-token", trimmedOrNull2);
                }
            }
            String queryString = CoroutineUtils.toQueryString(mapOf);
            ossProvider.getClass();
            result = "https://" + AssetStore.getHost() + str3 + "?" + queryString;
        } catch (Throwable th) {
            result = Utf8CodecUtils.wrapFailure(th);
        }
        if (result instanceof Failure) {
            return null;
        }
        return result;
    }
}
