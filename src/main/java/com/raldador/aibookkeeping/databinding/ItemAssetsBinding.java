/*
 * Binds one asset list row to typed fields, holding an icon, a name, a count, a remark and two
 * plain views used as background and placeholder. inflate creates the row and passes its root to
 * bind. bind finds the six required children in order, builds the holder only if all exist, and
 * otherwise throws naming the first missing id.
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

public final class ItemAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetName;

  /**
   * Looked up by id as a child, so it is a separate view from the root ConstraintLayout.
   */
  @NonNull
  public final View bgParent;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View emptyHolder;

  @NonNull
  public final TextView remarkText;

  /**
   * Private, so the only caller is bind, which passes it views it has already checked for null.
   */
  private ItemAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetImg,
      @NonNull TextView assetName, @NonNull View bgParent, @NonNull TextView countText,
      @NonNull View emptyHolder, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.assetImg = assetImg;
    this.assetName = assetName;
    this.bgParent = bgParent;
    this.countText = countText;
    this.emptyHolder = emptyHolder;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row rather than the parent. When the holder is
    // made for a list adapter, callers typically pass the parent with attachToParent false so the
    // list adds the row itself.
    View root = inflater.inflate(R.layout.item_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, and the first null exits the block with id still set to
      // that view's id.
      id = R.id.assetImg;
      ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
      if (assetImg == null) {
        break missingId;
      }

      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.emptyHolder;
      View emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new ItemAssetsBinding((ConstraintLayout) rootView, assetImg, assetName, bgParent,
          countText, emptyHolder, remarkText);
    }
    // For example, a row layout lacking emptyHolder reaches here with id == R.id.emptyHolder. The
    // message then ends with that entry's "package:id/emptyHolder" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
