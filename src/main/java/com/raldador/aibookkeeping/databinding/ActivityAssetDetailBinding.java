/*
 * Binds the activity_asset_detail layout to twenty children under a ConstraintLayout root, among
 * them a RecyclerView, a Guideline, a nested ConstraintLayout title bar and a SpringLayout, each
 * exposed as a public final field of its declared type. inflate builds the tree and passes its
 * root to bind, while bind can also be called on a tree built elsewhere. bind searches for the
 * children one at a time in a fixed order and returns a binding only if all twenty are present;
 * otherwise it throws, naming the first id it could not find. No child is wrapped in a nested
 * binding: every field holds the view itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class ActivityAssetDetailBinding implements ViewBinding {
  /**
   * Root of the tree, private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final RecyclerView detailRecycler;

  /**
   * Bound as a TextView whatever its name suggests, so code using it gets only TextView methods.
   */
  @NonNull
  public final TextView editText;

  /**
   * A Guideline is a view in the tree, so it must be present under its id like any other child for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guidelineVer;

  @NonNull
  public final View lineVer;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ImageView nextImg;

  /**
   * A ConstraintLayout nested inside the root, held as a plain view and not wrapped in a binding
   * of its own.
   */
  @NonNull
  public final ConstraintLayout normalTitleBar;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final TextView remarkText;

  /**
   * Typed as SpringLayout from the utils.nestedscrolling package, so bind requires the view under
   * this id to be that class.
   */
  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeYear;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private; instances come only from bind, after every argument has been found non-null.
   */
  private ActivityAssetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView assetImg, @NonNull TextView assetName, @NonNull ImageView backImg,
      @NonNull ImageView bgTop, @NonNull View bgView, @NonNull RecyclerView detailRecycler,
      @NonNull TextView editText, @NonNull Guideline guidelineVer, @NonNull View lineVer,
      @NonNull LinearLayout llDate, @NonNull TextView monthTitle, @NonNull ImageView nextImg,
      @NonNull ConstraintLayout normalTitleBar, @NonNull ImageView previousImg,
      @NonNull TextView remarkText, @NonNull SpringLayout springLayout, @NonNull View titleBg,
      @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeYear, @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.assetImg = assetImg;
    this.assetName = assetName;
    this.backImg = backImg;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.detailRecycler = detailRecycler;
    this.editText = editText;
    this.guidelineVer = guidelineVer;
    this.lineVer = lineVer;
    this.llDate = llDate;
    this.monthTitle = monthTitle;
    this.nextImg = nextImg;
    this.normalTitleBar = normalTitleBar;
    this.previousImg = previousImg;
    this.remarkText = remarkText;
    this.springLayout = springLayout;
    this.titleBg = titleBg;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeYear = tvTimeYear;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the inflater give the root
    // layout params from parent while leaving attachment to the addView below, which dereferences
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, with both
      // monthTitle and yearTitle absent, only monthTitle is reported, because it is searched
      // first.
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

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.detailRecycler;
      // The assignment target fixes the cast, so a view under detailRecycler that is not a
      // RecyclerView throws ClassCastException here.
      RecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.guideline_ver;
      Guideline guidelineVer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVer == null) {
        break missingId;
      }

      id = R.id.line_ver;
      View lineVer = ViewBindings.findChildViewById(rootView, id);
      if (lineVer == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.normalTitleBar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.previousImg;
      ImageView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.springLayout;
      SpringLayout springLayout = ViewBindings.findChildViewById(rootView, id);
      if (springLayout == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_time_month;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_year;
      TextView tvTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYear == null) {
        break missingId;
      }

      id = R.id.yearTitle;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass; the constructor then receives
      // all twenty children in the same order as the fields.
      return new ActivityAssetDetailBinding((ConstraintLayout) rootView, assetImg, assetName,
          backImg, bgTop, bgView, detailRecycler, editText, guidelineVer, lineVer, llDate,
          monthTitle, nextImg, normalTitleBar, previousImg, remarkText, springLayout, titleBg,
          tvTimeMonth, tvTimeYear, yearTitle);
    }
    // getResourceName maps the stored int id back to a readable resource name, so the message
    // names the missing view; a missing springLayout gives a message ending in id/springLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers never receive a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
