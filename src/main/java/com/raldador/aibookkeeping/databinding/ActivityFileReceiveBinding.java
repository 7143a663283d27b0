/*
 * Gives callers typed, final references to the views of the activity_file_receive layout. Either
 * inflate overload builds the layout and hands its root to bind. bind finds eight views by ID in a
 * fixed order, wraps the included title layout in a LayoutTitleBinding, and passes all of them to
 * the private constructor. Once built, a binding stays tied to that one view tree, and a missing
 * view makes bind throw rather than return a partial object.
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

public final class ActivityFileReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView title;

  private ActivityFileReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull View bgView, @NonNull ImageView fileImg, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull TextView inputText,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.fileImg = fileImg;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.inputText = inputText;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root, while false stops
    // it from attaching. Attaching during inflation would make inflate return the parent, not the
    // root that bind needs.
    View root = inflater.inflate(R.layout.activity_file_receive, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bg_top;
      // A null result jumps past the labeled block with id still naming the view that was not
      // found.
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.fileImg;
      ImageView fileImg = ViewBindings.findChildViewById(rootView, id);
      if (fileImg == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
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
      // Views inside the included title layout are checked by LayoutTitleBinding.bind, so a gap
      // there is reported from that call rather than from this block.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFileReceiveBinding((ConstraintLayout) rootView, bgTop, bgView, fileImg,
          fileName, fileSize, inputText, binding_layoutTitle, title);
    }
    // Example: with bg_top and bgView found but fileImg absent, id still holds R.id.fileImg, and
    // getResourceName gives its package:id/fileImg form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
