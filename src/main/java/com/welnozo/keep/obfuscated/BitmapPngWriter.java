/*
 * Writes a bitmap as a full-quality PNG to a path held by a CollabRepo, then deletes that repo's
 * file, as a coroutine body. invoke builds a fresh copy through create with the given continuation
 * and runs invokeSuspend at once. No step suspends, so each run finishes in that single call.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

public final class BitmapPngWriter extends SuspendLambda implements SuspendFunction2 {
    public final Bitmap bitmap;
    public final CollabRepo target;

    public BitmapPngWriter(Bitmap bitmap, CollabRepo collabRepo, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.target = collabRepo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapPngWriter(this.bitmap, this.target, continuation);
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapPngWriter) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            UnitValue unitValue = UnitValue.INSTANCE;
            Bitmap bitmap = this.bitmap;
            // A null bitmap ends the run with Unit: nothing is written and the file is not
            // deleted.
            if (bitmap == null) {
                return unitValue;
            }
            CollabRepo collabRepo = this.target;
            FileOutputStream outputStream = new FileOutputStream(collabRepo.path);
            try {
                // Any Throwable from compress closes the stream with that error attached and
                // rethrows it, so the delete below is skipped when writing fails.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (Throwable e) {
                Intrinsics.closeFinally(outputStream, e);
                throw e;
            }
            Intrinsics.closeFinally(outputStream, null);
            // Runs only after the PNG was written and the stream closed; path and file are
            // separate fields, so the deleted file is not the one just written unless both name
            // the same place.
            collabRepo.file.delete();
            return unitValue;
        } catch (Throwable throwable) {
            // Lets checked exceptions such as a FileNotFoundException from the stream constructor
            // leave invokeSuspend, which declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
