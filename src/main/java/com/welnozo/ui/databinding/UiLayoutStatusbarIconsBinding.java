/*
 * Inflates ui_layout_statusbar_icons and requires four children before wrapping its LinearLayout
 * root: iv_battery, iv_signal and iv_wifi images plus a tv_time UiBoldTextView. inflate hands
 * every inflated view to bind. bind keeps only the root, so the four children are verified but not
 * exposed as fields.
 */
package com.welnozo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnozo.ui.widget.UiBoldTextView;
import com.vnverr.fjfjaassew.R;

public final class UiLayoutStatusbarIconsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UiLayoutStatusbarIconsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLayoutStatusbarIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLayoutStatusbarIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. With attachToParent true a null
    // parent fails there, while false leaves the view detached for the caller.
    View root = inflater.inflate(R.layout.ui_layout_statusbar_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLayoutStatusbarIconsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run battery, signal, wifi, then time. id is reassigned before each one, so the
      // labelled block exits holding the id of the first missing view. For example, a layout
      // without iv_wifi reports iv_wifi even if tv_time is also absent.
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UiBoldTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new UiLayoutStatusbarIconsBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
