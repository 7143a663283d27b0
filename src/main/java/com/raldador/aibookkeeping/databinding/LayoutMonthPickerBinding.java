/*
 * Gives the month page of the date picker a typed reference to its RecyclerView. inflate creates
 * the page from its layout and passes the root to bind. bind finds dayRecycler by ID and returns a
 * binding over the root, or throws an exception that names the missing ID.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * Binding for layout_month_picker, the month and year page of the date picker, with one required
 * RecyclerView, dayRecycler.
 */
public final class LayoutMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dayRecycler;

  /**
   * Private; only bind creates instances, after dayRecycler has been found.
   */
  private LayoutMonthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dayRecycler) {
    this.rootView = rootView;
    this.dayRecycler = dayRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater, so root is the page itself. If attachToParent is true,
    // root is added to parent, which must then not be null.
    View root = inflater.inflate(R.layout.layout_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dayRecycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      return new LayoutMonthPickerBinding((ConstraintLayout) rootView, dayRecycler);
    }
    // Reached only when dayRecycler is absent, so the message gives the resource name of
    // R.id.dayRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
