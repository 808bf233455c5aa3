/*
 * Coroutine body that saves a bitmap under a given name and MIME type and yields whether the save
 * worked. It writes through MediaStore on API 29 and later and to the file system on earlier
 * versions. Any exception is logged with the ImageSaveUtils tag and results in false. invoke
 * creates a fresh instance and calls invokeSuspend directly, returning its Boolean.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.welnozo.base.utils.ImageSaveUtils;

public final class SaveImageAction2 extends SuspendLambda implements SuspendFunction2 {
    public final Bitmap $bitmap;
    public final Context $context;
    public final String $mimeType;
    public final String $name;

    public SaveImageAction2(Context context, Bitmap bitmap, String fileName, String mimeType,
                            Continuation sk) {
        super(2, sk);
        this.$context = context;
        this.$bitmap = bitmap;
        this.$name = fileName;
        this.$mimeType = mimeType;
    }

    @Override
    public final Continuation create(Object obj, Continuation sk) {
        String str = this.$name;
        String str2 = this.$mimeType;
        return new SaveImageAction2(this.$context, this.$bitmap, str, str2, sk);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineHost scope = (CoroutineHost) obj;
        Continuation c = (Continuation) obj2;
        SaveImageAction2 saveImageAction2 = (SaveImageAction2) create(scope, c);
        return saveImageAction2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(result);

        String tag = "ImageSaveUtils";
        boolean success = false;
        try {
            // API 29 is Android 10; the MediaStore path is used only from there on.
            boolean usePublicDir = Build.VERSION.SDK_INT >= 29;
            String mimeType = this.$mimeType;
            String name = this.$name;
            Bitmap bitmap = this.$bitmap;
            Context context = this.$context;

            if (usePublicDir) {
                success = ImageSaveUtils.INSTANCE.saveImageToMediaStore(context, bitmap, name, mimeType);
            } else {
                success = ImageSaveUtils.INSTANCE.saveImageToFileSystem(context, bitmap, name, mimeType);
            }
        } catch (Exception e) {
            // Only Exception is caught, so Errors still propagate. The message is logged without
            // the stack trace.
            Log.e(tag, "Save bitmap failed: " + e.getMessage());
        }
        // False covers both a false return from the helper and a thrown exception.
        return success;
    }
}
