/*
 * Wraps the choose-assets layout: a ConstraintLayout root with an add text, a background view, a
 * close image, a SpringLayout, a RecyclerView and a title. inflate builds the layout and hands it
 * to bind. bind looks up each child in order, and the first one missing aborts with its resource
 * name. The root is exposed both by getRoot() and by the parent field, which hold the same object.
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
import com.raldador.aibookkeeping.utils.nestedscrolling.SpringLayout;

public final class LayoutChooseAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The lookup is typed as SpringLayout, so the view with ID layout must be that class or a
   * subclass.
   */
  @NonNull
  public final SpringLayout layout;

  /**
   * This is the root itself, cast in bind, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private LayoutChooseAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull View bgView, @NonNull ImageView ivClose, @NonNull SpringLayout layout,
      @NonNull ConstraintLayout parent, @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.addText = addText;
    this.bgView = bgView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.parent = parent;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the method's ViewGroup argument, which only supplies layout params. It is
    // unrelated to the parent field, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseAssetsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Six child lookups run in a fixed order. A null result breaks out with id set to that view's
    // ID, and the remaining lookups are skipped.
    missingId: {
      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches below the root.
      // id is left unchanged since this step reports no missing view.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and parent receive the same cast root, so both refer to one ConstraintLayout.
      return new LayoutChooseAssetsBinding((ConstraintLayout) rootView, addText, bgView, ivClose,
          layout, parent, recycler, title);
    }
    // For example, a layout without the recycler passes the first four lookups and reports a name
    // ending in id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
