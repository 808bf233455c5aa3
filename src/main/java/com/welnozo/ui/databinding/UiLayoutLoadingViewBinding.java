/*
 * Inflates ui_layout_loading_view and verifies three children, a loading_subtitle TextView, a
 * loading_title TextView and a loading_view UiLoadingView, before wrapping the LinearLayout root.
 * Both inflate forms funnel into bind. The binding stores only the root; the children are looked
 * up solely to fail early when the layout lacks one.
 */
package com.welnozo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnozo.ui.loading.UiLoadingView;
import com.vnverr.fjfjaassew.R;

public final class UiLayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UiLayoutLoadingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLayoutLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in the order subtitle, title, loading view. id always holds the one
      // being searched, so the first absent view is the one reported.
      id = R.id.loading_subtitle;
      TextView loadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingSubtitle == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      UiLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new UiLayoutLoadingViewBinding((LinearLayout) rootView);
    }
    // The failing id is resolved to its resource name so the exception text identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
