/*
 * Binds the home detail screen layout to typed fields. These include the top image, a vertical
 * guideline, eye and time arrow icons, divider lines, a RecyclerView inside a SmartRefreshLayout
 * with classic header and footer, and text views for balance, income, expense, month and year.
 * inflate builds the tree and delegates to bind. bind resolves nineteen children by id in a fixed
 * order and casts the root last. Lookup stops at the first missing child with an exception naming
 * it, so a binding either holds every view or is never created.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeDetailBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot. Unlike the other bindings, no public field
   * aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  /**
   * A Guideline is a View, so it resolves through findChildViewById the same way as the visible
   * children.
   */
  @NonNull
  public final Guideline guidelineVer;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivTimeLeft;

  @NonNull
  public final ImageView ivTimeRight;

  @NonNull
  public final View lineIncomeVer;

  @NonNull
  public final View lineVer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh header, footer and layout are each resolved separately from the root. Callers
   * therefore get direct references rather than having to query the refresh layout for them.
   */
  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTip;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeTip;

  @NonNull
  public final TextView tvMonthExpend;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeYear;

  private FragmentHomeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull Guideline guidelineVer, @NonNull ImageView ivEye, @NonNull ImageView ivTimeLeft,
      @NonNull ImageView ivTimeRight, @NonNull View lineIncomeVer, @NonNull View lineVer,
      @NonNull RecyclerView recyclerView, @NonNull ClassicsFooter refreshFooter,
      @NonNull ClassicsHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTip, @NonNull TextView tvExpend,
      @NonNull TextView tvIncome, @NonNull TextView tvIncomeTip, @NonNull TextView tvMonthExpend,
      @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeYear) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.guidelineVer = guidelineVer;
    this.ivEye = ivEye;
    this.ivTimeLeft = ivTimeLeft;
    this.ivTimeRight = ivTimeRight;
    this.lineIncomeVer = lineIncomeVer;
    this.lineVer = lineVer;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.tvBalance = tvBalance;
    this.tvBalanceTip = tvBalanceTip;
    this.tvExpend = tvExpend;
    this.tvIncome = tvIncome;
    this.tvIncomeTip = tvIncomeTip;
    this.tvMonthExpend = tvMonthExpend;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeYear = tvTimeYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached.
   */
  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params. Attaching waits for the explicit check
    // below.
    View root = inflater.inflate(R.layout.fragment_home_detail, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_top;
      // findChildViewById searches every level under rootView, so each id below resolves whether
      // the view is a direct child or nested deeper.
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.guideline_ver;
      Guideline guidelineVer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVer == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_time_left;
      ImageView ivTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLeft == null) {
        break missingId;
      }

      id = R.id.iv_time_right;
      ImageView ivTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeRight == null) {
        break missingId;
      }

      id = R.id.line_income_ver;
      View lineIncomeVer = ViewBindings.findChildViewById(rootView, id);
      if (lineIncomeVer == null) {
        break missingId;
      }

      id = R.id.line_ver;
      View lineVer = ViewBindings.findChildViewById(rootView, id);
      if (lineVer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      // Lookup order matters for the error reported. If refresh_footer and tv_balance are both
      // missing, only refresh_footer is named, because bind stops at the first failure.
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_tip;
      TextView tvBalanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTip == null) {
        break missingId;
      }

      id = R.id.tv_expend;
      TextView tvExpend = ViewBindings.findChildViewById(rootView, id);
      if (tvExpend == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_income_tip;
      TextView tvIncomeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTip == null) {
        break missingId;
      }

      id = R.id.tv_month_expend;
      TextView tvMonthExpend = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthExpend == null) {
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

      // This is reached only after all nineteen lookups pass. The cast to ConstraintLayout happens
      // here, so a root of another type throws ClassCastException instead of the missing-view
      // exception.
      return new FragmentHomeDetailBinding((ConstraintLayout) rootView, bgTop, guidelineVer, ivEye,
          ivTimeLeft, ivTimeRight, lineIncomeVer, lineVer, recyclerView, refreshFooter,
          refreshHeader, refreshLayout, tvBalance, tvBalanceTip, tvExpend, tvIncome, tvIncomeTip,
          tvMonthExpend, tvTimeMonth, tvTimeYear);
    }
    // id was assigned just before the failed lookup, so getResourceName turns it into the full
    // resource name of the absent view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
