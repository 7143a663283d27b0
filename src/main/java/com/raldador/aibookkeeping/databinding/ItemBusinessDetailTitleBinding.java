/*
 * Gives the day-header row of the asset detail list typed access to its three children. inflate
 * builds the header from its layout and passes the root to bind. bind resolves countText, dateText
 * and lineView by ID, in that order. The first one not found stops the lookup and is named in the
 * thrown exception.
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

/**
 * Binding for item_business_detail_title, the day header of the asset detail list: date, the
 * day's total and a divider line.
 */
public final class ItemBusinessDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View lineView;

  /**
   * Private: instances come only from bind, after all three views are found.
   */
  private ItemBusinessDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull View lineView) {
    this.rootView = rootView;
    this.countText = countText;
    this.dateText = dateText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), giving a detached header with no parent.
   */
  @NonNull
  public static ItemBusinessDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the header root. addView then
    // attaches it when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_business_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessDetailTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // lineView is typed as a plain View, so any view class with this ID in the layout passes.
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemBusinessDetailTitleBinding((ConstraintLayout) rootView, countText, dateText,
          lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
