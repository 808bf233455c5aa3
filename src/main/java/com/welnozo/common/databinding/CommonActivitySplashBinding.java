/*
 * Binds the splash layout, a ConstraintLayout root holding a loading view, a splash ad view, a
 * guideline and a title bar. inflate builds the tree detached, attaches it only on request and
 * calls bind. bind resolves the four views by ID and throws a NullPointerException naming the
 * first one absent.
 */
package com.welnozo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnozo.ad.SplashAdView;
import com.welnozo.common.R;
import com.welnozo.ui.loading.UiLoadingView;
import com.welnozo.ui.titlebar.UiTitleBar;

public final class CommonActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiLoadingView commonLoadingView;

  @NonNull
  public final SplashAdView commonSplashAdView;

  /**
   * A Guideline is itself a view in the hierarchy, so it is looked up and required like the
   * others.
   */
  @NonNull
  public final Guideline commonSplashLoadingGuide;

  @NonNull
  public final UiTitleBar commonTitlebar;

  private CommonActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiLoadingView commonLoadingView, @NonNull SplashAdView commonSplashAdView,
      @NonNull Guideline commonSplashLoadingGuide, @NonNull UiTitleBar commonTitlebar) {
    this.rootView = rootView;
    this.commonLoadingView = commonLoadingView;
    this.commonSplashAdView = commonSplashAdView;
    this.commonSplashLoadingGuide = commonSplashLoadingGuide;
    this.commonTitlebar = commonTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the ConstraintLayout root that bind casts;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivitySplashBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // A null lookup jumps out of this labeled block with id naming the missing view.
    missingId: {
      // Field names are camelCase forms of these snake_case IDs, so search by the ID name when
      // matching them to the XML.
      id = R.id.common_loading_view;
      UiLoadingView commonLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commonLoadingView == null) {
        break missingId;
      }

      id = R.id.common_splash_ad_view;
      SplashAdView commonSplashAdView = ViewBindings.findChildViewById(rootView, id);
      if (commonSplashAdView == null) {
        break missingId;
      }

      id = R.id.common_splash_loading_guide;
      Guideline commonSplashLoadingGuide = ViewBindings.findChildViewById(rootView, id);
      if (commonSplashLoadingGuide == null) {
        break missingId;
      }

      id = R.id.common_titlebar;
      UiTitleBar commonTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebar == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException if the root element is not a
      // ConstraintLayout.
      return new CommonActivitySplashBinding((ConstraintLayout) rootView, commonLoadingView,
          commonSplashAdView, commonSplashLoadingGuide, commonTitlebar);
    }
    // The message carries the resource name, e.g. ending in id/common_titlebar when the title bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
