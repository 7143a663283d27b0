/*
 * Binds the asset screen layout to typed fields. These fields cover the total, net and debt
 * labels, an amount text and status icon, an asset RecyclerView, decorative views, and an inner
 * ConstraintLayout. Inflation always ends in bind. bind looks up twelve children by id in a fixed
 * order and then builds the instance in a single constructor call. A missing child aborts with an
 * exception naming its resource, and no partial binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class FragmentAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allAssetText;

  @NonNull
  public final ImageView amountStatus;

  @NonNull
  public final TextView assetAmount;

  @NonNull
  public final RecyclerView assetRecycler;

  @NonNull
  public final ImageView bgTop;

  /**
   * This is a child found by the id layout, and it is distinct from the root. Do not confuse it
   * with springLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView liabilitiesText;

  @NonNull
  public final View lineAssetVer;

  /**
   * This is not a lookup. It holds the root view itself, cast in bind, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout springLayout;

  @NonNull
  public final TextView tvNetAssetTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAssetTip;

  @NonNull
  public final TextView tvTotalDebtTip;

  private FragmentAssetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allAssetText,
      @NonNull ImageView amountStatus, @NonNull TextView assetAmount,
      @NonNull RecyclerView assetRecycler, @NonNull ImageView bgTop, @NonNull ConstraintLayout layout,
      @NonNull TextView liabilitiesText, @NonNull View lineAssetVer,
      @NonNull ConstraintLayout springLayout, @NonNull TextView tvNetAssetTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalAssetTip,
      @NonNull TextView tvTotalDebtTip) {
    this.rootView = rootView;
    this.allAssetText = allAssetText;
    this.amountStatus = amountStatus;
    this.assetAmount = assetAmount;
    this.assetRecycler = assetRecycler;
    this.bgTop = bgTop;
    this.layout = layout;
    this.liabilitiesText = liabilitiesText;
    this.lineAssetVer = lineAssetVer;
    this.springLayout = springLayout;
    this.tvNetAssetTip = tvNetAssetTip;
    this.tvTitle = tvTitle;
    this.tvTotalAssetTip = tvTotalAssetTip;
    this.tvTotalDebtTip = tvTotalDebtTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the inflated root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done separately below, and only on request.
    View root = inflater.inflate(R.layout.fragment_asset, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.allAssetText;
      TextView allAssetText = ViewBindings.findChildViewById(rootView, id);
      if (allAssetText == null) {
        break missingId;
      }

      id = R.id.amountStatus;
      ImageView amountStatus = ViewBindings.findChildViewById(rootView, id);
      if (amountStatus == null) {
        break missingId;
      }

      id = R.id.assetAmount;
      TextView assetAmount = ViewBindings.findChildViewById(rootView, id);
      if (assetAmount == null) {
        break missingId;
      }

      id = R.id.assetRecycler;
      // findChildViewById searches the whole subtree under rootView, so this RecyclerView resolves
      // at any nesting depth, not only as a direct child.
      RecyclerView assetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetRecycler == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.liabilitiesText;
      TextView liabilitiesText = ViewBindings.findChildViewById(rootView, id);
      if (liabilitiesText == null) {
        break missingId;
      }

      id = R.id.line_asset_ver;
      View lineAssetVer = ViewBindings.findChildViewById(rootView, id);
      if (lineAssetVer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches rootView
      // itself. A root of another type throws ClassCastException at this point, after the first
      // eight lookups have already passed.
      ConstraintLayout springLayout = (ConstraintLayout) rootView;

      id = R.id.tv_net_asset_tip;
      TextView tvNetAssetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAssetTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_asset_tip;
      TextView tvTotalAssetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetTip == null) {
        break missingId;
      }

      id = R.id.tv_total_debt_tip;
      TextView tvTotalDebtTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDebtTip == null) {
        break missingId;
      }

      // This line runs only when every lookup above returned non-null. The first null breaks out
      // of the labelled block before this point.
      return new FragmentAssetBinding((ConstraintLayout) rootView, allAssetText, amountStatus,
          assetAmount, assetRecycler, bgTop, layout, liabilitiesText, lineAssetVer, springLayout,
          tvNetAssetTip, tvTitle, tvTotalAssetTip, tvTotalDebtTip);
    }
    // The message names only the first missing id in lookup order. For example, if allAssetText is
    // absent, it is reported even when assetAmount is absent as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
