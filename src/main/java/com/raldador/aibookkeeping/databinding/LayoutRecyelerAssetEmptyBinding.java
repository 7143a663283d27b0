/*
 * Wraps a layout with no child views to look up, so bind only checks for null and casts the root.
 * The inflate overloads build the view tree and then call bind.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.aibookkeeping.R;

/**
 * Binding for layout_recyeler_asset_empty; the layout exposes only its ConstraintLayout root.
 */
public final class LayoutRecyelerAssetEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRecyelerAssetEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyelerAssetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyelerAssetEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below when attachToParent is
    // true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recyeler_asset_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyelerAssetEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ConstraintLayout.
    return new LayoutRecyelerAssetEmptyBinding((ConstraintLayout) rootView);
  }
}
