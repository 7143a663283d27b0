/*
 * Gives typed access to the activity_widget_all layout, which has a top image, a title include and
 * four image/text pairs. Either inflate overload inflates the layout and passes its root to bind.
 * bind finds each of the ten required ids in a fixed order, turns layout_title into a nested
 * LayoutTitleBinding, and builds the instance through the private constructor. A missing id stops
 * the lookups and raises a NullPointerException naming that id, so no instance ever holds a null
 * field.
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

public final class ActivityWidgetAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types mirror the lookups in bind. If the layout assigned one of these ids to a different
   * widget class, bind would fail with ClassCastException when that lookup is assigned.
   */
  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final ImageView widget1;

  @NonNull
  public final ImageView widget2;

  @NonNull
  public final ImageView widget3;

  @NonNull
  public final ImageView widget4;

  private ActivityWidgetAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull ImageView widget1,
      @NonNull ImageView widget2, @NonNull ImageView widget3, @NonNull ImageView widget4) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.layoutTitle = layoutTitle;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.widget1 = widget1;
    this.widget2 = widget2;
    this.widget3 = widget3;
    this.widget4 = widget4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view. A true attachToParent then
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_widget_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetAllBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // The checks run bg_top, layout_title, text1 to text4, then widget1 to widget4. If text3 and
    // widget2 were both absent, only text3 would be reported.
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, before the text and widget ids are
      // checked.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.widget1;
      ImageView widget1 = ViewBindings.findChildViewById(rootView, id);
      if (widget1 == null) {
        break missingId;
      }

      id = R.id.widget2;
      ImageView widget2 = ViewBindings.findChildViewById(rootView, id);
      if (widget2 == null) {
        break missingId;
      }

      id = R.id.widget3;
      ImageView widget3 = ViewBindings.findChildViewById(rootView, id);
      if (widget3 == null) {
        break missingId;
      }

      id = R.id.widget4;
      ImageView widget4 = ViewBindings.findChildViewById(rootView, id);
      if (widget4 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The layout's top element must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWidgetAllBinding((ConstraintLayout) rootView, bgTop, binding_layoutTitle,
          text1, text2, text3, text4, widget1, widget2, widget3, widget4);
    }
    // Only a break reaches this point, so id is the first id that was not found; its full resource
    // name is placed after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
