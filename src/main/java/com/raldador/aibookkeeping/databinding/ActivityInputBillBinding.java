/*
 * Binds the views of the activity_input_bill layout to typed final fields, including a
 * RecyclerView and a nested LayoutTitleBinding for the included title layout. The inflate
 * overloads create the view tree and delegate to bind. bind resolves seven IDs one after another
 * and constructs the binding only when all are present. Fields are set once in the private
 * constructor and never change, so getting views from a different tree takes a fresh inflate or
 * bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ActivityInputBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView selectAllText;

  private ActivityInputBillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allText,
      @NonNull ImageView bgTop, @NonNull View bgView, @NonNull TextView inputText,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView recycler,
      @NonNull TextView selectAllText) {
    this.rootView = rootView;
    this.allText = allText;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.inputText = inputText;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the placement of the returned root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches here; the flag is honoured by the explicit addView below, so
    // the returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.activity_input_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBillBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.allText;
      // The order of lookups decides which ID is reported when several views are missing, and
      // allText is checked first.
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selectAllText;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another class throws
      // ClassCastException here.
      return new ActivityInputBillBinding((ConstraintLayout) rootView, allText, bgTop, bgView,
          inputText, binding_layoutTitle, recycler, selectAllText);
    }
    // Example: if only recycler is absent, the break leaves id at R.id.recycler and the message
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
