/*
 * Gives typed access to an inflated title-bar layout whose root view is a UiTitleBar. Both inflate
 * overloads end in bind, which checks the root, casts it and wraps it, and getRoot hands back that
 * same view.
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

public final class BeadLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final UiTitleBar rootView;

  private BeadLayoutTitleBarBinding(@NonNull UiTitleBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UiTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BeadLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeadLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root itself. addView then
    // attaches it only when asked, and a null parent with attachToParent set to true throws at
    // that call.
    View root = inflater.inflate(R.layout.bead_layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeadLayoutTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BeadLayoutTitleBarBinding((UiTitleBar) rootView);
  }
}
