/*
 * Holds typed references to the four child views of the item_choose_bank layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, which looks up each
 * required child by ID and builds the binding only when all of them are found. The root passed to
 * bind must be a ConstraintLayout, since it is cast to one.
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

public final class ItemChooseBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankImg;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final View bgLine;

  @NonNull
  public final View underLine;

  private ItemChooseBankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bankImg,
      @NonNull TextView bankText, @NonNull View bgLine, @NonNull View underLine) {
    this.rootView = rootView;
    this.bankImg = bankImg;
    this.bankText = bankText;
    this.bgLine = bgLine;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the view take the parent's layout params without being added yet;
    // the add is done explicitly below only when asked.
    View root = inflater.inflate(R.layout.item_choose_bank, parent, false);
    // A null parent with attachToParent true fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBankBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that failed, so the
    // code after the block can name that view; success returns from inside the block.
    missingId: {
      id = R.id.bankImg;
      ImageView bankImg = ViewBindings.findChildViewById(rootView, id);
      if (bankImg == null) {
        break missingId;
      }

      id = R.id.bankText;
      TextView bankText = ViewBindings.findChildViewById(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      // The layout ID is bg_line, which maps to the camel-case field bgLine.
      id = R.id.bg_line;
      View bgLine = ViewBindings.findChildViewById(rootView, id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.underLine;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      return new ItemChooseBankBinding((ConstraintLayout) rootView, bankImg, bankText, bgLine,
          underLine);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
