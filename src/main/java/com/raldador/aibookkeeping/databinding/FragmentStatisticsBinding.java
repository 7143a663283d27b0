/*
 * Builds and holds typed references to the views of the statistics fragment layout, whose root is
 * a SpringLayout. Callers use one of the two inflate methods, which inflate the layout and hand
 * the root to bind, or they call bind directly on a root they already have. bind looks up every
 * required child by id in a fixed order and builds the object only once all of them are found.
 * Otherwise it throws with the resource name of the first missing view. After construction every
 * field is final and non-null, so callers can read them without null checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.ui.views.LineStatisticsView;
import com.raldador.aibookkeeping.ui.views.PieStatisticsView;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringScrollView;

/**
 * Immutable holder for one inflated layout. A fresh instance comes from each inflate or bind call,
 * and it refers to views owned by that root.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final SpringLayout rootView;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final View categoryLine1;

  @NonNull
  public final RecyclerView categoryRankRecycler;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final LineStatisticsView lineStatistics;

  @NonNull
  public final PieStatisticsView pieStatistics;

  @NonNull
  public final ConstraintLayout proportionLayout;

  @NonNull
  public final TextView proportionTitle;

  @NonNull
  public final SpringScrollView scrollView;

  /**
   * Not a child found by id but the root itself, cast in bind, so springLayout == getRoot().
   */
  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final ConstraintLayout trendLayout;

  @NonNull
  public final TextView trendTitle;

  private FragmentStatisticsBinding(@NonNull SpringLayout rootView,
      @NonNull ConstraintLayout categoryLayout, @NonNull View categoryLine1,
      @NonNull RecyclerView categoryRankRecycler, @NonNull TextView categoryTitle,
      @NonNull Group defaultGroup, @NonNull ImageView defaultImg, @NonNull TextView defaultText,
      @NonNull ImageView expandImg, @NonNull TextView expandText,
      @NonNull LineStatisticsView lineStatistics, @NonNull PieStatisticsView pieStatistics,
      @NonNull ConstraintLayout proportionLayout, @NonNull TextView proportionTitle,
      @NonNull SpringScrollView scrollView, @NonNull SpringLayout springLayout,
      @NonNull ConstraintLayout trendLayout, @NonNull TextView trendTitle) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.categoryLine1 = categoryLine1;
    this.categoryRankRecycler = categoryRankRecycler;
    this.categoryTitle = categoryTitle;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.expandImg = expandImg;
    this.expandText = expandText;
    this.lineStatistics = lineStatistics;
    this.pieStatistics = pieStatistics;
    this.proportionLayout = proportionLayout;
    this.proportionTitle = proportionTitle;
    this.scrollView = scrollView;
    this.springLayout = springLayout;
    this.trendLayout = trendLayout;
    this.trendTitle = trendTitle;
  }

  @Override
  @NonNull
  public SpringLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root. The parent, when given, still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The checks run in declaration order, so if several views are absent, only the earliest one
    // in this order is reported.
    missingId: {
      id = R.id.categoryLayout;
      ConstraintLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.categoryLine1;
      View categoryLine1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLine1 == null) {
        break missingId;
      }

      id = R.id.categoryRankRecycler;
      RecyclerView categoryRankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRankRecycler == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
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

      id = R.id.lineStatistics;
      LineStatisticsView lineStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lineStatistics == null) {
        break missingId;
      }

      id = R.id.pieStatistics;
      PieStatisticsView pieStatistics = ViewBindings.findChildViewById(rootView, id);
      if (pieStatistics == null) {
        break missingId;
      }

      id = R.id.proportionLayout;
      ConstraintLayout proportionLayout = ViewBindings.findChildViewById(rootView, id);
      if (proportionLayout == null) {
        break missingId;
      }

      id = R.id.proportionTitle;
      TextView proportionTitle = ViewBindings.findChildViewById(rootView, id);
      if (proportionTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast instead of looked up because ViewBindings.findChildViewById searches
      // inside the root, not the root itself. A root of another type makes this throw a
      // ClassCastException, which happens before the trendLayout and trendTitle checks.
      SpringLayout springLayout = (SpringLayout) rootView;

      id = R.id.trendLayout;
      ConstraintLayout trendLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendLayout == null) {
        break missingId;
      }

      id = R.id.trendTitle;
      TextView trendTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendTitle == null) {
        break missingId;
      }

      // Both this first argument and springLayout are the same rootView cast to SpringLayout.
      return new FragmentStatisticsBinding((SpringLayout) rootView, categoryLayout, categoryLine1,
          categoryRankRecycler, categoryTitle, defaultGroup, defaultImg, defaultText, expandImg,
          expandText, lineStatistics, pieStatistics, proportionLayout, proportionTitle, scrollView,
          springLayout, trendLayout, trendTitle);
    }
    // Reached only via a break, with id still holding the failed lookup's id. For example, if
    // categoryLine1 is missing, getResourceName yields a "package:id/categoryLine1"-style name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
