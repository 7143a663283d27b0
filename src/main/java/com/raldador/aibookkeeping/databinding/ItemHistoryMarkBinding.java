/*
 * Wraps the history-remark row: a ConstraintLayout root holding a delete image and a text view for
 * the remark. inflate builds the row and delegates to bind. bind requires both children and throws
 * with the missing view's resource name otherwise, so a binding is returned only when the layout
 * is complete.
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

public final class ItemHistoryMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteRemark;

  @NonNull
  public final TextView markText;

  private ItemHistoryMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteRemark, @NonNull TextView markText) {
    this.rootView = rootView;
    this.deleteRemark = deleteRemark;
    this.markText = markText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout params. The
    // later addView dereferences parent, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_history_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order deleteRemark then markText. If both are absent, the error names
    // deleteRemark, because the first failure ends the block.
    missingId: {
      id = R.id.deleteRemark;
      ImageView deleteRemark = ViewBindings.findChildViewById(rootView, id);
      if (deleteRemark == null) {
        break missingId;
      }

      id = R.id.markText;
      TextView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      return new ItemHistoryMarkBinding((ConstraintLayout) rootView, deleteRemark, markText);
    }
    // This is reached only through a break, so id is the ID of the first child that
    // findChildViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
