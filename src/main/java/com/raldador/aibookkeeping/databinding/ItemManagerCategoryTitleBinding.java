/*
 * Wraps the title row of the category-management list: a ConstraintLayout root holding one text
 * view, hideCategoryTitle. inflate builds the row and delegates to bind. bind requires that single
 * child and throws with its resource name if it is absent.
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

public final class ItemManagerCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hideCategoryTitle;

  private ItemManagerCategoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hideCategoryTitle) {
    this.rootView = rootView;
    this.hideCategoryTitle = hideCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only shapes layout params. Attaching is done below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manager_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerCategoryTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With one required child, the labeled block has a single exit. A null lookup skips the return
    // and falls through to the error.
    missingId: {
      id = R.id.hideCategoryTitle;
      TextView hideCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideCategoryTitle == null) {
        break missingId;
      }

      return new ItemManagerCategoryTitleBinding((ConstraintLayout) rootView, hideCategoryTitle);
    }
    // If hideCategoryTitle is absent, id still holds its ID, and the message ends in
    // id/hideCategoryTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
