/*
 * Binds the asset-type row layout, a ConstraintLayout holding an image, a label and a spacer view,
 * to typed fields. inflate creates the layout and passes its root to bind, which finds the three
 * required children in order. bind builds the object only if all are present, otherwise it throws
 * naming the first one missing.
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

public final class ItemAddAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetTypeImg;

  @NonNull
  public final TextView assetTypeText;

  @NonNull
  public final View space;

  /**
   * Private, so instances only come from bind after all three views were found.
   */
  private ItemAddAssetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetTypeImg,
      @NonNull TextView assetTypeText, @NonNull View space) {
    this.rootView = rootView;
    this.assetTypeImg = assetTypeImg;
    this.assetTypeText = assetTypeText;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and bound. The
    // parent is added to afterwards only if attachToParent is set, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_add_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAssetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if both assetTypeImg and space are absent, only assetTypeImg
      // is named.
      id = R.id.assetTypeImg;
      ImageView assetTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeImg == null) {
        break missingId;
      }

      id = R.id.assetTypeText;
      TextView assetTypeText = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeText == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemAddAssetBinding((ConstraintLayout) rootView, assetTypeImg, assetTypeText,
          space);
    }
    // id holds the last id tried, which is the one that returned null. getResourceName turns it
    // into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
