/*
 * Binds the activity_cancel_account_result layout: a ConstraintLayout root and eight children, one
 * of which is an included title layout kept as a LayoutTitleBinding. inflate creates the tree and
 * passes its root to bind. bind looks up each child in order, wraps the title include as it
 * reaches it, and returns a binding only if nothing is missing. The first absent child is reported
 * by name in a NullPointerException.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ActivityCancelAccountResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivRoundWarn;

  /**
   * Nested binding for the included title layout, so its children are fields of that object rather
   * than views held here.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llInfoBlock;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvGrayText;

  @NonNull
  public final TextView tvWarnText;

  /**
   * Private; bind is its only caller and passes only references it has already checked for null.
   */
  private ActivityCancelAccountResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTop, @NonNull TextView btn, @NonNull ImageView ivRoundWarn,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llInfoBlock,
      @NonNull TextView tvAppName, @NonNull TextView tvGrayText, @NonNull TextView tvWarnText) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btn = btn;
    this.ivRoundWarn = ivRoundWarn;
    this.layoutTitle = layoutTitle;
    this.llInfoBlock = llInfoBlock;
    this.tvAppName = tvAppName;
    this.tvGrayText = tvGrayText;
    this.tvWarnText = tvWarnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does that when asked, and needs a non-null
    // parent to do it.
    View root = inflater.inflate(R.layout.activity_cancel_account_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that could not be found.
    int id;
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_round_warn;
      ImageView ivRoundWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundWarn == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The found View becomes the nested binding here, before tv_app_name and the remaining ids
      // are searched.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_info_block;
      LinearLayout llInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBlock == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_gray_text;
      TextView tvGrayText = ViewBindings.findChildViewById(rootView, id);
      if (tvGrayText == null) {
        break missingId;
      }

      id = R.id.tv_warn_text;
      TextView tvWarnText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnText == null) {
        break missingId;
      }

      // bind accepts only a ConstraintLayout root; any other root class fails on this cast.
      return new ActivityCancelAccountResultBinding((ConstraintLayout) rootView, bgTop, btn,
          ivRoundWarn, binding_layoutTitle, llInfoBlock, tvAppName, tvGrayText, tvWarnText);
    }
    // Turns the numeric id into its resource name, so a tree lacking tv_app_name gives a message
    // ending in id/tv_app_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
