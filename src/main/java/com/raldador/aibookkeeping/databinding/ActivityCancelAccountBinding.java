/*
 * Binds the activity_cancel_account layout: the ConstraintLayout root plus twelve children, one of
 * which is an included title layout held as its own LayoutTitleBinding. inflate creates the tree
 * and hands it to bind. bind searches for each child in a fixed order, wraps the title layout as
 * it reaches it, and constructs the binding only when every child was found. On the first missing
 * child it throws with that child's resource name, so a mismatch between this class and the layout
 * shows up as soon as bind runs.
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

public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * Root view, reachable from outside only through getRoot.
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
   * A binding object, not a View: the included layout's children are reached as fields of
   * layoutTitle.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInfoBlock;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView tvConfirmCancellation;

  @NonNull
  public final TextView tvGrayText;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvImportant;

  @NonNull
  public final TextView tvWarnText;

  /**
   * Private, so that only bind creates instances, and only after its null checks.
   */
  private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTop, @NonNull TextView btn, @NonNull ImageView ivRoundWarn,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llInfoBlock, @NonNull ImageView selectImg,
      @NonNull TextView tvConfirmCancellation, @NonNull TextView tvGrayText,
      @NonNull TextView tvIKnow, @NonNull TextView tvImportant, @NonNull TextView tvWarnText) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btn = btn;
    this.ivRoundWarn = ivRoundWarn;
    this.layoutTitle = layoutTitle;
    this.llBottom = llBottom;
    this.llInfoBlock = llInfoBlock;
    this.selectImg = selectImg;
    this.tvConfirmCancellation = tvConfirmCancellation;
    this.tvGrayText = tvGrayText;
    this.tvIKnow = tvIKnow;
    this.tvImportant = tvImportant;
    this.tvWarnText = tvWarnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes the root's layout params,
    // and the addView below does the attaching, which needs a non-null parent when asked to
    // attach.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Written before every lookup, so when a break leaves the block this variable names the id
    // that failed.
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

      // The include's root is found as a plain View and then wrapped by LayoutTitleBinding.bind
      // below; only this null check guards it here.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Wrapping happens in sequence, so it runs before ll_bottom and the later ids are searched.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_info_block;
      LinearLayout llInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBlock == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tv_confirm_cancellation;
      TextView tvConfirmCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCancellation == null) {
        break missingId;
      }

      id = R.id.tv_gray_text;
      TextView tvGrayText = ViewBindings.findChildViewById(rootView, id);
      if (tvGrayText == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_important;
      TextView tvImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvImportant == null) {
        break missingId;
      }

      id = R.id.tv_warn_text;
      TextView tvWarnText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout means bind accepts only a root of that class, even when all
      // twelve children were found.
      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, bgTop, btn, ivRoundWarn,
          binding_layoutTitle, llBottom, llInfoBlock, selectImg, tvConfirmCancellation, tvGrayText,
          tvIKnow, tvImportant, tvWarnText);
    }
    // If, say, ll_info_block is absent, id still holds R.id.ll_info_block and the message ends
    // with id/ll_info_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
