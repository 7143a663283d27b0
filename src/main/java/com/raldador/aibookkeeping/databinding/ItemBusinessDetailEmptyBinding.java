/*
 * Wraps the empty-list placeholder row so that its one child, the spacer, can be reached as a
 * typed field. inflate builds the row without letting the inflater attach it. bind then finds the
 * spacer by ID and returns the binding, or throws if the spacer is absent.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * Binding for item_business_detail_empty, the empty-list placeholder. viewTopSpace sets the gap
 * above it.
 */
public final class ItemBusinessDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewTopSpace;

  /**
   * Reached only from bind once view_top_space is found, so both fields are non-null.
   */
  private ItemBusinessDetailEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind gets the placeholder root, not
    // parent.
    View root = inflater.inflate(R.layout.item_business_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessDetailEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The field name is the camel-case form of the layout ID view_top_space.
      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      return new ItemBusinessDetailEmptyBinding((ConstraintLayout) rootView, viewTopSpace);
    }
    // Reached only when the spacer is missing; id then holds R.id.view_top_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
