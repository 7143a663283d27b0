/*
 * Turns an inflated bill row into one object that holds its six child views, each found once by
 * ID. inflate builds the view tree from the layout and hands its root to bind. bind looks up every
 * child, then either builds the binding through the private constructor or throws an exception
 * naming the first absent ID. Callers then reach the views through the public fields and getRoot.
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

/**
 * Binding for item_business_detail, one bill row of the asset detail list: category icon and
 * name, remark, amount, account and the remark-image mark. All six views are required.
 */
public final class ItemBusinessDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView remarkText;

  /**
   * Only bind calls this, after every lookup has found its view, so no field is ever null.
   */
  private ItemBusinessDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountText, @NonNull ImageView cameraImg, @NonNull ImageView categoryImg,
      @NonNull TextView categoryText, @NonNull TextView countText, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.cameraImg = cameraImg;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.countText = countText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater applies none of the layout root's layout_ attributes.
   */
  @NonNull
  public static ItemBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the row root itself rather than parent, and
    // bind receives the right view. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field-name order, and the first miss breaks out with id still set. So if
    // cameraImg and remarkText are both absent, only cameraImg is named.
    missingId: {
      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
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

      // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemBusinessDetailBinding((ConstraintLayout) rootView, accountText, cameraImg,
          categoryImg, categoryText, countText, remarkText);
    }
    // getResourceName gives package:type/entry, so the message ends in, for example,
    // com.raldador.aibookkeeping:id/accountText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
