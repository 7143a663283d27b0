/*
 * Holds typed references to the three child views of the item_choose_market layout. Both inflate
 * overloads route through bind, which checks the children in order, bgParent, then line6, then
 * marketText, and stops at the first missing one. The root must be a ConstraintLayout, because
 * bind casts it.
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

public final class ItemChooseMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgParent;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView marketText;

  private ItemChooseMarketBinding(@NonNull ConstraintLayout rootView, @NonNull View bgParent,
      @NonNull View line6, @NonNull TextView marketText) {
    this.rootView = rootView;
    this.bgParent = bgParent;
    this.line6 = line6;
    this.marketText = marketText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added to parent below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMarketBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id left on the view that failed, for the message after
    // the block.
    missingId: {
      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.marketText;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new ItemChooseMarketBinding((ConstraintLayout) rootView, bgParent, line6, marketText);
    }
    // For example, if line6 is absent, id still holds R.id.line6 and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
