package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Coroutine that saves each bitmap as a PNG. It returns a result holding the per-bitmap save
 * values, or the failure.
 */
public final class SaveImagesAction extends SuspendLambda implements SuspendFunction2 {
    public final List bitmaps;
    public final String baseName;
    public final Context context;
    public Object L$0;

    public SaveImagesAction(List list, String baseName, Context context, Continuation continuation) {
        super(2, continuation);
        this.bitmaps = list;
        this.baseName = baseName;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure.
        Utf8CodecUtils.throwIfFailure(object);
        CoroutineHost coroutineHost = (CoroutineHost) this.L$0;
        List list = this.bitmaps;
        String baseName = this.baseName;
        Object result;
        try {
            // An empty list fails here. The exception is caught below and returned as a failure
            // result, not thrown to the caller.
            if (((Collection) list).isEmpty()) {
                throw new IllegalArgumentException("\u6ca1\u6709\u53ef\u4fdd\u5b58\u7684\u56fe\u7247");
            }
            String safeName = BeadPaletteUtils.sanitizeFileName(baseName);
            Iterable iterable = (Iterable) list;
            ArrayList savedItems = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
            int index = 0;
            for (Object item : iterable) {
                // Numbering starts at 1: three bitmaps under "cat" give cat_1.png, cat_2.png and
                // cat_3.png, while a single bitmap gives cat.png.
                int position = index + 1;
                // Guards against the index wrapping past Int.MAX_VALUE.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                Bitmap bitmap = (Bitmap) item;
                String fileName;
                if (list.size() == 1) {
                    fileName = safeName.concat(".png");
                } else {
                    fileName = safeName + "_" + position + ".png";
                }
                // API 29 and up saves through MediaStore; older versions write to the Pictures
                // directory.
                savedItems.add(Build.VERSION.SDK_INT >= 29 ? BeadPaletteUtils.saveBitmapToMediaStore(this.context, bitmap, fileName) : BeadPaletteUtils.saveBitmapToPictures(this.context, bitmap, fileName));
                index = position;
            }
            result = savedItems;
        } catch (Throwable throwable) {
            result = Utf8CodecUtils.wrapFailure(throwable);
        }
        Throwable throwable = ResultChecker.exceptionOrNull(result);
        if (throwable != null) {
            String message = throwable.getMessage();
            // A null message is treated as empty, so neither pattern matches and the original
            // failure is kept.
            if (message == null) {
                message = "";
            }
            // Translate common storage failures into user-facing messages
            if (StringUtils.contains(message, "Unknown URL", true)) {
                throwable = new IllegalStateException("\u65e0\u6cd5\u5199\u5165\u76f8\u518c\uff0c\u8bf7\u68c0\u67e5\u5b58\u50a8\u6743\u9650\u6216\u7a0d\u540e\u91cd\u8bd5", throwable);
            } else if (StringUtils.contains(message, "Permission", true) || StringUtils.contains(message, "EACCES", true)) {
                throwable = new IllegalStateException("\u6ca1\u6709\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u8bbf\u95ee\u5b58\u50a8\u7a7a\u95f4", throwable);
            }
            result = Utf8CodecUtils.wrapFailure(throwable);
        }
        return new ResultChecker(result);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        Context context = this.context;
        SaveImagesAction saveImagesAction = new SaveImagesAction(this.bitmaps, this.baseName, context, continuation);
        // L$0 carries the coroutine host handed to create.
        saveImagesAction.L$0 = object;
        return saveImagesAction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every invoke builds a new instance, so no state carries over between runs.
        return ((SaveImagesAction) this.create((CoroutineHost) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
