/*
 * Binds the views of the privacy dialog layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves each required child by id and stops at the first one that is absent. bind can also
 * be called directly on a tree inflated elsewhere, and the finished instance keeps its references
 * for as long as it lives.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind stores in
   * clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDeny;

  /**
   * This field is not looked up by id. bind casts the root view into it, so it and getRoot return
   * one instance.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewAnchor;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgView, @NonNull TextView btnAgree, @NonNull TextView btnDeny,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivClose,
      @NonNull ScrollView scrollView, @NonNull TextView tvContent, @NonNull TextView tvTip,
      @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnAgree = btnAgree;
    this.btnDeny = btnDeny;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToParent set to false lets the inflater build layout params
    // that suit that parent. The attach is left to the step below.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_view;
      ConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      TextView btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below rootView, so it
      // can never match the root's own id. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // This return is reached only when all eight lookups succeed. Any null jumps past it to the
      // throw below.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, bgView, btnAgree, btnDeny,
          clContainer, ivClose, scrollView, tvContent, tvTip, viewAnchor);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order. For example, if bg_view and btn_agree resolve but btn_deny does not, the message
    // names btn_deny, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
