/*
 * Wraps the feedback layout. inflate creates the view tree detached, attaches it to a parent only
 * on request, and delegates to bind, which looks up eleven required child views by ID and
 * constructs the binding only when all are found. Any absent view aborts binding with a
 * NullPointerException naming that view, so a returned instance never has null fields.
 */
package com.welnozo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnozo.common.R;
import com.welnozo.ui.titlebar.UiTitleBar;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public final class CommonActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnBug;

  @NonNull
  public final RoundTextView btnClear;

  @NonNull
  public final RoundTextView btnOther;

  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final RoundTextView btnSuggestion;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RoundLinearLayout llLoading;

  @NonNull
  public final RoundLinearLayout llSuccess;

  @NonNull
  public final UiTitleBar titlebar;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private CommonActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnBug, @NonNull RoundTextView btnClear, @NonNull RoundTextView btnOther,
      @NonNull RoundTextView btnSubmit, @NonNull RoundTextView btnSuggestion,
      @NonNull EditText etContact, @NonNull EditText etContent, @NonNull LinearLayout llButtons,
      @NonNull RoundLinearLayout llLoading, @NonNull RoundLinearLayout llSuccess,
      @NonNull UiTitleBar titlebar) {
    this.rootView = rootView;
    this.btnBug = btnBug;
    this.btnClear = btnClear;
    this.btnOther = btnOther;
    this.btnSubmit = btnSubmit;
    this.btnSuggestion = btnSuggestion;
    this.etContact = etContact;
    this.etContent = etContent;
    this.llButtons = llButtons;
    this.llLoading = llLoading;
    this.llSuccess = llSuccess;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root. With true the inflater would return
    // the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.common_activity_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup leaves id set to the missing view's ID and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.btnBug;
      // Order matters only for reporting: with btnBug and titlebar both missing, the message names
      // btnBug.
      RoundTextView btnBug = ViewBindings.findChildViewById(rootView, id);
      if (btnBug == null) {
        break missingId;
      }

      id = R.id.btnClear;
      RoundTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnOther;
      RoundTextView btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSuggestion;
      RoundTextView btnSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestion == null) {
        break missingId;
      }

      id = R.id.etContact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llLoading;
      RoundLinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llSuccess;
      RoundLinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.titlebar;
      UiTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a LinearLayout.
      return new CommonActivityFeedbackBinding((LinearLayout) rootView, btnBug, btnClear, btnOther,
          btnSubmit, btnSuggestion, etContact, etContent, llButtons, llLoading, llSuccess,
          titlebar);
    }
    // The ID is resolved to its resource name for the message; this call happens only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
