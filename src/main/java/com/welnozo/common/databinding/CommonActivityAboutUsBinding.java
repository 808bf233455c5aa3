/*
 * Binds the about-us layout to typed view fields. Either inflate overload builds the layout
 * detached, adds it to a parent only on request, and passes the root to bind. bind resolves every
 * child view by ID and either returns a fully populated instance or throws, naming the first
 * absent view. The instance holds no other state, so all fields are non-null once construction
 * succeeds.
 */
package com.welnozo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnozo.common.R;
import com.welnozo.ui.titlebar.UiTitleBar;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

public final class CommonActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAppIcon;

  @NonNull
  public final UiTitleBar titlebar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final RoundLinearLayout tvCheckUpdate;

  @NonNull
  public final RoundLinearLayout tvContactUs;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvFilingNumber;

  @NonNull
  public final RoundLinearLayout tvPrivacyPolicy;

  @NonNull
  public final RoundLinearLayout tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private CommonActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAppIcon, @NonNull UiTitleBar titlebar, @NonNull TextView tvAppName,
      @NonNull RoundLinearLayout tvCheckUpdate, @NonNull RoundLinearLayout tvContactUs,
      @NonNull TextView tvCopyright, @NonNull TextView tvFilingNumber,
      @NonNull RoundLinearLayout tvPrivacyPolicy, @NonNull RoundLinearLayout tvUserAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.titlebar = titlebar;
    this.tvAppName = tvAppName;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvContactUs = tvContactUs;
    this.tvCopyright = tvCopyright;
    this.tvFilingNumber = tvFilingNumber;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent inflates the layout detached, and layout params on its XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout's own root, not the
    // parent. The view is then added by hand, which is why parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityAboutUsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.ivAppIcon;
      // Lookups run in field order, so if several views are absent only the first, starting with
      // ivAppIcon, is reported.
      RoundImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.titlebar;
      UiTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      RoundLinearLayout tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      RoundLinearLayout tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvFilingNumber;
      TextView tvFilingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFilingNumber == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      RoundLinearLayout tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      RoundLinearLayout tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new CommonActivityAboutUsBinding((LinearLayout) rootView, ivAppIcon, titlebar,
          tvAppName, tvCheckUpdate, tvContactUs, tvCopyright, tvFilingNumber, tvPrivacyPolicy,
          tvUserAgreement, tvVersion);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so the message names
    // the view, e.g. ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
