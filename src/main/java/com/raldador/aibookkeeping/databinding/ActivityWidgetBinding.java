/*
 * Gives typed access to the activity_widget layout's fifteen required views, a mix of images,
 * texts, containers and the layout_title include. Either inflate overload inflates the layout and
 * delegates to bind. bind looks up each id under the root in declaration order, wraps layout_title
 * in a LayoutTitleBinding, and passes the results to the private constructor. The first absent id
 * stops the process with a NullPointerException carrying that id's resource name, so a returned
 * binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ActivityWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ImageView chart1;

  @NonNull
  public final TextView expensesText;

  @NonNull
  public final TextView expensesText2;

  @NonNull
  public final TextView expensesTitle2;

  @NonNull
  public final TextView incomeText2;

  @NonNull
  public final TextView incomeTitle2;

  /**
   * layout and layout2 are looked up as ConstraintLayout, while layout1, layout3 and layout4 are
   * looked up as FrameLayout. Changing a container's class in the layout means changing both the
   * field and its lookup in bind, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final FrameLayout layout3;

  @NonNull
  public final FrameLayout layout4;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final TextView setText;

  /**
   * Private; bind is the only caller, so each argument has already been checked for null.
   */
  private ActivityWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull ImageView chart1, @NonNull TextView expensesText, @NonNull TextView expensesText2,
      @NonNull TextView expensesTitle2, @NonNull TextView incomeText2,
      @NonNull TextView incomeTitle2, @NonNull ConstraintLayout layout,
      @NonNull FrameLayout layout1, @NonNull ConstraintLayout layout2, @NonNull FrameLayout layout3,
      @NonNull FrameLayout layout4, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull ImageView line2, @NonNull TextView setText) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.chart1 = chart1;
    this.expensesText = expensesText;
    this.expensesText2 = expensesText2;
    this.expensesTitle2 = expensesTitle2;
    this.incomeText2 = incomeText2;
    this.incomeTitle2 = incomeTitle2;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutTitle = layoutTitle;
    this.line2 = line2;
    this.setText = setText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view rather than the parent that inflate would
    // return with true. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, from bg_top to setText. With expensesText2 and setText both
   * missing, the error names expensesText2, because the block is left at the first failure.
   */
  @NonNull
  public static ActivityWidgetBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.chart1;
      ImageView chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.expensesText;
      TextView expensesText = ViewBindings.findChildViewById(rootView, id);
      if (expensesText == null) {
        break missingId;
      }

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
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      FrameLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      FrameLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      FrameLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include is found by its own id and then bound separately. An exception thrown by that
      // call escapes before line2 and setText are looked up.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.setText;
      TextView setText = ViewBindings.findChildViewById(rootView, id);
      if (setText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. The cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityWidgetBinding((ConstraintLayout) rootView, bgTop, chart1, expensesText,
          expensesText2, expensesTitle2, incomeText2, incomeTitle2, layout, layout1, layout2,
          layout3, layout4, binding_layoutTitle, line2, setText);
    }
    // id is left at the value of the failed lookup, so the message names the exact missing view,
    // for example one ending in id/setText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
