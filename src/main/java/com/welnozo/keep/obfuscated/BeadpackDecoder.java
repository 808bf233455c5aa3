package com.welnozo.keep.obfuscated;

import android.util.Log;

public final class BeadpackDecoder extends SuspendLambda implements SuspendFunction {
    public final byte[] $data;
    public final String $objectKey;
    public Object L$0;

    public BeadpackDecoder(String str, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.$objectKey = str;
        this.$data = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BeadpackDecoder beadpackDecoder = new BeadpackDecoder(this.$objectKey, this.$data, continuation);
        beadpackDecoder.L$0 = obj;
        return beadpackDecoder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BeadpackDecoder) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * Decodes one beadpack and stores its preview in the cache. Any failure gives null instead of
     * an exception.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        String key = this.$objectKey;
        StringUtils.throwOnFailure(result);
        byte[] data = this.$data;
        Object decoded;
        try {
            DecodedBeadPack renderedBeadPack = BeadPackRenderer.decodeBeadPack(key, data, true);
            PixelArtProject project = renderedBeadPack.project;
            HomePatternPreview homePattern = HomePatternPreviews.buildPreview(project, key, project.name);
            PreviewEntry preview = renderedBeadPack.preview;
            // The preview is cached before DecodedEntry is built. A later failure would leave the
            // cache entry in place.
            BeadPackRenderer.putCachedPreview(homePattern, preview.beadCount, preview.thumbnail, key);
            decoded = new DecodedEntry(key, project, homePattern);
        } catch (Throwable e) {
            decoded = StringUtils.createFailure(e);
        }
        Throwable error = Results.exceptionOrNull(decoded);
        if (error != null) {
            // Only the part of the key after the last '/' is logged. A key with no '/' is logged
            // whole.
            String message = "\u9996\u9875 beadpack \u89e3\u7801\u5931\u8d25 key=" + StringExtensions.substringAfterLast('/', key, key) + " " + error.getMessage();
            Log.e("OSSPlaza", message, error);
        }
        return decoded instanceof ResultFailure ? null : decoded;
    }
}
