/*
 * Wraps the widget_trend_middle layout, whose FrameLayout root holds two ImageViews and a nested
 * FrameLayout, and exposes those views as final fields. Both inflate overloads end in bind, which
 * looks up each view by id and builds the binding only when all three are found; otherwise it
 * throws NullPointerException.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class WidgetTrendMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chart;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  private WidgetTrendMiddleBinding(@NonNull FrameLayout rootView, @NonNull ImageView chart,
      @NonNull ImageView holderImg, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.chart = chart;
    this.holderImg = holderImg;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrendMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrendMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_trend_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrendMiddleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chart;
      ImageView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.holderImg;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a FrameLayout; any other root throws
      // ClassCastException.
      return new WidgetTrendMiddleBinding((FrameLayout) rootView, chart, holderImg, layout);
    }
    // Reached only through a break, so id holds the first id that was not found. If holderImg is
    // missing, the message ends with a name of the form package:id/holderImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
