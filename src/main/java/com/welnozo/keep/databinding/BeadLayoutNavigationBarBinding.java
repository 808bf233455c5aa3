/*
 * Binds bead_layout_navigation_bar, a layout made of a single UiNavigationBar. The binding keeps
 * just that root, and getRoot returns it typed as UiNavigationBar.
 */
package com.welnozo.keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnozo.ui.titlebar.UiNavigationBar;
import com.vnverr.fjfjaassew.R;

public final class BeadLayoutNavigationBarBinding implements ViewBinding {
  @NonNull
  private final UiNavigationBar rootView;

  private BeadLayoutNavigationBarBinding(@NonNull UiNavigationBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UiNavigationBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BeadLayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeadLayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, supplies layout parameters only. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.bead_layout_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeadLayoutNavigationBarBinding bind(@NonNull View rootView) {
    // No child ids are searched, so this null check is the only failure path besides the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than UiNavigationBar throws ClassCastException.
    return new BeadLayoutNavigationBarBinding((UiNavigationBar) rootView);
  }
}
