/*
 * Tracks a single current toast handle in a static field. isSameToast reports whether a style
 * would duplicate a toast that is still showing. onViewDismissed replaces the handle with a fresh
 * GlideAdapter(22) when the current toast's view goes away without being forced.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class ToastManager implements MarkerInterface8 {
   public static final ToastManager INSTANCE = new ToastManager();
   /**
    * Starts as GlideAdapter kind 22 rather than null, so both methods call it without null checks.
    */
   public static PopupHandle currentToast = new GlideAdapter(22);

   public static boolean isSameToast(ToastStyle style) {
      boolean showing = currentToast.isShowing();
      boolean sameAlias = currentToast.config().message.equals(style.message);
      boolean sameLocation = DF.c(currentToast.config().config, style.config);
      DF.i("isSameAlias:" + sameAlias + "#isSameLocation:" + sameLocation + "#isShowing:" + showing, "msg");
      AtomicInteger counter = IdGenerator2.counter;
      // Matching needs all three: the toast is showing, its message equals the style's message,
      // and DF.c holds for the two configs.
      return sameAlias && sameLocation && showing;
   }

   public final synchronized void onViewDismissed(View view, boolean force) {
      DF.i(view, "view");
      // A forced dismissal, or any view other than the current toast's, leaves currentToast
      // unchanged.
      if (!force && view.equals(currentToast.getView())) {
         DF.i("release current toast because of natural dismiss:" + currentToast, "msg");
         AtomicInteger counter = IdGenerator2.counter;
         currentToast = new GlideAdapter(22);
      }
   }
}
