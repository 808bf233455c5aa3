/*
 * Binds bead_layout_immersive_status_bar_light, a layout made of one UiTitleBar. getRoot returns
 * that title bar, and no other views are exposed.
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

public final class BeadLayoutImmersiveStatusBarLightBinding implements ViewBinding {
  @NonNull
  private final UiTitleBar rootView;

  private BeadLayoutImmersiveStatusBarLightBinding(@NonNull UiTitleBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UiTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BeadLayoutImmersiveStatusBarLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeadLayoutImmersiveStatusBarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the UiTitleBar itself. Attaching then happens only through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bead_layout_immersive_status_bar_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeadLayoutImmersiveStatusBarLightBinding bind(@NonNull View rootView) {
    // Guards against a null root with a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title bar, so the cast fails with ClassCastException for any other view
    // type.
    return new BeadLayoutImmersiveStatusBarLightBinding((UiTitleBar) rootView);
  }
}
