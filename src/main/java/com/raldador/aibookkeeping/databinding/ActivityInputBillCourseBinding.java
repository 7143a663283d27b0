/*
 * Maps the four views of the activity_input_bill_course layout, one of them an included title
 * layout, onto typed final fields. inflate creates the tree and calls bind. bind looks each ID up
 * in turn and builds the nested LayoutTitleBinding. It calls the private constructor only after
 * every lookup succeeds, and otherwise throws with the name of the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ActivityInputBillCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView subtitleText;

  private ActivityInputBillCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseText, @NonNull ImageView img, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.courseText = courseText;
    this.img = img;
    this.layoutTitle = layoutTitle;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout rather than the plain
    // View the interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityInputBillCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBillCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_bill_course, parent, false);
    if (attachToParent) {
      // The root is added with the layout parameters made during inflation; this path needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBillCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.courseText;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This bind call runs before subtitleText is checked, so an error inside the title layout is
      // raised even if subtitleText is also missing.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActivityInputBillCourseBinding((ConstraintLayout) rootView, courseText, img,
          binding_layoutTitle, subtitleText);
    }
    // Example: a layout lacking img leaves id at R.id.img, so the exception names img and not any
    // of the views checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
