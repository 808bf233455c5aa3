/*
 * Coroutine body for the import preview screen that calls BitmapUtilsKt.loadFromUri with the
 * activity and Uri and returns whatever that call returns as the coroutine's value. create binds
 * the same activity and Uri to each new instance, and invoke runs the body at once.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;

import com.welnozo.keep.activity.ImportPreviewActivity;

public final class ImportPreviewLoader extends SuspendLambda implements SuspendFunction2 {
    public final ImportPreviewActivity activity;
    public final Uri uri;

    public ImportPreviewLoader(ImportPreviewActivity importPreviewActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = importPreviewActivity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportPreviewLoader(this.activity, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImportPreviewLoader) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        // The body contains no suspension point, so the load runs to completion on whatever thread
        // resumes this coroutine.
        return BitmapUtilsKt.loadFromUri(this.activity, this.uri);
    }
}
