/*
 * Wraps the date-header row of the input-detail list: a ConstraintLayout root with a date text
 * view and two plain views. inflate builds the layout and passes it to bind. bind requires all
 * three children and only then constructs the binding, so its public fields are never null.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ItemInputDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View lineView;

  /**
   * Field named after its resource ID, view, and typed as a plain View, like lineView.
   */
  @NonNull
  public final View view;

  private ItemInputDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull View lineView, @NonNull View view) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.lineView = lineView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The explicit addView below is what attaches the
    // row when asked.
    View root = inflater.inflate(R.layout.item_input_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputDetailTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The order is dateText, lineView, view. A break leaves id on the first missing one, which the
    // code after the block reports.
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemInputDetailTitleBinding((ConstraintLayout) rootView, dateText, lineView, view);
    }
    // Converts the failed ID to its resource name. A missing lineView, for instance, produces a
    // message ending in id/lineView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
