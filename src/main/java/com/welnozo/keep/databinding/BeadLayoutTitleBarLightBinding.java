/*
 * Follows the same binding pattern as the title-bar binding but for the
 * bead_layout_title_bar_light layout. inflate loads the layout unattached and adds it to the
 * parent if asked, and bind wraps the root, which must be a UiTitleBar.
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

public final class BeadLayoutTitleBarLightBinding implements ViewBinding {
  @NonNull
  private final UiTitleBar rootView;

  private BeadLayoutTitleBarLightBinding(@NonNull UiTitleBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UiTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BeadLayoutTitleBarLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeadLayoutTitleBarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, and attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.bead_layout_title_bar_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeadLayoutTitleBarLightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is any other view type, so the layout's
    // root element must stay a UiTitleBar.
    return new BeadLayoutTitleBarLightBinding((UiTitleBar) rootView);
  }
}
