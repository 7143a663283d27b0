/*
 * Binds one category ranking row, giving typed access to its icon, name, amount and progress bar
 * views. inflate creates the row from its layout and passes the root to bind. bind looks up
 * amountText, categoryImg, categoryText and progressBar in that order. It returns a binding over
 * the root only when all four exist; otherwise it throws an exception naming the first ID it
 * failed to find.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * Binding for item_category_rank, one row of the category ranking: icon, name, amount and the
 * share as a progress bar. Every field is non-null once bind returns.
 */
public final class ItemCategoryRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so an instance exists only after bind has resolved all four views.
   */
  private ItemCategoryRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull ImageView categoryImg, @NonNull TextView categoryText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params are derived from a parent for the root.
   */
  @NonNull
  public static ItemCategoryRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the row root. The addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // A view of another class under this ID fails with ClassCastException at this assignment,
      // not at the null check.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemCategoryRankBinding((ConstraintLayout) rootView, amountText, categoryImg,
          categoryText, progressBar);
    }
    // With id = R.id.progressBar, for example, the message reads: Missing required view with ID:
    // com.raldador.aibookkeeping:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
