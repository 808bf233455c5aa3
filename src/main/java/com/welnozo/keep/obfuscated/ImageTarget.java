/*
 * Contract for a load destination: placeholder, failure, result and clear callbacks, size-callback
 * registration and removal, and storage of its request handle, on top of lifecycle events.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.drawable.Drawable;

/**
 * Receives the results of an image load.
 */
public interface ImageTarget<R> extends LifecycleListener {
  void onLoadStarted(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  void onResourceReady(Object resource, TypedMarker transition);

  void onLoadCleared(Drawable placeholder);

  void getSize(SizeCallback cb);

  void removeCallback(SizeCallback cb);

  void setRequest(RequestHandle request);

  RequestHandle getRequest();
}
