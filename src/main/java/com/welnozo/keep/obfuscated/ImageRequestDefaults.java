/*
 * Value object holding the default options of an image request: dispatchers for fetch, decode,
 * transformation and draw work, a transition factory, precision, bitmap config, hardware and
 * RGB_565 switches, placeholder, error and fallback drawables, and memory, disk and network cache
 * policies. The only constructor takes no arguments and fills every field from fixed values and
 * static sources, so instances built from the same sources are equal. equals and hashCode each
 * cover all fifteen fields in the same order.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Default values for the options of an image request.
 */
public final class ImageRequestDefaults {
    public final DispatcherMarker fetchDispatcher;
    public final DispatcherMarker decodeDispatcher;
    public final DispatcherMarker transformationDispatcher;
    public final DispatcherMarker drawDispatcher;
    public final Disposable.Factory transitionFactory;
    public final Precision precision;
    public final Bitmap.Config bitmapConfig;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final Drawable placeholder;
    public final Drawable error;
    public final Drawable fallback;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;
    
    public ImageRequestDefaults() {
      CoroutineDispatcher defaultFetch = Dispatchers.defaultDispatcher;
      // Fetch uses the dispatcher wrapped by the main dispatcher loader; the cast fails if that
      // loader holds anything other than a JobHolder.
      JobHolder dispatcher = ((JobHolder) MainDispatcherLoader.mainDispatcher).dispatcher;
      DispatcherType decode = Dispatchers.ioDispatcher;
      DefaultFactoryHolder factory = Disposable.Factory.defaultProvider;
      Precision precision = Precision.AUTOMATIC;
      Bitmap.Config defaultConfig = BitmapDefaults.defaultConfig;
      CachePolicy cachePolicy = CachePolicy.ENABLED;
      fetchDispatcher = dispatcher;
      decodeDispatcher = decode;
      // Chained assignments give decode, transformation and draw the same IO dispatcher, and later
      // give all three cache policies the same ENABLED value.
      transformationDispatcher = decodeDispatcher;
      drawDispatcher = transformationDispatcher;
      transitionFactory = factory;
      this.precision = precision;
      bitmapConfig = defaultConfig;
      // Hardware bitmaps are allowed, RGB_565 is not, and no placeholder, error or fallback
      // drawable is set.
      allowHardware = true;
      allowRgb565 = false;
      placeholder = null;
      error = null;
      fallback = null;
      memoryCachePolicy = cachePolicy;
      diskCachePolicy = memoryCachePolicy;
      networkCachePolicy = diskCachePolicy;
    }
    
    @Override
    public final boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      
      if (!(obj instanceof ImageRequestDefaults)) {
        return false;
      }
      
      ImageRequestDefaults temp = (ImageRequestDefaults) obj;
      DispatcherMarker fetchDispatcher = temp.fetchDispatcher;
      // areEqual is null-safe and uses equals, while precision, bitmap config and the cache
      // policies are compared by reference.
      if (!Intrinsics.areEqual(this.fetchDispatcher, fetchDispatcher)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.decodeDispatcher, temp.decodeDispatcher)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.transformationDispatcher, temp.transformationDispatcher)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.drawDispatcher, temp.drawDispatcher)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.transitionFactory, temp.transitionFactory)) {
        return false;
      }
      if (this.precision != temp.precision) {
        return false;
      }
      if (this.bitmapConfig != temp.bitmapConfig) {
        return false;
      }
      if (this.allowHardware != temp.allowHardware) {
        return false;
      }
      if (this.allowRgb565 != temp.allowRgb565) {
        return false;
      }
      if (!Intrinsics.areEqual(this.placeholder, temp.placeholder)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.error, temp.error)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.fallback, temp.fallback)) {
        return false;
      }
      if (this.memoryCachePolicy != temp.memoryCachePolicy) {
        return false;
      }
      if (this.diskCachePolicy != temp.diskCachePolicy) {
        return false;
      }
      return this.networkCachePolicy == temp.networkCachePolicy;
    }
    
    @Override
    public final int hashCode() {
      // Non-null fields are dereferenced directly. Only the three drawables are null-guarded, and
      // each adds 0 when absent, as all three are by default.
      int temp = this.fetchDispatcher.hashCode() * 31;
      temp = (this.decodeDispatcher.hashCode() + temp) * 31;
      temp = (this.transformationDispatcher.hashCode() + temp) * 31;
      temp = (this.drawDispatcher.hashCode() + temp) * 31;
      temp = (this.transitionFactory.hashCode() + temp) * 31;
      temp = (this.precision.hashCode() + temp) * 31;
      temp = (this.bitmapConfig.hashCode() + temp) * 31;
      // The two booleans are folded in through MathUtils2.combineHash with the same multiplier of
      // 31.
      temp = MathUtils2.combineHash(this.allowHardware, temp, 31);
      temp = MathUtils2.combineHash(this.allowRgb565, temp, 31);
      Drawable placeholder = this.placeholder;
      temp = (temp + (placeholder != null ? placeholder.hashCode() : 0)) * 31;
      Drawable error = this.error;
      temp = (temp + (error != null ? error.hashCode() : 0)) * 31;
      Drawable fallback = this.fallback;
      temp = (temp + (fallback != null ? fallback.hashCode() : 0)) * 31;
      temp = (this.memoryCachePolicy.hashCode() + temp) * 31;
      temp = (this.diskCachePolicy.hashCode() + temp) * 31;
      return this.networkCachePolicy.hashCode() + temp;
    }
}
