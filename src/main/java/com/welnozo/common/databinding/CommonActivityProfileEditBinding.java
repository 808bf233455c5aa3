/*
 * Binds the profile-edit layout, whose root is a ScrollView, to five typed child views. inflate
 * produces a detached view, attaches it to the given parent only when asked, and hands it to bind.
 * bind either returns a binding with all views found or throws a NullPointerException naming the
 * first absent one.
 */
package com.welnozo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnozo.common.R;
import com.welnozo.ui.titlebar.UiTitleBar;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

public final class CommonActivityProfileEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundLinearLayout btnSave;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final UiTitleBar titlebar;

  @NonNull
  public final TextView tvChangeAvatar;

  private CommonActivityProfileEditBinding(@NonNull ScrollView rootView,
      @NonNull RoundLinearLayout btnSave, @NonNull EditText etNickname,
      @NonNull RoundImageView ivAvatar, @NonNull UiTitleBar titlebar,
      @NonNull TextView tvChangeAvatar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNickname = etNickname;
    this.ivAvatar = ivAvatar;
    this.titlebar = titlebar;
    this.tvChangeAvatar = tvChangeAvatar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root that bind
    // expects; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.common_activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityProfileEditBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // On a missing view, control breaks out here and id names the view that failed.
    missingId: {
      id = R.id.btnSave;
      RoundLinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // Declared as RoundImageView; the XML element with this ID must be that type or the
      // assignment from the generic lookup throws.
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      UiTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvChangeAvatar;
      TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      // The unchecked ScrollView cast fails if the layout root changes to another view type.
      return new CommonActivityProfileEditBinding((ScrollView) rootView, btnSave, etNickname,
          ivAvatar, titlebar, tvChangeAvatar);
    }
    // Reached only after a break; the resource name makes the error readable, e.g. ending in
    // id/etNickname when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
