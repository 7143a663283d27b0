/*
 * Binds the category screen layout, rooted in a SpringLayout, to a category RecyclerView, an
 * editCategory TextView and two plain views. Both inflate overloads funnel into bind. bind
 * resolves the four children by id in order and then casts the root once inside the constructor
 * call. The first child that cannot be found raises an exception naming its resource.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final SpringLayout rootView;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final TextView editCategory;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private FragmentCategoryBinding(@NonNull SpringLayout rootView,
      @NonNull RecyclerView categoryRecycler, @NonNull TextView editCategory, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.categoryRecycler = categoryRecycler;
    this.editCategory = editCategory;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public SpringLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while deferring the attach gives the root layout params suited to that
    // parent. With a null parent, it gets none.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.editCategory;
      TextView editCategory = ViewBindings.findChildViewById(rootView, id);
      if (editCategory == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed. A root that is not a
      // SpringLayout therefore throws ClassCastException here, not the missing-view exception.
      return new FragmentCategoryBinding((SpringLayout) rootView, categoryRecycler, editCategory,
          view, view1);
    }
    // id holds the lookup that failed, so only the first absent view in order is named. For
    // example, if view is absent, view1 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
