/*
 * Immutable description of one image load: the source data, context and lifecycle, decode options
 * such as bitmap config and the hardware and RGB565 flags, the memory, disk and network cache
 * policies, the placeholder, error, fallback and overlay factories, and the sizing settings. All
 * values are supplied once through the long constructor and only read afterwards. toBuilder passes
 * a request to ImageRequestBuilder to derive a variant. equals and hashCode compare and hash the
 * stored settings one after another.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.lifecycle.Lifecycle;

import okhttp3.Headers;

public final class ImageLoadRequest {
    public final Headers headers;
    public final RequestDisposable.Factory eventListener;
    public final boolean allowBackgroundDecode;
    public final boolean allowHardware;
    public final boolean useMemoryCache;
    public final boolean allowRgb565;
    public final Integer errorResId;
    public final Object data;
    public final CacheMode networkCachePolicy;
    public final SizeSource sizeResolver;
    public final DispatcherMarker errorFactory;
    public final ListCallback transitionFactory;
    public final CacheMode diskCachePolicy;
    public final Lifecycle lifecycle;
    public final Integer placeholderResId;
    public final Context context;
    public final CacheMode memoryCachePolicy;
    public final RequestTags transformations;
    public final DispatcherMarker fallbackFactory;
    public final ImageRequestDefaults extras;
    public final DispatcherMarker placeholderFactory;
    public final EmptyItems scale;
    public final DisplayConfig tags;
    public final DispatcherMarker overlay;
    public final Bitmap.Config bitmapConfig;
    public final RequestParameters defaults;
    public final SizePrecision precision;
    public final CachePolicy2 precisionMode;

    /**
     * Stores each argument as given, with no validation or defaults. The non-null values that
     * equals and hashCode dereference must therefore be guaranteed by the caller.
     */
    public ImageLoadRequest(Context context, Object data, ListCallback transitionFactory, Bitmap.Config bitmapConfig, SizePrecision precision, EmptyItems scale, RequestDisposable.Factory eventListener, Headers headers, RequestParameters defaults, boolean allowHardware, boolean allowRgb565, boolean allowBackgroundDecode, boolean useMemoryCache, CacheMode memoryCachePolicy, CacheMode diskCachePolicy, CacheMode networkCachePolicy, DispatcherMarker placeholderFactory, DispatcherMarker errorFactory, DispatcherMarker fallbackFactory, DispatcherMarker overlay, Lifecycle lifecycle, SizeSource sizeResolver, CachePolicy2 precisionMode, RequestTags transformations, Integer placeholderResId, Integer errorResId, DisplayConfig tags, ImageRequestDefaults extras) {
        this.context = context;
        this.data = data;
        this.transitionFactory = transitionFactory;
        this.bitmapConfig = bitmapConfig;
        this.precision = precision;
        this.scale = scale;
        this.eventListener = eventListener;
        this.headers = headers;
        this.defaults = defaults;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.allowBackgroundDecode = allowBackgroundDecode;
        this.useMemoryCache = useMemoryCache;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
        this.placeholderFactory = placeholderFactory;
        this.errorFactory = errorFactory;
        this.fallbackFactory = fallbackFactory;
        this.overlay = overlay;
        this.lifecycle = lifecycle;
        this.sizeResolver = sizeResolver;
        this.precisionMode = precisionMode;
        this.transformations = transformations;
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
        this.tags = tags;
        this.extras = extras;
    }

    /**
     * Every field is final, so a changed request has to be built anew. This hands the request and
     * its context to ImageRequestBuilder for that purpose.
     */
    public static ImageRequestBuilder toBuilder(ImageLoadRequest request) {
        return new ImageRequestBuilder(request, request.context);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageLoadRequest)) {
            return false;
        }
        ImageLoadRequest imageRequest = (ImageLoadRequest) obj;
        // The areEqual(null, null) terms are always true, and the SDK_INT check only
        // short-circuits one of them, so equality rests on the field comparisons. data, defaults,
        // sizeResolver, transformations and tags are compared with their own equals and must be
        // non-null. The enums and flags use ==, and the remaining fields go through the
        // null-tolerant areEqual.
        return RuntimeChecks.areEqual(this.context, imageRequest.context) && this.data.equals(imageRequest.data) && RuntimeChecks.areEqual(this.transitionFactory, imageRequest.transitionFactory) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(null, null) && this.bitmapConfig == imageRequest.bitmapConfig && (Build.VERSION.SDK_INT < 26 || RuntimeChecks.areEqual(null, null)) && this.precision == imageRequest.precision && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(this.scale, imageRequest.scale) && RuntimeChecks.areEqual(this.eventListener, imageRequest.eventListener) && RuntimeChecks.areEqual(this.headers, imageRequest.headers) && this.defaults.equals(imageRequest.defaults) && this.allowHardware == imageRequest.allowHardware && this.allowRgb565 == imageRequest.allowRgb565 && this.allowBackgroundDecode == imageRequest.allowBackgroundDecode && this.useMemoryCache == imageRequest.useMemoryCache && this.memoryCachePolicy == imageRequest.memoryCachePolicy && this.diskCachePolicy == imageRequest.diskCachePolicy && this.networkCachePolicy == imageRequest.networkCachePolicy && RuntimeChecks.areEqual(this.placeholderFactory, imageRequest.placeholderFactory) && RuntimeChecks.areEqual(this.errorFactory, imageRequest.errorFactory) && RuntimeChecks.areEqual(this.fallbackFactory, imageRequest.fallbackFactory) && RuntimeChecks.areEqual(this.overlay, imageRequest.overlay) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(this.placeholderResId, imageRequest.placeholderResId) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(this.errorResId, imageRequest.errorResId) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(null, null) && RuntimeChecks.areEqual(this.lifecycle, imageRequest.lifecycle) && this.sizeResolver.equals(imageRequest.sizeResolver) && this.precisionMode == imageRequest.precisionMode && this.transformations.equals(imageRequest.transformations) && this.tags.equals(imageRequest.tags) && RuntimeChecks.areEqual(this.extras, imageRequest.extras);
    }

    @Override
    public final int hashCode() {
        // Every field dereferenced here without a null check must be non-null, or hashCode throws.
        // Only transitionFactory, placeholderResId and errorResId are allowed to be null.
        int result = this.context.hashCode() * 31;
        // Each step adds a field's hash and multiplies by 31. For example, if context hashes to 1
        // and data to 2, this step gives (2 + 1 * 31) * 31 = 1023.
        result = (this.data.hashCode() + result) * 31;
        // 923521 is 31^4. It applies the factor of 31 four times in one go, the same as folding in
        // three zero-valued slots after transitionFactory. Likewise 961 is 31^2 and 29791 is 31^3.
        result = (result + (this.transitionFactory != null ? this.transitionFactory.hashCode() : 0)) * 923521;
        result = (this.bitmapConfig.hashCode() + result) * 961;
        result = (this.precision.hashCode() + result) * 29791;
        // scale contributes a constant hash of 1
        result = (this.eventListener.hashCode() + (1 + result) * 31) * 31;
        result = (this.headers.hashCode() + result) * 31;
        // defaults is hashed through its entries field, while equals calls defaults.equals. The
        // two agree only if that equals compares the same entries.
        result = (this.defaults.entries.hashCode() + result) * 31;
        // BooleanHashUtils.combine folds each flag into the running value with factor 31, in the
        // same order that equals checks them.
        result = BooleanHashUtils.combine(this.allowHardware, result, 31);
        result = BooleanHashUtils.combine(this.allowRgb565, result, 31);
        result = BooleanHashUtils.combine(this.allowBackgroundDecode, result, 31);
        result = BooleanHashUtils.combine(this.useMemoryCache, result, 31);
        result = (this.memoryCachePolicy.hashCode() + result) * 31;
        result = (this.diskCachePolicy.hashCode() + result) * 31;
        result = (this.networkCachePolicy.hashCode() + result) * 31;
        result = (this.placeholderFactory.hashCode() + result) * 31;
        result = (this.errorFactory.hashCode() + result) * 31;
        result = (this.fallbackFactory.hashCode() + result) * 31;
        result = (this.overlay.hashCode() + result) * 31;
        result = (this.lifecycle.hashCode() + result) * 31;
        result = (this.sizeResolver.hashCode() + result) * 31;
        result = (this.precisionMode.hashCode() + result) * 31;
        // transformations is hashed through its entries field, and the 961 skips one zero slot
        // before placeholderResId.
        result = (this.transformations.entries.hashCode() + result) * 961;
        result = (result + (this.placeholderResId != null ? this.placeholderResId.hashCode() : 0)) * 961;
        // The factor 31^4 here skips three zero slots between errorResId and tags.
        result = (result + (this.errorResId != null ? this.errorResId.hashCode() : 0)) * 923521;
        result = (this.tags.hashCode() + result) * 31;
        // The final field is added without a trailing multiplication, so extras and tags must also
        // be non-null.
        return this.extras.hashCode() + result;
    }
}
