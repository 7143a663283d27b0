/*
 * Binds the header layout of the asset screen to typed fields. Among its children are amount,
 * income and expense texts, a default-state group with image, text and button, backgrounds, a
 * divider and a nested ConstraintLayout. inflate creates the layout and gives its root to bind.
 * bind looks up all seventeen required children in a fixed order and constructs the holder only
 * when each is found. If any is absent, it throws with the resource name of the first missing one,
 * so a successfully built instance never holds a null view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * Each instance belongs to one inflated root. Rebinding the same root with bind creates another
 * holder over the same views.
 */
public final class ItemAssetTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetAmount;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final View bgEmptyView;

  @NonNull
  public final View bgTop;

  @NonNull
  public final TextView defaultButton;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView expensesText;

  @NonNull
  public final TextView expensesTitle;

  @NonNull
  public final TextView gotoAccountText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView incomeTitle;

  /**
   * A nested ConstraintLayout found by its id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView transferImg;

  /**
   * Private, so construction only happens at the end of bind, after every argument was checked
   * non-null.
   */
  private ItemAssetTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView assetAmount,
      @NonNull TextView assetTitle, @NonNull View bgEmptyView, @NonNull View bgTop,
      @NonNull TextView defaultButton, @NonNull Group defaultGroup, @NonNull ImageView defaultImg,
      @NonNull TextView defaultText, @NonNull TextView detailTitle, @NonNull TextView expensesText,
      @NonNull TextView expensesTitle, @NonNull TextView gotoAccountText,
      @NonNull TextView incomeText, @NonNull TextView incomeTitle,
      @NonNull ConstraintLayout layout, @NonNull View line, @NonNull ImageView transferImg) {
    this.rootView = rootView;
    this.assetAmount = assetAmount;
    this.assetTitle = assetTitle;
    this.bgEmptyView = bgEmptyView;
    this.bgTop = bgTop;
    this.defaultButton = defaultButton;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.detailTitle = detailTitle;
    this.expensesText = expensesText;
    this.expensesTitle = expensesTitle;
    this.gotoAccountText = gotoAccountText;
    this.incomeText = incomeText;
    this.incomeTitle = incomeTitle;
    this.layout = layout;
    this.line = line;
    this.transferImg = transferImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent.
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_asset_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetTopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.assetAmount;
      TextView assetAmount = ViewBindings.findChildViewById(rootView, id);
      if (assetAmount == null) {
        break missingId;
      }

      id = R.id.assetTitle;
      TextView assetTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetTitle == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camelCase. A renamed id in the
      // layout must be matched here, or the field reference fails to compile.
      id = R.id.bg_empty_view;
      View bgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (bgEmptyView == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.defaultButton;
      TextView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      // defaultGroup is a ConstraintLayout Group. Setting its visibility changes whichever views
      // the layout lists as its members.
      id = R.id.defaultGroup;
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.expensesText;
      TextView expensesText = ViewBindings.findChildViewById(rootView, id);
      if (expensesText == null) {
        break missingId;
      }

      id = R.id.expensesTitle;
      TextView expensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (expensesTitle == null) {
        break missingId;
      }

      id = R.id.gotoAccountText;
      TextView gotoAccountText = ViewBindings.findChildViewById(rootView, id);
      if (gotoAccountText == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.incomeTitle;
      TextView incomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.transferImg;
      ImageView transferImg = ViewBindings.findChildViewById(rootView, id);
      if (transferImg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. That
      // only happens after all seventeen lookups have passed.
      return new ItemAssetTopBinding((ConstraintLayout) rootView, assetAmount, assetTitle,
          bgEmptyView, bgTop, defaultButton, defaultGroup, defaultImg, defaultText, detailTitle,
          expensesText, expensesTitle, gotoAccountText, incomeText, incomeTitle, layout, line,
          transferImg);
    }
    // For example, if only incomeText and line are absent, the loop breaks at incomeText first, so
    // the message names incomeText and line is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
