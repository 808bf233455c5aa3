/*
 * Connects the settings layout to typed fields: four RoundLinearLayout containers, the
 * personalization switch, the title bar and two text labels. Creation always goes through bind,
 * directly or after inflate, and bind either resolves all eight child views or throws a
 * NullPointerException naming the first it could not find. The ScrollView root is held privately
 * and exposed by getRoot.
 */
package com.welnozo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;
import com.welnozo.common.R;
import com.welnozo.ui.titlebar.UiTitleBar;

import net.csdn.roundview.RoundLinearLayout;

public final class CommonActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundLinearLayout llCheckUpdate;

  @NonNull
  public final RoundLinearLayout llClearCache;

  @NonNull
  public final RoundLinearLayout llNotificationSettings;

  @NonNull
  public final RoundLinearLayout llPersonalizationSettings;

  @NonNull
  public final SwitcherX switchPersonalization;

  @NonNull
  public final UiTitleBar titlebar;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private CommonActivitySettingsBinding(@NonNull ScrollView rootView,
      @NonNull RoundLinearLayout llCheckUpdate, @NonNull RoundLinearLayout llClearCache,
      @NonNull RoundLinearLayout llNotificationSettings,
      @NonNull RoundLinearLayout llPersonalizationSettings,
      @NonNull SwitcherX switchPersonalization, @NonNull UiTitleBar titlebar,
      @NonNull TextView tvCacheSize, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llCheckUpdate = llCheckUpdate;
    this.llClearCache = llClearCache;
    this.llNotificationSettings = llNotificationSettings;
    this.llPersonalizationSettings = llPersonalizationSettings;
    this.switchPersonalization = switchPersonalization;
    this.titlebar = titlebar;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is detached and must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the layout root. The
    // manual attachment below needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivitySettingsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Each null lookup exits this block with id set to the failing ID, skipping the constructor.
    missingId: {
      id = R.id.llCheckUpdate;
      RoundLinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.llClearCache;
      RoundLinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.llNotificationSettings;
      RoundLinearLayout llNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationSettings == null) {
        break missingId;
      }

      id = R.id.llPersonalizationSettings;
      RoundLinearLayout llPersonalizationSettings = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizationSettings == null) {
        break missingId;
      }

      id = R.id.switchPersonalization;
      // Lookups stop at the first absent view, so views listed after it are not searched.
      SwitcherX switchPersonalization = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalization == null) {
        break missingId;
      }

      id = R.id.titlebar;
      UiTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new CommonActivitySettingsBinding((ScrollView) rootView, llCheckUpdate, llClearCache,
          llNotificationSettings, llPersonalizationSettings, switchPersonalization, titlebar,
          tvCacheSize, tvVersion);
    }
    // Only the first missing view is reported, by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
