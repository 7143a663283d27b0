/*
 * Binds the asset list heading layout: a title text plus an add control made of a background view,
 * an icon and a label. inflate creates the heading and passes its root to bind. bind requires all
 * four children in a fixed order, returns a holder only if each is found, and otherwise throws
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

public final class ItemAssetsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAssetText;

  /**
   * A plain View found by id. It is a child distinct from the root, so click handling set on it
   * does not cover the whole heading.
   */
  @NonNull
  public final View addBg;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView assetListTitle;

  /**
   * Private constructor, reached only from bind with views already confirmed non-null.
   */
  private ItemAssetsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAssetText, @NonNull View addBg, @NonNull ImageView addImg,
      @NonNull TextView assetListTitle) {
    this.rootView = rootView;
    this.addAssetText = addAssetText;
    this.addBg = addBg;
    this.addImg = addImg;
    this.assetListTitle = assetListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the heading root itself. attachToParent adds it
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_assets_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks follow field order. If both addBg and assetListTitle are absent, only addBg appears
    // in the error.
    missingId: {
      id = R.id.addAssetText;
      TextView addAssetText = ViewBindings.findChildViewById(rootView, id);
      if (addAssetText == null) {
        break missingId;
      }

      id = R.id.addBg;
      View addBg = ViewBindings.findChildViewById(rootView, id);
      if (addBg == null) {
        break missingId;
      }

      id = R.id.addImg;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.assetListTitle;
      TextView assetListTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetListTitle == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout. Any other root type
      // throws ClassCastException here.
      return new ItemAssetsTitleBinding((ConstraintLayout) rootView, addAssetText, addBg, addImg,
          assetListTitle);
    }
    // id still holds the id of the lookup that returned null, and getResourceName converts it into
    // its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
