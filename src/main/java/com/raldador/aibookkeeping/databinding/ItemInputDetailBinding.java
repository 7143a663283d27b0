/*
 * Wraps the input-detail row, a ConstraintLayout with text views for account, category, count and
 * remark, three images, a background view and a Barrier. inflate builds the row and delegates to
 * bind. bind looks up each child in turn, and the first one missing aborts with its resource name.
 * The root is exposed twice, as getRoot() and as clContainer, and both refer to the same object.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ItemInputDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  /**
   * Barrier is a ConstraintLayout helper. It is required like the visible children, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgParent;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  /**
   * The same object as rootView, not a separate child, as bind shows.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final ImageView selectImg;

  private ItemInputDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountText, @NonNull Barrier barrier, @NonNull View bgParent,
      @NonNull ImageView cameraImg, @NonNull ImageView categoryImg, @NonNull TextView categoryText,
      @NonNull ConstraintLayout clContainer, @NonNull TextView countText,
      @NonNull TextView remarkText, @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.barrier = barrier;
    this.bgParent = bgParent;
    this.cameraImg = cameraImg;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.clContainer = clContainer;
    this.countText = countText;
    this.remarkText = remarkText;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only contributes layout params. Attaching happens below,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_input_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Nine lookups run in a fixed order. The first null one breaks out with id set to that view's
    // ID, and later views are never searched.
    missingId: {
      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.cameraImg;
      ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // The container is the root itself. findChildViewById searches below the root, so the root
      // is cast rather than looked up. id is not updated here because this step cannot report a
      // missing view.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // The same cast root is passed as both rootView and clContainer. A root that is not a
      // ConstraintLayout would already have failed at the clContainer cast.
      return new ItemInputDetailBinding((ConstraintLayout) rootView, accountText, barrier, bgParent,
          cameraImg, categoryImg, categoryText, clContainer, countText, remarkText, selectImg);
    }
    // For example, a layout lacking selectImg passes the first eight lookups and then reports
    // id/selectImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
