/*
 * Binds the fragment_home_statistics layout's twenty-seven required child views, among them the
 * app's chart and pie views and a RecyclerView, to typed final fields. Both inflate overloads
 * build the tree and pass its root to bind. bind finds each child by id in a fixed order and
 * passes the full set to the private constructor. The first id that finds nothing ends the search
 * and raises an exception naming that id, so every instance holds only non-null views. getRoot
 * returns the ConstraintLayout root that bind was given.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.raldador.aibookkeeping.ui.home.statistics.views.BillHistoryChartView;
import com.raldador.aibookkeeping.ui.home.statistics.views.MonthCompareChartView;
import com.raldador.aibookkeeping.ui.views.PieStatisticsView;

/**
 * Holds one final reference per child view plus the root, all fixed at construction and tied to
 * the tree passed to bind.
 */
public final class FragmentHomeStatisticsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its type matches the ConstraintLayout cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  /**
   * Typed as TextView, so any TextView subclass under btn_month satisfies the lookup; the same
   * holds for btnYear.
   */
  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnYear;

  /**
   * Bound as a bare RecyclerView. This class sets no adapter or layout manager, so whoever uses it
   * must configure those before showing items.
   */
  @NonNull
  public final RecyclerView categoryRankRecycler;

  /**
   * chartEveryDay, chartMonth and pieStatistics use the app's own view classes. The layout must
   * declare those classes or subclasses under chart_every_day, chart_month and pieStatistics, or
   * the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final BillHistoryChartView chartEveryDay;

  @NonNull
  public final MonthCompareChartView chartMonth;

  /**
   * Typed LinearLayout whatever its prefix suggests. Changing the view under cl_pie_container to
   * another layout type means changing this field, the constructor parameter and the local in bind
   * together.
   */
  @NonNull
  public final LinearLayout clPieContainer;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final FrameLayout fmContainer;

  /**
   * A Guideline is still a View found by id, so it is required and null-checked like every other
   * child.
   */
  @NonNull
  public final Guideline guidelineVer;

  @NonNull
  public final ImageView ivTimeLeft;

  @NonNull
  public final ImageView ivTimeRight;

  @NonNull
  public final View lineVer;

  @NonNull
  public final LinearLayout llEveryDay;

  @NonNull
  public final LinearLayout llExpendIncome;

  @NonNull
  public final LinearLayout llMonthCompare;

  @NonNull
  public final LinearLayout llRankSpread;

  @NonNull
  public final PieStatisticsView pieStatistics;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvExpendOrIncome;

  @NonNull
  public final TextView tvPieTitle;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeYear;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final TextView tvTotalTip;

  /**
   * Private so only bind, after its null checks, can build an instance. The argument order must
   * match the constructor call in bind exactly. Many parameters are TextView or LinearLayout, so a
   * swapped pair would compile and bind the wrong view.
   */
  private FragmentHomeStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTop, @NonNull TextView btnMonth, @NonNull TextView btnYear,
      @NonNull RecyclerView categoryRankRecycler, @NonNull BillHistoryChartView chartEveryDay,
      @NonNull MonthCompareChartView chartMonth, @NonNull LinearLayout clPieContainer,
      @NonNull ImageView expandImg, @NonNull TextView expandText, @NonNull FrameLayout fmContainer,
      @NonNull Guideline guidelineVer, @NonNull ImageView ivTimeLeft, @NonNull ImageView ivTimeRight,
      @NonNull View lineVer, @NonNull LinearLayout llEveryDay, @NonNull LinearLayout llExpendIncome,
      @NonNull LinearLayout llMonthCompare, @NonNull LinearLayout llRankSpread,
      @NonNull PieStatisticsView pieStatistics, @NonNull TextView tvBalance,
      @NonNull TextView tvExpendOrIncome, @NonNull TextView tvPieTitle, @NonNull TextView tvTimeMonth,
      @NonNull TextView tvTimeYear, @NonNull TextView tvTotal, @NonNull TextView tvTotalBalance,
      @NonNull TextView tvTotalTip) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
    this.categoryRankRecycler = categoryRankRecycler;
    this.chartEveryDay = chartEveryDay;
    this.chartMonth = chartMonth;
    this.clPieContainer = clPieContainer;
    this.expandImg = expandImg;
    this.expandText = expandText;
    this.fmContainer = fmContainer;
    this.guidelineVer = guidelineVer;
    this.ivTimeLeft = ivTimeLeft;
    this.ivTimeRight = ivTimeRight;
    this.lineVer = lineVer;
    this.llEveryDay = llEveryDay;
    this.llExpendIncome = llExpendIncome;
    this.llMonthCompare = llMonthCompare;
    this.llRankSpread = llRankSpread;
    this.pieStatistics = pieStatistics;
    this.tvBalance = tvBalance;
    this.tvExpendOrIncome = tvExpendOrIncome;
    this.tvPieTitle = tvPieTitle;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeYear = tvTimeYear;
    this.tvTotal = tvTotal;
    this.tvTotalBalance = tvTotalBalance;
    this.tvTotalTip = tvTotalTip;
  }

  /**
   * Returns the stored root, the same ConstraintLayout that bind cast and passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have nothing to resolve against; prefer the
   * three-argument form when the container is known.
   */
  @NonNull
  public static FragmentHomeStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root while still taking layout
    // params from parent. Passing true would return parent, and bind would then cast and search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_home_statistics, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here. The root
    // is added before bind, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout. The root cast runs only after all
   * twenty-seven lookups succeed, so a wrong root type surfaces as ClassCastException instead of a
   * missing-view error.
   */
  @NonNull
  public static FragmentHomeStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A break jumps past the constructor call to the throw at the end of the method; falling off
    // the block's end is impossible because it ends in a return.
    missingId: {
      // Lookups follow alphabetical field order, so only the first missing id is reported. For
      // example, with both bg_top and tv_total absent, the message names bg_top.
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn_month;
      TextView btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_year;
      TextView btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.categoryRankRecycler;
      RecyclerView categoryRankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRankRecycler == null) {
        break missingId;
      }

      id = R.id.chart_every_day;
      BillHistoryChartView chartEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (chartEveryDay == null) {
        break missingId;
      }

      id = R.id.chart_month;
      MonthCompareChartView chartMonth = ViewBindings.findChildViewById(rootView, id);
      if (chartMonth == null) {
        break missingId;
      }

      id = R.id.cl_pie_container;
      LinearLayout clPieContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPieContainer == null) {
        break missingId;
      }

      id = R.id.expandImg;
      ImageView expandImg = ViewBindings.findChildViewById(rootView, id);
      if (expandImg == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.guideline_ver;
      Guideline guidelineVer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVer == null) {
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

      id = R.id.line_ver;
      View lineVer = ViewBindings.findChildViewById(rootView, id);
      if (lineVer == null) {
        break missingId;
      }

      id = R.id.ll_every_day;
      LinearLayout llEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (llEveryDay == null) {
        break missingId;
      }

      id = R.id.ll_expend_income;
      LinearLayout llExpendIncome = ViewBindings.findChildViewById(rootView, id);
      if (llExpendIncome == null) {
        break missingId;
      }

      id = R.id.ll_month_compare;
      LinearLayout llMonthCompare = ViewBindings.findChildViewById(rootView, id);
      if (llMonthCompare == null) {
        break missingId;
      }

      id = R.id.ll_rank_spread;
      LinearLayout llRankSpread = ViewBindings.findChildViewById(rootView, id);
      if (llRankSpread == null) {
        break missingId;
      }

      id = R.id.pieStatistics;
      PieStatisticsView pieStatistics = ViewBindings.findChildViewById(rootView, id);
      if (pieStatistics == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_expend_or_income;
      TextView tvExpendOrIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendOrIncome == null) {
        break missingId;
      }

      id = R.id.tv_pie_title;
      TextView tvPieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPieTitle == null) {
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

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.tv_total_tip;
      TextView tvTotalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTip == null) {
        break missingId;
      }

      // All arguments passed the null checks above, so the unchecked ConstraintLayout cast is the
      // last step that can fail.
      return new FragmentHomeStatisticsBinding((ConstraintLayout) rootView, bgTop, btnMonth,
          btnYear, categoryRankRecycler, chartEveryDay, chartMonth, clPieContainer, expandImg,
          expandText, fmContainer, guidelineVer, ivTimeLeft, ivTimeRight, lineVer, llEveryDay,
          llExpendIncome, llMonthCompare, llRankSpread, pieStatistics, tvBalance, tvExpendOrIncome,
          tvPieTitle, tvTimeMonth, tvTimeYear, tvTotal, tvTotalBalance, tvTotalTip);
    }
    // getResourceName turns the int id into package:type/entry form; a missing tv_total_tip, for
    // instance, yields the app package, ":id/" and "tv_total_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from holding a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
