/*
 * Holds direct references to the views of the activity_transfer_detail layout, so callers can read
 * and update them without repeated lookups. An instance comes only from bind, called either
 * directly on an already inflated root or through one of the inflate overloads, which inflate the
 * layout first. bind looks up each required id under the root in a fixed order and wraps the
 * layout_title include in its own LayoutTitleBinding. It then hands everything to the private
 * constructor, and throws instead of returning a partial object if any id is absent. Every field
 * is final, so the references stay tied to that one view tree.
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

public final class ActivityTransferDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type matches the local variable it comes from in bind. findChildViewById is
   * generic, so if the layout puts a different widget class under the same id, the implicit cast
   * throws ClassCastException inside bind rather than later, when the field is used.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final View bgParent;

  @NonNull
  public final View bgParent1;

  @NonNull
  public final View bgParent2;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView commissionAmount;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView firstAssetsName;

  /**
   * Unlike the other fields, this one is a nested binding built over the view with id
   * layout_title, so the title's own children are reached through its fields rather than through
   * this class.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View noteBg;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final View noteTop;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView secondAssetsName;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so bind is the only way to obtain an instance, and bind reaches this call only after
   * every lookup has returned non-null.
   */
  private ActivityTransferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull View bgParent, @NonNull View bgParent1,
      @NonNull View bgParent2, @NonNull ImageView bgTop, @NonNull View bgView,
      @NonNull ImageView categoryImg, @NonNull TextView categoryText,
      @NonNull TextView commissionAmount, @NonNull TextView deleteText, @NonNull TextView editText,
      @NonNull TextView firstAssetsName, @NonNull LayoutTitleBinding layoutTitle, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View noteBg, @NonNull ConstraintLayout noteLayout,
      @NonNull View noteTop, @NonNull TextView remarkText, @NonNull TextView remarkTitle,
      @NonNull TextView secondAssetsName, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bgParent = bgParent;
    this.bgParent1 = bgParent1;
    this.bgParent2 = bgParent2;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.commissionAmount = commissionAmount;
    this.deleteText = deleteText;
    this.editText = editText;
    this.firstAssetsName = firstAssetsName;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.noteBg = noteBg;
    this.noteLayout = noteLayout;
    this.noteTop = noteTop;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.secondAssetsName = secondAssetsName;
    this.timeText = timeText;
  }

  /**
   * Returns the view passed to bind, which is the top of the inflated tree and not any parent it
   * was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's top element are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind could not cast that parent to this layout's root. Passing the
    // parent still lets LayoutParams be generated for root.
    View root = inflater.inflate(R.layout.activity_transfer_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including a root inflated elsewhere. The ids
   * are checked in the order written below, so when several are missing only the first is
   * reported; for example, a missing amountText hides a missing timeText.
   */
  @NonNull
  public static ActivityTransferDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.bgParent1;
      View bgParent1 = ViewBindings.findChildViewById(rootView, id);
      if (bgParent1 == null) {
        break missingId;
      }

      id = R.id.bgParent2;
      View bgParent2 = ViewBindings.findChildViewById(rootView, id);
      if (bgParent2 == null) {
        break missingId;
      }

      // The resource id is bg_top while the field is bgTop, so an error for this view shows the
      // bg_top form.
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

      id = R.id.categoryImg;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.commissionAmount;
      TextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.firstAssetsName;
      TextView firstAssetsName = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetsName == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include's root is found like any other view and then given to LayoutTitleBinding.bind.
      // Any exception from that call propagates before the ids after layout_title are looked up.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.noteBg;
      View noteBg = ViewBindings.findChildViewById(rootView, id);
      if (noteBg == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      ConstraintLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.noteTop;
      View noteTop = ViewBindings.findChildViewById(rootView, id);
      if (noteTop == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.remarkTitle;
      TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.secondAssetsName;
      TextView secondAssetsName = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetsName == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast assumes the layout's top element is a
      // ConstraintLayout; a different root class would throw ClassCastException here.
      return new ActivityTransferDetailBinding((ConstraintLayout) rootView, amountText, bgParent,
          bgParent1, bgParent2, bgTop, bgView, categoryImg, categoryText, commissionAmount,
          deleteText, editText, firstAssetsName, binding_layoutTitle, line, line1, line2, line3,
          line4, line5, noteBg, noteLayout, noteTop, remarkText, remarkTitle, secondAssetsName,
          timeText);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // gives the package:type/entry form, so a missing timeText produces a message ending in
    // id/timeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
