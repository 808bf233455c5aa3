/*
 * ImageOptions holds the settings for one image request in final fields: context, bitmap format,
 * color space, transformations, four cache policies, three flags, a disk cache key, headers,
 * parameters and extras. The constructor stores each argument as it is given. equals compares the
 * settings field by field, and hashCode folds the same settings into one int.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;

import okhttp3.Headers;

public final class ImageOptions {
    public final Context context;
    public final Bitmap.Config config;
    public final ColorSpace colorSpace;
    public final CoilDefaults transformations;
    public final CachePolicy2 diskCachePolicy;
    public final boolean allowConversionToBitmap;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final String diskCacheKey;
    public final Headers headers;
    public final RequestParameters parameters;
    public final Tags extras;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy networkCachePolicy;
    public final CachePolicy lifecycleCachePolicy;

    /**
     * Does no null checks. hashCode later dereferences every reference field except colorSpace and
     * diskCacheKey, so only those two may be null without making hashCode throw.
     */
    public ImageOptions(Context context, Bitmap.Config config, ColorSpace colorSpace,
                        CoilDefaults transformations, CachePolicy2 diskCachePolicy, boolean allowConversionToBitmap,
                        boolean allowHardware, boolean allowRgb565, String diskCacheKey,
                        Headers headers, RequestParameters parameters, Tags extras, CachePolicy memoryCachePolicy,
                        CachePolicy networkCachePolicy, CachePolicy lifecycleCachePolicy) {
        this.context = context;
        this.config = config;
        this.colorSpace = colorSpace;
        this.transformations = transformations;
        this.diskCachePolicy = diskCachePolicy;
        this.allowConversionToBitmap = allowConversionToBitmap;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.diskCacheKey = diskCacheKey;
        this.headers = headers;
        this.parameters = parameters;
        this.extras = extras;
        this.memoryCachePolicy = memoryCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
        this.lifecycleCachePolicy = lifecycleCachePolicy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Starts false and becomes true only when every nested comparison passes, so the first
        // mismatch leaves it false.
        boolean z = false;
        if (obj instanceof ImageOptions) {
            ImageOptions that = (ImageOptions) obj;
            // Object fields go through RuntimeChecks.areEqual, while config and the policy fields
            // are compared by identity with ==.
            if (RuntimeChecks.areEqual(this.context, that.context) && this.config == that.config) {
                // Color spaces only take part in equality from API 26 on
                if (Build.VERSION.SDK_INT < 26 || RuntimeChecks.areEqual(this.colorSpace, that.colorSpace)) {
                    if (RuntimeChecks.areEqual(this.transformations, that.transformations)) {
                        if (this.diskCachePolicy == that.diskCachePolicy) {
                            if (this.allowConversionToBitmap == that.allowConversionToBitmap) {
                                if (this.allowHardware == that.allowHardware) {
                                    // diskCacheKey may be null here, and areEqual handles that
                                    // together with the headers, parameters and extras
                                    // comparisons.
                                    if (this.allowRgb565 == that.allowRgb565 && RuntimeChecks.areEqual(this.diskCacheKey, that.diskCacheKey) && RuntimeChecks.areEqual(this.headers, that.headers) && RuntimeChecks.areEqual(this.parameters, that.parameters) && RuntimeChecks.areEqual(this.extras, that.extras)) {
                                        if (this.memoryCachePolicy == that.memoryCachePolicy) {
                                            if (this.networkCachePolicy == that.networkCachePolicy) {
                                                if (this.lifecycleCachePolicy == that.lifecycleCachePolicy) {
                                                    z = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals checks them and multiplies by 31 after each one. A
        // null colorSpace or diskCacheKey contributes 0. Overflow wraps in int arithmetic.
        int result = this.context.hashCode() * 31;
        result = (result + this.config.hashCode()) * 31;
        ColorSpace colorSpace = this.colorSpace;
        result = (result + (colorSpace != null ? colorSpace.hashCode() : 0)) * 31;
        result = (result + this.transformations.hashCode()) * 31;
        result = (result + this.diskCachePolicy.hashCode()) * 31;
        // The three booleans go through HashCodes.combine with the running result and 31, in place
        // of the inline add-and-multiply step.
        result = HashCodes.combine(this.allowConversionToBitmap, result, 31);
        result = HashCodes.combine(this.allowHardware, result, 31);
        result = HashCodes.combine(this.allowRgb565, result, 31);
        String diskCacheKey = this.diskCacheKey;
        result = (result + (diskCacheKey != null ? diskCacheKey.hashCode() : 0)) * 31;
        result = (result + this.headers.hashCode()) * 31;
        // Parameters and extras contribute the hashes of their entries and values collections, not
        // of the wrapper objects.
        result = (result + this.parameters.entries.hashCode()) * 31;
        result = (result + this.extras.values.hashCode()) * 31;
        result = (result + this.memoryCachePolicy.hashCode()) * 31;
        result = (result + this.networkCachePolicy.hashCode()) * 31;
        // The last field is added without a trailing multiply, so the result combines all fifteen
        // fields.
        return this.lifecycleCachePolicy.hashCode() + result;
    }
}
