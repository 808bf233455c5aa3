/*
 * Collects static one-line wrappers over Android view inspection, content resolver, graphics and
 * service binding calls. The mapX methods register a named attribute with a PropertyMapper and
 * return the id the mapper assigns. A caller keeps that id to report the property's value later.
 * The remaining methods forward their arguments, adding a fixed MIME type, color or flag value
 * where one is needed.
 */
package com.welnozo.keep.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.inspector.PropertyMapper;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;
import java.util.function.IntFunction;

public abstract class ViewHelpers {
    public static int mapCheckMarkTint(PropertyMapper mapper, int id) {
        // The name must match the attribute the inspector reports, and id is that attribute's
        // resource id.
        return mapper.mapObject("checkMarkTint", id);
    }

    public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle opts) throws FileNotFoundException {
        // The provider must supply the uri as some image type, or FileNotFoundException is thrown;
        // no cancellation signal is passed, so the open cannot be cancelled.
        return contentResolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static int mapCheckMarkTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTintMode", id);
    }

    public static void doNothing() {
    }

    public static void drawColorWithBlendMode(Canvas canvas, BlendMode mode) {
        // Color 0 is fully transparent, so the effect depends only on the blend mode;
        // BlendMode.CLEAR, for example, wipes the canvas.
        canvas.drawColor(0, mode);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent service, Executor executor, BoundServiceConnection conn) {
        // The flag value 4225 is passed unchanged, the callbacks of conn run on executor, and the
        // result says whether the bind was started.
        return context.bindService(service, 4225, executor, conn);
    }

    public static int mapTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("tint", id);
    }

    public static int mapTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("tintMode", id);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int id) {
        // mapInt registers the attribute as a plain integer, unlike the mapObject calls used for
        // the tint attributes.
        return mapper.mapInt("autoSizeMaxTextSize", id);
    }

    public static int mapAutoSizeTextType(PropertyMapper mapper, int id, IntFunction enumLookup) {
        // enumLookup turns a stored int into the name the inspector shows for it.
        return mapper.mapIntEnum("autoSizeTextType", id, enumLookup);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMinTextSize", id);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeStepGranularity", id);
    }

    public static int mapButtonTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTint", id);
    }

    public static int mapButtonTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTintMode", id);
    }
}
