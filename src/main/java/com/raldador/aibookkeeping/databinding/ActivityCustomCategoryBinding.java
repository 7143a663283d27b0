/*
 * Gives typed access to the views of the custom category screen: a RecyclerView, an EditText,
 * several TextViews and ImageViews, a LinearLayout, a SpringLayout and two plain Views. Both
 * inflate overloads create R.layout.activity_custom_category and send the root to bind. bind looks
 * up the thirteen children by id in a fixed order and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. The first id that is not found stops the lookups
 * and is reported in a NullPointerException, so a returned binding never holds a null field.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class ActivityCustomCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final TextView expenditureWay;

  @NonNull
  public final TextView incomeWay;

  @NonNull
  public final ImageView ivDeco;

  /**
   * Typed as the project's SpringLayout, and the lookup result is cast to that type on assignment.
   * A view of another class under R.id.layout fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final SpringLayout layout;

  @NonNull
  public final LinearLayout llExpendIncome;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView showCategoryTitle;

  /**
   * Declared as a plain View, so any view class under space_expend_income_top satisfies it; bind
   * checks only that the view is present.
   */
  @NonNull
  public final View spaceExpendIncomeTop;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Also a plain View, unlike titleText; bind checks only its presence.
   */
  @NonNull
  public final View titleView;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ActivityCustomCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg, @NonNull RecyclerView categoryRecycler,
      @NonNull TextView expenditureWay, @NonNull TextView incomeWay, @NonNull ImageView ivDeco,
      @NonNull SpringLayout layout, @NonNull LinearLayout llExpendIncome, @NonNull EditText nameEdit,
      @NonNull TextView showCategoryTitle, @NonNull View spaceExpendIncomeTop,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View titleView) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.categoryRecycler = categoryRecycler;
    this.expenditureWay = expenditureWay;
    this.incomeWay = incomeWay;
    this.ivDeco = ivDeco;
    this.layout = layout;
    this.llExpendIncome = llExpendIncome;
    this.nameEdit = nameEdit;
    this.showCategoryTitle = showCategoryTitle;
    this.spaceExpendIncomeTop = spaceExpendIncomeTop;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that it can produce layout params for the root. Attaching is
    // left to the branch below, so inflate returns the root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_custom_category, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each search first stores its id. If both incomeWay and nameEdit are absent, the error names
    // incomeWay, which is checked earlier.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.expenditureWay;
      TextView expenditureWay = ViewBindings.findChildViewById(rootView, id);
      if (expenditureWay == null) {
        break missingId;
      }

      id = R.id.incomeWay;
      TextView incomeWay = ViewBindings.findChildViewById(rootView, id);
      if (incomeWay == null) {
        break missingId;
      }

      id = R.id.iv_deco;
      ImageView ivDeco = ViewBindings.findChildViewById(rootView, id);
      if (ivDeco == null) {
        break missingId;
      }

      // R.id.layout names the SpringLayout child found among the root's descendants; the root
      // itself is cast separately below.
      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_expend_income;
      LinearLayout llExpendIncome = ViewBindings.findChildViewById(rootView, id);
      if (llExpendIncome == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.showCategoryTitle;
      TextView showCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (showCategoryTitle == null) {
        break missingId;
      }

      id = R.id.space_expend_income_top;
      View spaceExpendIncomeTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceExpendIncomeTop == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root class throws ClassCastException at
      // this cast.
      return new ActivityCustomCategoryBinding((ConstraintLayout) rootView, backImg,
          categoryRecycler, expenditureWay, incomeWay, ivDeco, layout, llExpendIncome, nameEdit,
          showCategoryTitle, spaceExpendIncomeTop, subtitleText, titleText, titleView);
    }
    // The message carries the full resource name of the missing id, for example one ending in
    // :id/titleView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
