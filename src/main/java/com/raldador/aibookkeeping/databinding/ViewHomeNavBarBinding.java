/*
 * Binds the home navigation bar, a LinearLayout root holding four name sets (asset, detail, mine
 * and statistics), each with a LinearLayout, an ImageView and a TextView. inflate builds the tree
 * from R.layout.view_home_nav_bar and hands the root to bind. bind resolves all twelve children by
 * id: icons first, then containers, then labels. A complete lookup yields a binding with final
 * fields, and any absent id ends in a NullPointerException naming it.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ViewHomeNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivStatistics;

  /**
   * The four ll fields are separate lookups from the icons and labels; bind does not check that
   * any icon or label sits inside its matching ll container.
   */
  @NonNull
  public final LinearLayout llAsset;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llStatistics;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvStatistics;

  /**
   * Only bind calls this, after all twelve lookups succeed, so no field is ever null.
   */
  private ViewHomeNavBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAsset,
      @NonNull ImageView ivDetail, @NonNull ImageView ivMine, @NonNull ImageView ivStatistics,
      @NonNull LinearLayout llAsset, @NonNull LinearLayout llDetail, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llStatistics, @NonNull TextView tvAsset, @NonNull TextView tvDetail,
      @NonNull TextView tvMine, @NonNull TextView tvStatistics) {
    this.rootView = rootView;
    this.ivAsset = ivAsset;
    this.ivDetail = ivDetail;
    this.ivMine = ivMine;
    this.ivStatistics = ivStatistics;
    this.llAsset = llAsset;
    this.llDetail = llDetail;
    this.llMine = llMine;
    this.llStatistics = llStatistics;
    this.tvAsset = tvAsset;
    this.tvDetail = tvDetail;
    this.tvMine = tvMine;
    this.tvStatistics = tvStatistics;
  }

  /**
   * Returns the LinearLayout passed to bind, the view to attach yourself when inflate was called
   * without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no layout parameters; use the
    // three-argument form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root, not parent, which is what bind needs;
    // any attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeNavBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the missing id; with several missing,
    // the earliest in this order is the one reported.
    missingId: {
      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_statistics;
      ImageView ivStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistics == null) {
        break missingId;
      }

      id = R.id.ll_asset;
      LinearLayout llAsset = ViewBindings.findChildViewById(rootView, id);
      if (llAsset == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      LinearLayout llStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ViewHomeNavBarBinding((LinearLayout) rootView, ivAsset, ivDetail, ivMine,
          ivStatistics, llAsset, llDetail, llMine, llStatistics, tvAsset, tvDetail, tvMine,
          tvStatistics);
    }
    // Builds the message from the id's resource name, so a missing tv_mine is reported by its name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
