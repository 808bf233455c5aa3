/*
 * Binds the common_dialog_privacy_policy layout: a ConstraintLayout root holding two RoundButtons,
 * title, body and two link TextViews, and the layouts and ScrollView around them. Inflation goes
 * through inflate, which always finishes in bind, and bind can also be called on a root built some
 * other way. bind must find all nine child views or it throws, so a successful binding never holds
 * a null field and the caller can use each one without checks.
 */
package com.welnozo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnozo.common.R;

import net.csdn.roundview.RoundButton;

public final class CommonDialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton commonBtnAgree;

  @NonNull
  public final RoundButton commonBtnCancel;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final ScrollView commonScrollContent;

  /**
   * Typed as LinearLayout despite its prefix, so TextView methods are not available on it.
   */
  @NonNull
  public final LinearLayout commonTvAgreementLinks;

  @NonNull
  public final TextView commonTvContent;

  @NonNull
  public final TextView commonTvPrivacyPolicyLink;

  @NonNull
  public final TextView commonTvTitle;

  @NonNull
  public final TextView commonTvUserAgreement;

  private CommonDialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton commonBtnAgree, @NonNull RoundButton commonBtnCancel,
      @NonNull LinearLayout commonBtnLayout, @NonNull ScrollView commonScrollContent,
      @NonNull LinearLayout commonTvAgreementLinks, @NonNull TextView commonTvContent,
      @NonNull TextView commonTvPrivacyPolicyLink, @NonNull TextView commonTvTitle,
      @NonNull TextView commonTvUserAgreement) {
    this.rootView = rootView;
    this.commonBtnAgree = commonBtnAgree;
    this.commonBtnCancel = commonBtnCancel;
    this.commonBtnLayout = commonBtnLayout;
    this.commonScrollContent = commonScrollContent;
    this.commonTvAgreementLinks = commonTvAgreementLinks;
    this.commonTvContent = commonTvContent;
    this.commonTvPrivacyPolicyLink = commonTvPrivacyPolicyLink;
    this.commonTvTitle = commonTvTitle;
    this.commonTvUserAgreement = commonTvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only provides layout
    // parameters for the root. Attaching afterwards with addView gives the same tree, and
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.common_dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants but not the root itself.
    // Lookups run in field order and stop at the first miss. If both common_btn_cancel and
    // common_tv_title were absent, id would be left at R.id.common_btn_cancel and only that one is
    // reported.
    missingId: {
      id = R.id.common_btn_agree;
      RoundButton commonBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnAgree == null) {
        break missingId;
      }

      id = R.id.common_btn_cancel;
      RoundButton commonBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnCancel == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = R.id.common_scroll_content;
      ScrollView commonScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (commonScrollContent == null) {
        break missingId;
      }

      id = R.id.common_tv_agreement_links;
      LinearLayout commonTvAgreementLinks = ViewBindings.findChildViewById(rootView, id);
      if (commonTvAgreementLinks == null) {
        break missingId;
      }

      id = R.id.common_tv_content;
      TextView commonTvContent = ViewBindings.findChildViewById(rootView, id);
      if (commonTvContent == null) {
        break missingId;
      }

      id = R.id.common_tv_privacy_policy_link;
      TextView commonTvPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (commonTvPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.common_tv_title;
      TextView commonTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTvTitle == null) {
        break missingId;
      }

      id = R.id.common_tv_user_agreement;
      TextView commonTvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (commonTvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout's top view has another type.
      return new CommonDialogPrivacyPolicyBinding((ConstraintLayout) rootView, commonBtnAgree,
          commonBtnCancel, commonBtnLayout, commonScrollContent, commonTvAgreementLinks,
          commonTvContent, commonTvPrivacyPolicyLink, commonTvTitle, commonTvUserAgreement);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message shows that name after the fixed prefix rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
