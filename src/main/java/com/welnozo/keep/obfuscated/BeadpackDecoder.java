/*
 * Decodes one bead-pack byte array, identified by its object key, into a DecodedEntry that holds
 * the decoded project and a home-page pattern preview. invokeSuspend runs the whole job
 * synchronously. It decodes the pack, builds the preview from the project and caches the rendered
 * preview's bead count and thumbnail. It then wraps the result. Any throwable is turned into a
 * failure, logged under the "OSSPlaza" tag and reported as null. create copies the key and data
 * into a fresh instance per call, and run skips the coroutine machinery entirely.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class BeadpackDecoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] $data;
    public final String $objectKey;
    /**
     * Receives the first argument in create, but invokeSuspend never reads it.
     */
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
        return ((BeadpackDecoder) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // The body never suspends (CPU work), so callers on the Default dispatcher run it directly.
    public final DecodedEntry run() {
        return (DecodedEntry) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String key = this.$objectKey;
        // Rethrows at once if the coroutine was resumed with a failure, before any decoding
        // starts.
        ResultKt.throwOnFailure(result);
        byte[] data = this.$data;
        Object decoded;
        try {
            RenderedBeadPack renderedBeadPack = BeadPackRenderer.decodeBeadPack(key, data, true);
            PixelArtProject project = renderedBeadPack.project;
            HomePatternPreview homePattern = HomePatternPreviews.buildPreview(project, key, project.name);
            PreviewEntry preview = renderedBeadPack.preview;
            // The cache entry is written only after both decoding and preview building succeed, so
            // a failed pack leaves nothing cached.
            BeadPackRenderer.putCachedPreview(homePattern, preview.beadCount, preview.thumbnail, key);
            decoded = new DecodedEntry(key, project, homePattern);
        } catch (Throwable e) {
            // Catching Throwable, not just Exception, means errors from decoding are also caught
            // and reported as a null result rather than escaping to the caller.
            decoded = ResultKt.createFailure(e);
        }
        Throwable error = decoded instanceof Result.Failure ? ((Result.Failure) decoded).exception : null;
        if (error != null) {
            // Only the key's last path segment is logged; for "packs/home/a.bin" that is "a.bin",
            // and a key with no '/' is logged whole.
            String message = "\u9996\u9875 beadpack \u89e3\u7801\u5931\u8d25 key=" + StringsKt.substringAfterLast(key, '/', key) + " " + error.getMessage();
            Log.e("OSSPlaza", message, error);
        }
        // Callers of run must handle null, which is what they get whenever decoding or previewing
        // failed.
        return decoded instanceof Result.Failure ? null : decoded;
    }
}
