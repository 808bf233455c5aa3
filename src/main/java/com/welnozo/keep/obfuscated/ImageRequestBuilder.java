/*
 * Builds an image request (kD), either from the global defaults or by copying an existing request
 * so that it can be changed. Fields left null stay unset until build, which fills each one from
 * the defaults or derives it. The lifecycle comes from the context's wrapper chain, the size
 * resolver from the target, and the scale from an ImageView's scale type. The values the caller
 * set explicitly are also packed into a DisplayConfig, so that a later copy can tell them apart
 * from the filled-in defaults.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

public final class ImageRequestBuilder {

    /**
     * Used at build time to look up the lifecycle and to create the fallback size resolver.
     */
    public final Context context;
    /**
     * Supplies every value that build does not take from the builder's own fields, such as the
     * bitmap config, cache policies and dispatchers.
     */
    public ImageRequestDefaults defaults;
    public Object data;
    public ListCallback target;
    public Transformation transformation;
    public final Ds list;
    public z40.a transitionFactory;
    public final Headers.Builder headersBuilder;
    public final LinkedHashMap parametersMap;
    public final boolean allowConversionToBitmap;
    /**
     * Null means "not set"; build then takes defaults.allowHardware.
     */
    public Boolean allowHardware;
    public final boolean premultipliedAlpha;
    public final HeaderMap tags;
    public Integer placeholderResId;
    public Integer errorResId;
    /**
     * The size resolver the caller set. resolvedSizeResolver holds the one copied from a source
     * request. build tries this field first, then resolvedSizeResolver, then a default.
     */
    public r00 sizeResolver;
    public CachePolicy2 scale;
    public Lifecycle lifecycle;
    public r00 resolvedSizeResolver;
    public CachePolicy2 resolvedScale;

    /**
     * Copy constructor. The explicit transformation, transition, hardware flag, size resolver and
     * scale are read back from the source's DisplayConfig, not from its resolved values. The
     * headers become a new OkHttp builder, so editing them leaves the source request's immutable
     * Headers as they are.
     */
    public ImageRequestBuilder(kD request, Context context) {
        this.context = context;
        this.defaults = request.B;
        this.data = request.b;
        this.target = request.c;
        DisplayConfig displayConfig = request.A;
        this.transformation = displayConfig.transformation;
        this.list = request.f;
        this.transitionFactory = displayConfig.transitionFactory;
        this.headersBuilder = request.h.newBuilder();
        this.parametersMap = XK.A(request.i.map);
        this.allowConversionToBitmap = request.j;
        this.allowHardware = displayConfig.allowHardware;
        this.premultipliedAlpha = request.m;
        this.tags = new HeaderMap(request.x);
        this.placeholderResId = request.y;
        this.errorResId = request.z;
        this.sizeResolver = displayConfig.sizeResolver;
        this.scale = displayConfig.scale;
        // The source's resolved lifecycle, size resolver and scale are kept only when the source
        // was built for this very Context object (reference comparison). For any other context
        // they are cleared, so build derives them again.
        if (request.a == context) {
            this.lifecycle = request.u;
            this.resolvedSizeResolver = request.v;
            this.resolvedScale = request.w;
        } else {
            this.lifecycle = null;
            this.resolvedSizeResolver = null;
            this.resolvedScale = null;
        }
    }

    /**
     * Fresh builder: every optional field is null, so build takes each one from
     * RequestUtils.defaults; list starts as Ds.a, and both bitmap flags start true.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = RequestUtils.defaults;
        this.data = null;
        this.target = null;
        this.transformation = null;
        this.list = Ds.a;
        this.transitionFactory = null;
        this.headersBuilder = null;
        this.parametersMap = null;
        this.allowConversionToBitmap = true;
        this.allowHardware = null;
        this.premultipliedAlpha = true;
        this.tags = null;
        this.placeholderResId = null;
        this.errorResId = null;
        this.sizeResolver = null;
        this.scale = null;
        this.lifecycle = null;
        this.resolvedSizeResolver = null;
        this.resolvedScale = null;
    }

    /**
     * Resolves every setting in a fixed order, explicit value first and then defaults or derived
     * values, and builds the immutable request.
     */
    public final kD build() {
        Object currentData = this.data;
        // A request with no data still gets a non-null data value, ArtworkMediaHelper.nullData.
        Object requestData = currentData == null ? ArtworkMediaHelper.nullData : currentData;
        ListCallback currentTarget = this.target;
        Bitmap.Config config = this.defaults.bitmapConfig;
        Transformation transformation = this.transformation;
        if (transformation == null) {
            transformation = this.defaults.transformation;
        }
        Transformation transformation2 = transformation;
        z40.a factory = this.transitionFactory;
        if (factory == null) {
            factory = this.defaults.transitionFactory;
        }
        Headers.Builder builder = this.headersBuilder;
        Headers headers = builder != null ? builder.build() : null;
        if (headers == null) {
            headers = HeaderUtils.emptyHeaders;
        } else {
            Bitmap.Config unusedConfig = HeaderUtils.bitmapConfig;
        }
        LinkedHashMap linkedHashMap = this.parametersMap;
        RequestParameters parameters;
        if (linkedHashMap != null) {
            Map map = t80.o(linkedHashMap);
            parameters = new RequestParameters(map);
        } else {
            parameters = null;
        }
        if (parameters == null) {
            parameters = RequestParameters.EMPTY;
        }
        RequestParameters requestParameters = parameters;
        Boolean bool = this.allowHardware;
        // An explicit Boolean wins over the default; for example, allowHardware null with
        // defaults.allowHardware false gives false.
        boolean booleanValue = bool != null ? bool.booleanValue() : this.defaults.allowHardware;
        ImageRequestDefaults imageRequestDefaults = this.defaults;
        boolean allowRgb565 = imageRequestDefaults.allowRgb565;
        Ea memoryCachePolicy = imageRequestDefaults.memoryCachePolicy;
        Ea diskCachePolicy = imageRequestDefaults.diskCachePolicy;
        Ea networkCachePolicy = imageRequestDefaults.networkCachePolicy;
        DispatcherMarker coroutineDispatcher = imageRequestDefaults.interceptorDispatcher;
        DispatcherMarker coroutineDispatcher2 = imageRequestDefaults.fetcherDispatcher;
        DispatcherMarker coroutineDispatcher3 = imageRequestDefaults.decoderDispatcher;
        DispatcherMarker coroutineDispatcher4 = imageRequestDefaults.transformationDispatcher;
        Lifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        if (lifecycle == null) {
            if ((Object) this.target instanceof ViewWrapper) {
                throw null;
            }
            // 沿 ContextWrapper 链查找 LifecycleOwner
            Context unwrapContext = context;
            // Each pass checks whether the current context is a LifecycleOwner and, if not, moves
            // to the base context of a ContextWrapper. The walk stops at the first owner or at the
            // first context that is not a wrapper.
            while (true) {
                if (unwrapContext instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) unwrapContext).getLifecycle();
                    break;
                }
                if (!(unwrapContext instanceof ContextWrapper)) {
                    lifecycle = null;
                    break;
                }
                unwrapContext = ((ContextWrapper) unwrapContext).getBaseContext();
            }
            // If the chain has no LifecycleOwner, the request falls back to GlobalLifecycle.a
            // instead of a null lifecycle.
            if (lifecycle == null) {
                lifecycle = GlobalLifecycle.a;
            }
        }
        r00 sizeResolver = this.sizeResolver;
        // Order: explicit resolver, then the one copied from the source request, then a
        // FixedSizeResolver(null, true) for a ViewWrapper target, and an op built on the context
        // for any other target.
        if (sizeResolver == null && (sizeResolver = this.resolvedSizeResolver) == null) {
            if ((Object) this.target instanceof ViewWrapper) {
                sizeResolver = new FixedSizeResolver(null, true);
            } else {
                sizeResolver = new op(context);
            }
        }
        CachePolicy2 cachePolicy2 = this.scale;
        // Scale order: explicit, then copied, then derived. The derivation reads the explicit
        // sizeResolver field, not the local fallback, so it finds a view only when the caller set
        // a ViewSizeProvider; otherwise it yields FIT.
        if (cachePolicy2 == null && (cachePolicy2 = this.resolvedScale) == null) {
            r00 sizeResolver2 = this.sizeResolver;
            ViewSizeProvider viewSizeProvider = sizeResolver2 instanceof ViewSizeProvider ? (ViewSizeProvider) sizeResolver2 : null;
            View view2;
            if (viewSizeProvider == null || (view2 = viewSizeProvider.getView()) == null) {
                view2 = null;
            }
            if (view2 instanceof ImageView) {
                Bitmap.Config unusedConfig = HeaderUtils.bitmapConfig;
                ImageView.ScaleType scaleType = ((ImageView) view2).getScaleType();
                int scaleIndex;
                if (scaleType == null) {
                    scaleIndex = -1;
                } else {
                    // A null scale type maps to -1.
                    scaleIndex = h.$SwitchMap$com$verygood$keep$obfuscated$mn[scaleType.ordinal()];
                }
                // Switch-map indexes 1 to 4 give FIT; any other index, including -1 for a null
                // scale type, gives FILL.
                if (scaleIndex != 1 && scaleIndex != 2 && scaleIndex != 3 && scaleIndex != 4) {
                    cachePolicy2 = CachePolicy2.FILL;
                } else {
                    cachePolicy2 = CachePolicy2.FIT;
                }
            } else {
                cachePolicy2 = CachePolicy2.FIT;
            }
        }
        HeaderMap headerMap = this.tags;
        wQ tags;
        if (headerMap != null) {
            // Tags are rebuilt from the builder's HeaderMap through t80.o, or set to wQ.b when
            // there are none.
            Map map = t80.o(headerMap.map);
            tags = new wQ(map);
        } else {
            tags = null;
        }
        if (tags == null) {
            tags = wQ.b;
        }
        wQ tags2 = tags;
        // Records only the explicitly set values, nulls included. The copy constructor reads them
        // back, so rebuilding from the result keeps unset fields unset rather than fixing them to
        // today's defaults.
        DisplayConfig displayConfig = new DisplayConfig(this.sizeResolver, this.scale, this.transitionFactory, this.transformation, this.allowHardware);
        return new kD(context, requestData, currentTarget, config, transformation2, this.list, factory, headers, requestParameters, this.allowConversionToBitmap, booleanValue, allowRgb565, this.premultipliedAlpha, memoryCachePolicy, diskCachePolicy, networkCachePolicy, coroutineDispatcher, coroutineDispatcher2, coroutineDispatcher3, coroutineDispatcher4, lifecycle, sizeResolver, cachePolicy2, tags2, this.placeholderResId, this.errorResId, displayConfig, this.defaults);
    }

    /**
     * Replaces any transition factory with a CountingFactory(100); because it is now non-null,
     * build no longer uses defaults.transitionFactory.
     */
    public final void crossfade() {
        this.transitionFactory = new CountingFactory(100);
    }
}
