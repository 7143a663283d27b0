/*
 * Wraps the category-management row: a ConstraintLayout root with a background view, a category
 * icon and label, hide, show, move and custom-set images, and a custom text view. inflate builds
 * the row and passes it to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one missing, reporting it by resource name, so a returned binding always has every field
 * set. hideImg and showImg are separate views, so callers toggling them handle each one.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ItemManagerCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgParent;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView hideImg;

  /**
   * Bound from the resource ID iv_custom_set. The field name is the camelCase form of that ID.
   */
  @NonNull
  public final ImageView ivCustomSet;

  @NonNull
  public final ImageView moveImg;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final TextView tvCustom;

  private ItemManagerCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View bgParent,
      @NonNull ImageView categoryImg, @NonNull TextView categoryText, @NonNull ImageView hideImg,
      @NonNull ImageView ivCustomSet, @NonNull ImageView moveImg, @NonNull ImageView showImg,
      @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.bgParent = bgParent;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.hideImg = hideImg;
    this.ivCustomSet = ivCustomSet;
    this.moveImg = moveImg;
    this.showImg = showImg;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent true then calls addView
    // on it, so it must not be null in that case.
    View root = inflater.inflate(R.layout.item_manager_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Eight lookups guard construction. Any null result breaks here with id naming the missing
    // view, so the constructor below never receives a null.
    missingId: {
      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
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

      id = R.id.hideImg;
      ImageView hideImg = ViewBindings.findChildViewById(rootView, id);
      if (hideImg == null) {
        break missingId;
      }

      // Snake-case IDs map to camelCase fields: iv_custom_set becomes ivCustomSet. Any error
      // message uses the resource name, ending in id/iv_custom_set.
      id = R.id.iv_custom_set;
      ImageView ivCustomSet = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomSet == null) {
        break missingId;
      }

      id = R.id.moveImg;
      ImageView moveImg = ViewBindings.findChildViewById(rootView, id);
      if (moveImg == null) {
        break missingId;
      }

      id = R.id.showImg;
      ImageView showImg = ViewBindings.findChildViewById(rootView, id);
      if (showImg == null) {
        break missingId;
      }

      // tv_custom likewise maps to tvCustom. It is the last lookup, so it is reported only if all
      // seven earlier views exist.
      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of the wrong type therefore
      // surfaces as a ClassCastException rather than a missing-view error.
      return new ItemManagerCategoryBinding((ConstraintLayout) rootView, bgParent, categoryImg,
          categoryText, hideImg, ivCustomSet, moveImg, showImg, tvCustom);
    }
    // Reached only by a break. getResourceName expands the numeric id held from the failed lookup
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
