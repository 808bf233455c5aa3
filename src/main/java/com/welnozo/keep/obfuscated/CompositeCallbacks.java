/*
 * Bundles three unrelated callbacks (express ad render success, window insets and navigation item
 * selection) on two captured objects, and each callback casts them to its own types. An instance
 * works only for the callback whose casts match what was captured; invoking another throws
 * ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import android.view.MenuItem;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.android.material.navigation.NavigationView;
import com.kongzue.dialogx.util.views.FitSystemBarUtils;
import com.welnozo.ad.ExpressAdView;

/**
 * Composite callbacks for UI binding across multiple source classes.
 * The meaning of the two captured objects depends on which callback is used.
 */
public final class CompositeCallbacks implements TTNativeAd.ExpressRenderListener, OnApplyWindowInsetsListener, NavigationView.OnNavigationItemSelectedListener, TypedContainer {
   public final Object primary;
   public final Object secondary;

   public CompositeCallbacks(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // Here primary must be the FitSystemBarUtils and secondary its RelativePadding; whatever
      // FitSystemBarUtils.a returns becomes the insets result.
      FitSystemBarUtils.RelativePadding padding = (FitSystemBarUtils.RelativePadding) this.secondary;
      return FitSystemBarUtils.a((FitSystemBarUtils) primary, padding, view, insets);
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      // Expects a NavController and a NavigationView; the returned flag is what the listener
      // reports for the selection.
      return NavigationUI.a((NavController) primary, (NavigationView) secondary, item);
   }

   @Override
   public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
      // Expects the feed ad and its ExpressAdView; the rendered view and its size are passed along
      // unchanged.
      ExpressAdView.runExpressFeedShow((TTFeedAd) primary, (ExpressAdView) secondary, view, width, height, isExpress);
   }
}
