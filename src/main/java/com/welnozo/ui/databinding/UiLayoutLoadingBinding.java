/*
 * Inflates ui_layout_loading and requires an iv_msg TextView and a progress UiLoadingView among
 * its children before wrapping the LinearLayout root. inflate always delegates to bind. The
 * children are only checked for presence; the binding itself holds just rootView.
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

public final class UiLayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UiLayoutLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added manually, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.ui_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_msg is checked before progress, and id is updated before each search so a break reports
      // whichever view was missing first.
      id = R.id.iv_msg;
      TextView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.progress;
      UiLoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new UiLayoutLoadingBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
