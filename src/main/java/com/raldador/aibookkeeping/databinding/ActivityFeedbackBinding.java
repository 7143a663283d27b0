/*
 * Holds the views of the feedback screen: two EditTexts, their background views, a submit
 * TextView, a top ImageView, another background View and the included title bar. inflate creates
 * R.layout.activity_feedback and passes the root to bind. bind searches for the eight children in
 * order, turns the title include into a LayoutTitleBinding and calls the private constructor once
 * all of them are present. The first absent child stops the search and is named in the thrown
 * NullPointerException.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final View contentBgView;

  @NonNull
  public final EditText contentEdit;

  /**
   * Holds the nested binding built from the include's root view, not the include view itself.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final View phoneBgView;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView submitText;

  /**
   * Reached only through bind, which has null-checked every argument first.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull View bgView, @NonNull View contentBgView, @NonNull EditText contentEdit,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull View phoneBgView,
      @NonNull EditText phoneEdit, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.contentBgView = contentBgView;
    this.contentEdit = contentEdit;
    this.layoutTitle = layoutTitle;
    this.phoneBgView = phoneBgView;
    this.phoneEdit = phoneEdit;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root; attaching happens in the
    // branch below, so the call returns the inflated root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Because id is set before each search, a break leaves it at the first missing view. With
    // contentEdit and phoneEdit both absent, the error names contentEdit.
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.contentBgView;
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Converted only after the null check, so LayoutTitleBinding.bind gets a found view.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.phoneBgView;
      View phoneBgView = ViewBindings.findChildViewById(rootView, id);
      if (phoneBgView == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, bgTop, bgView, contentBgView,
          contentEdit, binding_layoutTitle, phoneBgView, phoneEdit, submitText);
    }
    // The message ends with the missing view's full resource name, for example :id/submitText when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
