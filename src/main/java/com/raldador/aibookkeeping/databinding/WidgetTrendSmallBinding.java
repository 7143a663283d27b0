/*
 * Binds the widget_trend_small layout, whose FrameLayout root holds four TextViews, two ImageViews
 * and a nested FrameLayout, and exposes them as final fields. inflate creates the view tree and
 * passes it to bind. bind looks up all seven views by id in a fixed order and either returns a
 * fully populated binding or throws NullPointerException naming the first id it could not find.
 * Any binding that exists therefore has every field non-null, so the fields can be used without
 * null checks.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class WidgetTrendSmallBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, and getRoot returns it. It must be a
   * FrameLayout because bind casts it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView expensesText2;

  @NonNull
  public final TextView expensesTitle2;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final TextView incomeText2;

  @NonNull
  public final TextView incomeTitle2;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView line2;

  private WidgetTrendSmallBinding(@NonNull FrameLayout rootView,
      @NonNull TextView expensesText2, @NonNull TextView expensesTitle2,
      @NonNull ImageView holderImg, @NonNull TextView incomeText2, @NonNull TextView incomeTitle2,
      @NonNull FrameLayout layout, @NonNull ImageView line2) {
    this.rootView = rootView;
    this.expensesText2 = expensesText2;
    this.expensesTitle2 = expensesTitle2;
    this.holderImg = holderImg;
    this.incomeText2 = incomeText2;
    this.incomeTitle2 = incomeTitle2;
    this.layout = layout;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrendSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrendSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens in the next step, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_trend_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrendSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, from expensesText2 to line2, and stop at the first failure.
      // When several views are absent, only the earliest one in this sequence is reported.
      id = R.id.expensesText2;
      TextView expensesText2 = ViewBindings.findChildViewById(rootView, id);
      if (expensesText2 == null) {
        break missingId;
      }

      id = R.id.expensesTitle2;
      TextView expensesTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (expensesTitle2 == null) {
        break missingId;
      }

      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.incomeText2;
      TextView incomeText2 = ViewBindings.findChildViewById(rootView, id);
      if (incomeText2 == null) {
        break missingId;
      }

      id = R.id.incomeTitle2;
      TextView incomeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitle2 == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout, even
      // when all seven children were found.
      return new WidgetTrendSmallBinding((FrameLayout) rootView, expensesText2, expensesTitle2,
          holderImg, incomeText2, incomeTitle2, layout, line2);
    }
    // Reachable only by a break, so id holds the id of the failed lookup. For example, a missing
    // incomeTitle2 leaves id set to R.id.incomeTitle2, and getResourceName turns it into
    // package:id/incomeTitle2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
