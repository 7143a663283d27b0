/*
 * Collects twelve views of the activity_manager_category layout into final fields, among them a
 * SpringLayout, a LinearLayout, a RecyclerView and several plain Views. The inflate overloads
 * build the tree and delegate to bind. bind resolves the IDs in a fixed order and calls the
 * private constructor only once every one is found. There is no nested binding, and after
 * construction the references never change, so a new tree needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class ActivityManagerCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCategory;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView expenditureWay;

  @NonNull
  public final TextView incomeWay;

  @NonNull
  public final SpringLayout layout;

  @NonNull
  public final LinearLayout llExpendIncome;

  @NonNull
  public final TextView showCategoryTitle;

  @NonNull
  public final RecyclerView showRecycler;

  @NonNull
  public final View spaceExpendIncomeTop;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleView;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes non-null arguments in the same order
   * the fields are declared.
   */
  private ActivityManagerCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCategory, @NonNull ImageView backImg, @NonNull TextView expenditureWay,
      @NonNull TextView incomeWay, @NonNull SpringLayout layout,
      @NonNull LinearLayout llExpendIncome, @NonNull TextView showCategoryTitle,
      @NonNull RecyclerView showRecycler, @NonNull View spaceExpendIncomeTop,
      @NonNull TextView titleText, @NonNull View titleView, @NonNull View view) {
    this.rootView = rootView;
    this.addCategory = addCategory;
    this.backImg = backImg;
    this.expenditureWay = expenditureWay;
    this.incomeWay = incomeWay;
    this.layout = layout;
    this.llExpendIncome = llExpendIncome;
    this.showCategoryTitle = showCategoryTitle;
    this.showRecycler = showRecycler;
    this.spaceExpendIncomeTop = spaceExpendIncomeTop;
    this.titleText = titleText;
    this.titleView = titleView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument, not the SpringLayout child
    // found inside it.
    return rootView;
  }

  @NonNull
  public static ActivityManagerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, since attaching would make it return the
    // parent; the flag is applied by addView below instead.
    View root = inflater.inflate(R.layout.activity_manager_category, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent has to be non-null, and the root keeps the parameters
      // built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.addCategory;
      // Lookups run top to bottom, so addCategory is the ID reported if it and other views are
      // missing together.
      TextView addCategory = ViewBindings.findChildViewById(rootView, id);
      if (addCategory == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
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

      id = R.id.showCategoryTitle;
      TextView showCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (showCategoryTitle == null) {
        break missingId;
      }

      id = R.id.showRecycler;
      RecyclerView showRecycler = ViewBindings.findChildViewById(rootView, id);
      if (showRecycler == null) {
        break missingId;
      }

      id = R.id.space_expend_income_top;
      View spaceExpendIncomeTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceExpendIncomeTop == null) {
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

      id = R.id.view;
      // This is the last of twelve checks, so getting past it means the constructor receives no
      // nulls.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityManagerCategoryBinding((ConstraintLayout) rootView, addCategory, backImg,
          expenditureWay, incomeWay, layout, llExpendIncome, showCategoryTitle, showRecycler,
          spaceExpendIncomeTop, titleText, titleView, view);
    }
    // Example: if ll_expend_income is missing, the break leaves id equal to R.id.ll_expend_income,
    // and getResourceName yields a package:id/ll_expend_income name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
