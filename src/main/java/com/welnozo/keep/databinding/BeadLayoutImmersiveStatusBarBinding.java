/*
 * Binds bead_layout_immersive_status_bar, whose entire content is a single UiTitleBar, so the
 * binding holds only the root and exposes no child fields.
 */
package com.welnozo.keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnozo.ui.titlebar.UiTitleBar;
import com.vnverr.fjfjaassew.R;

public final class BeadLayoutImmersiveStatusBarBinding implements ViewBinding {
  @NonNull
  private final UiTitleBar rootView;

  private BeadLayoutImmersiveStatusBarBinding(@NonNull UiTitleBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UiTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BeadLayoutImmersiveStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeadLayoutImmersiveStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bead_layout_immersive_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeadLayoutImmersiveStatusBarBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so apart from the cast below, this explicit null test is
    // the only failure path, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a UiTitleBar.
    return new BeadLayoutImmersiveStatusBarBinding((UiTitleBar) rootView);
  }
}
