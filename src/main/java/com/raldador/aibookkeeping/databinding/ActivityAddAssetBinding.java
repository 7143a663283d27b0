/*
 * Binds the views of the activity_add_asset layout under a ConstraintLayout root: a RecyclerView,
 * an ImageView, a SpringLayout and an included title layout. inflate builds the tree and calls
 * bind. bind looks up the four children in order and constructs the binding only if all are found.
 * Otherwise it throws, naming the first missing ID.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class ActivityAddAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView assetTypeRecycler;

  @NonNull
  public final ImageView bgTop;

  /**
   * If the view with ID layout is not a SpringLayout, the assignment in bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SpringLayout layout;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  private ActivityAddAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView assetTypeRecycler, @NonNull ImageView bgTop,
      @NonNull SpringLayout layout, @NonNull LayoutTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.assetTypeRecycler = assetTypeRecycler;
    this.bgTop = bgTop;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. addView below
    // attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAssetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the four lookups, so a break leaves it naming the view that was
    // not found.
    missingId: {
      id = R.id.assetTypeRecycler;
      RecyclerView assetTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeRecycler == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding before construction, so callers
      // reach its children through layoutTitle.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      return new ActivityAddAssetBinding((ConstraintLayout) rootView, assetTypeRecycler, bgTop,
          layout, binding_layoutTitle);
    }
    // The failing ID becomes its full resource name in the message. For example, a missing bg_top
    // ends in ":id/bg_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
