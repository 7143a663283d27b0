/*
 * Binds the asset editing screen's layout to typed fields: three EditTexts, a RecyclerView, a
 * ConstraintLayout Group, a nested ConstraintLayout, a SpringLayout, several TextViews, ImageViews
 * and plain Views, and the included title bar. inflate builds R.layout.activity_edit_asset and
 * forwards the root to bind. bind checks the 29 children one at a time, in the same order the
 * constructor takes them, and wraps the title include in a LayoutTitleBinding. It constructs the
 * binding only when none is missing; otherwise it raises a NullPointerException carrying the
 * missing view's resource name. The fields of a constructed binding are therefore all non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class ActivityEditAssetBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; it is a separate view from
   * topLayout, which bind finds by id among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final View amountView;

  /**
   * An EditText rather than a TextView, as are nameText and remarkText.
   */
  @NonNull
  public final EditText assetAmount;

  @NonNull
  public final View assetNameView;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final ImageView assetTypeImg;

  @NonNull
  public final TextView assetTypeText;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing this one
   * field can therefore show or hide several views together.
   */
  @NonNull
  public final Group bankGroup;

  @NonNull
  public final View bgBottom;

  /**
   * bgTop is typed as an ImageView while bgBottom is a plain View. Each lookup result is cast to
   * the declared type, so the layout must use matching classes under these ids.
   */
  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final RecyclerView chooseBankRecycler;

  @NonNull
  public final TextView chooseRankTitle;

  @NonNull
  public final ImageView deleteAssetImg;

  /**
   * editImg1, editImg2 and editImg3 are three independent ImageViews, each with its own id and
   * null check in bind.
   */
  @NonNull
  public final ImageView editImg1;

  @NonNull
  public final ImageView editImg2;

  @NonNull
  public final ImageView editImg3;

  @NonNull
  public final View imgBg;

  /**
   * Held as the project's SpringLayout type; a view of another class under R.id.layout makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final SpringLayout layout;

  /**
   * Holds the nested binding for the included title layout, built in bind from the include's root
   * view.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView remarkTitle2;

  @NonNull
  public final View remarkView;

  @NonNull
  public final TextView saveText;

  /**
   * A ConstraintLayout found by R.id.topLayout among the root's descendants, distinct from the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Private, so bind is the only caller. The parameter order after the root follows the order of
   * bind's lookups, with layoutTitle receiving the nested binding rather than a View.
   */
  private ActivityEditAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTitle, @NonNull View amountView, @NonNull EditText assetAmount,
      @NonNull View assetNameView, @NonNull TextView assetText, @NonNull ImageView assetTypeImg,
      @NonNull TextView assetTypeText, @NonNull Group bankGroup, @NonNull View bgBottom,
      @NonNull ImageView bgTop, @NonNull RecyclerView chooseBankRecycler,
      @NonNull TextView chooseRankTitle, @NonNull ImageView deleteAssetImg,
      @NonNull ImageView editImg1, @NonNull ImageView editImg2, @NonNull ImageView editImg3,
      @NonNull View imgBg, @NonNull SpringLayout layout, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull View line1, @NonNull View line2, @NonNull EditText nameText,
      @NonNull TextView nameTitle, @NonNull EditText remarkText, @NonNull TextView remarkTitle,
      @NonNull TextView remarkTitle2, @NonNull View remarkView, @NonNull TextView saveText,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.amountView = amountView;
    this.assetAmount = assetAmount;
    this.assetNameView = assetNameView;
    this.assetText = assetText;
    this.assetTypeImg = assetTypeImg;
    this.assetTypeText = assetTypeText;
    this.bankGroup = bankGroup;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.chooseBankRecycler = chooseBankRecycler;
    this.chooseRankTitle = chooseRankTitle;
    this.deleteAssetImg = deleteAssetImg;
    this.editImg1 = editImg1;
    this.editImg2 = editImg2;
    this.editImg3 = editImg3;
    this.imgBg = imgBg;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.nameText = nameText;
    this.nameTitle = nameTitle;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.remarkTitle2 = remarkTitle2;
    this.remarkView = remarkView;
    this.saveText = saveText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so LayoutInflater returns the inflated root and not
    // the parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_edit_asset, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; passing true with a null parent throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAssetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the listed order and stop at the first absent view. If remarkText and
    // saveText are both missing, only remarkText is reported, because it is searched first.
    missingId: {
      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amountView;
      View amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.assetAmount;
      EditText assetAmount = ViewBindings.findChildViewById(rootView, id);
      if (assetAmount == null) {
        break missingId;
      }

      id = R.id.assetNameView;
      View assetNameView = ViewBindings.findChildViewById(rootView, id);
      if (assetNameView == null) {
        break missingId;
      }

      id = R.id.assetText;
      TextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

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

      id = R.id.bankGroup;
      // A Group is itself a View, so it is found like any other child. The generic lookup result
      // is cast to Group on assignment.
      Group bankGroup = ViewBindings.findChildViewById(rootView, id);
      if (bankGroup == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.choose_bank_recycler;
      RecyclerView chooseBankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chooseBankRecycler == null) {
        break missingId;
      }

      id = R.id.chooseRankTitle;
      TextView chooseRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseRankTitle == null) {
        break missingId;
      }

      id = R.id.deleteAssetImg;
      ImageView deleteAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteAssetImg == null) {
        break missingId;
      }

      id = R.id.editImg1;
      ImageView editImg1 = ViewBindings.findChildViewById(rootView, id);
      if (editImg1 == null) {
        break missingId;
      }

      id = R.id.editImg2;
      ImageView editImg2 = ViewBindings.findChildViewById(rootView, id);
      if (editImg2 == null) {
        break missingId;
      }

      id = R.id.editImg3;
      ImageView editImg3 = ViewBindings.findChildViewById(rootView, id);
      if (editImg3 == null) {
        break missingId;
      }

      id = R.id.imgBg;
      View imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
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
      // The include root is converted only after its null check passes, so the nested bind always
      // receives a found view.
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

      id = R.id.nameText;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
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

      id = R.id.remarkTitle2;
      TextView remarkTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle2 == null) {
        break missingId;
      }

      id = R.id.remarkView;
      View remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all 29 children were found.
      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root class throws
      // ClassCastException here.
      return new ActivityEditAssetBinding((ConstraintLayout) rootView, amountTitle, amountView,
          assetAmount, assetNameView, assetText, assetTypeImg, assetTypeText, bankGroup, bgBottom,
          bgTop, chooseBankRecycler, chooseRankTitle, deleteAssetImg, editImg1, editImg2, editImg3,
          imgBg, layout, binding_layoutTitle, line1, line2, nameText, nameTitle, remarkText,
          remarkTitle, remarkTitle2, remarkView, saveText, topLayout);
    }
    // getResourceName turns the stored id into its package:id/name form, so the message names the
    // exact view, for example one ending in :id/bankGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
