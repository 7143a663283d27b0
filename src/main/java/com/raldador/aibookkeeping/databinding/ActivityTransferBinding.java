/*
 * Holds typed references to the views of the asset-transfer layout: two asset rows, each with its
 * own amount field, plus commission, date and remark rows, a top container and an included title
 * bar. inflate builds the tree from R.layout.activity_transfer, attaches it to a parent if asked,
 * and passes it to bind. bind looks up every required child by ID in a fixed order and builds the
 * object only when all are present. Otherwise it throws a NullPointerException naming the first ID
 * it could not find. getRoot returns the top-level ConstraintLayout.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * 资产转账
 */
public final class ActivityTransferBinding implements ViewBinding {
  /**
   * Top-level view of the tree, the same object passed to bind, cast to ConstraintLayout; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ImageView changeImg;

  /**
   * The four EditText fields (commissionAmount, firstTransferAmount, remarkText,
   * secondTransferAmount) are typed as EditText, so callers can read and edit their input without
   * casting.
   */
  @NonNull
  public final EditText commissionAmount;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView commissionTitle;

  @NonNull
  public final View commissionView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final View dateView;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final ImageView firstAssetImg;

  @NonNull
  public final TextView firstAssetName;

  @NonNull
  public final View firstAssetView;

  @NonNull
  public final EditText firstTransferAmount;

  @NonNull
  public final TextView firstTransferText;

  /**
   * A nested binding built from the child with ID layout_title rather than a raw view, so the
   * title layout's own children are reachable through it.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final View remarkView;

  @NonNull
  public final ImageView secondAssetImg;

  @NonNull
  public final TextView secondAssetName;

  @NonNull
  public final View secondAssetView;

  @NonNull
  public final EditText secondTransferAmount;

  @NonNull
  public final TextView secondTransferText;

  /**
   * A container inside the tree, typed as ConstraintLayout rather than a plain View.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView transferText;

  private ActivityTransferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull ImageView changeImg, @NonNull EditText commissionAmount,
      @NonNull TextView commissionText, @NonNull TextView commissionTitle,
      @NonNull View commissionView, @NonNull TextView dateText, @NonNull TextView dateTitle,
      @NonNull View dateView, @NonNull ImageView editImg, @NonNull ImageView firstAssetImg,
      @NonNull TextView firstAssetName, @NonNull View firstAssetView,
      @NonNull EditText firstTransferAmount, @NonNull TextView firstTransferText,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull View line1, @NonNull View line2,
      @NonNull EditText remarkText, @NonNull TextView remarkTitle, @NonNull View remarkView,
      @NonNull ImageView secondAssetImg, @NonNull TextView secondAssetName,
      @NonNull View secondAssetView, @NonNull EditText secondTransferAmount,
      @NonNull TextView secondTransferText, @NonNull ConstraintLayout topLayout,
      @NonNull TextView transferText) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.changeImg = changeImg;
    this.commissionAmount = commissionAmount;
    this.commissionText = commissionText;
    this.commissionTitle = commissionTitle;
    this.commissionView = commissionView;
    this.dateText = dateText;
    this.dateTitle = dateTitle;
    this.dateView = dateView;
    this.editImg = editImg;
    this.firstAssetImg = firstAssetImg;
    this.firstAssetName = firstAssetName;
    this.firstAssetView = firstAssetView;
    this.firstTransferAmount = firstTransferAmount;
    this.firstTransferText = firstTransferText;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.remarkView = remarkView;
    this.secondAssetImg = secondAssetImg;
    this.secondAssetName = secondAssetName;
    this.secondAssetView = secondAssetView;
    this.secondTransferAmount = secondTransferAmount;
    this.secondTransferText = secondTransferText;
    this.topLayout = topLayout;
    this.transferText = transferText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root then has no layout params from a parent,
   * and the caller must attach it itself.
   */
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and bind always
    // receives the layout's own root. Attaching is done afterward, so attachToParent true requires
    // a non-null parent, or parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code. Because id is
    // assigned before each search, it holds exactly the ID whose lookup returned null. The search
    // stops at the first miss, so if several views are missing, only the earliest in this order,
    // starting with bg_top, is reported.
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.changeImg;
      ImageView changeImg = ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }

      id = R.id.commissionAmount;
      EditText commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.commissionText;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = R.id.commissionTitle;
      TextView commissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (commissionTitle == null) {
        break missingId;
      }

      id = R.id.commissionView;
      View commissionView = ViewBindings.findChildViewById(rootView, id);
      if (commissionView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.dateView;
      View dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.firstAssetImg;
      ImageView firstAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetImg == null) {
        break missingId;
      }

      id = R.id.firstAssetName;
      TextView firstAssetName = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetName == null) {
        break missingId;
      }

      id = R.id.firstAssetView;
      View firstAssetView = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetView == null) {
        break missingId;
      }

      id = R.id.firstTransferAmount;
      EditText firstTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstTransferAmount == null) {
        break missingId;
      }

      id = R.id.firstTransferText;
      TextView firstTransferText = ViewBindings.findChildViewById(rootView, id);
      if (firstTransferText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include is found as a plain View and then bound by LayoutTitleBinding.bind; anything
      // that call throws is not caught here.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.remarkText;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.remarkTitle;
      TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.remarkView;
      View remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.secondAssetImg;
      ImageView secondAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetImg == null) {
        break missingId;
      }

      id = R.id.secondAssetName;
      TextView secondAssetName = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetName == null) {
        break missingId;
      }

      id = R.id.secondAssetView;
      View secondAssetView = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetView == null) {
        break missingId;
      }

      id = R.id.secondTransferAmount;
      EditText secondTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondTransferAmount == null) {
        break missingId;
      }

      id = R.id.secondTransferText;
      TextView secondTransferText = ViewBindings.findChildViewById(rootView, id);
      if (secondTransferText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Assigning the result to a ConstraintLayout variable makes the runtime check its class
      // here, so a view with this ID of another type throws ClassCastException rather than a
      // NullPointerException.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transferText;
      TextView transferText = ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityTransferBinding((ConstraintLayout) rootView, bgTop, changeImg,
          commissionAmount, commissionText, commissionTitle, commissionView, dateText, dateTitle,
          dateView, editImg, firstAssetImg, firstAssetName, firstAssetView, firstTransferAmount,
          firstTransferText, binding_layoutTitle, line1, line2, remarkText, remarkTitle, remarkView,
          secondAssetImg, secondAssetName, secondAssetView, secondTransferAmount, secondTransferText,
          topLayout, transferText);
    }
    // Reached only through a break; the ID left in id is resolved to its full resource name, so,
    // for example, a missing remarkView gives a message ending in "id/remarkView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
