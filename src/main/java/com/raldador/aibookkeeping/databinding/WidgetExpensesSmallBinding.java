/*
 * Binds the small expenses widget layout, a FrameLayout root with two TextViews (expensesText2 and
 * expensesTitle2), an ImageView holderImg and an inner FrameLayout layout. inflate builds the tree
 * from R.layout.widget_expenses_small and passes the root to bind. bind finds the four children by
 * id in that order and wraps them with the root, and the first id it cannot find ends binding with
 * a NullPointerException naming it.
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

public final class WidgetExpensesSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView expensesText2;

  @NonNull
  public final TextView expensesTitle2;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final FrameLayout layout;

  /**
   * Private; bind is the only caller and supplies non-null views, so every final field is set once
   * and is never null.
   */
  private WidgetExpensesSmallBinding(@NonNull FrameLayout rootView,
      @NonNull TextView expensesText2, @NonNull TextView expensesTitle2,
      @NonNull ImageView holderImg, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.expensesText2 = expensesText2;
    this.expensesTitle2 = expensesTitle2;
    this.holderImg = holderImg;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExpensesSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetExpensesSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_expenses_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExpensesSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup so the break reports the right one; if
    // expensesTitle2 and layout were both missing, the message names expensesTitle2.
    missingId: {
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

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new WidgetExpensesSmallBinding((FrameLayout) rootView, expensesText2, expensesTitle2,
          holderImg, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
