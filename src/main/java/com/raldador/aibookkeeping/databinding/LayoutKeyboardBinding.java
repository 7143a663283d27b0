/*
 * Turns the keyboard layout into one object holding a typed reference to each key. Both inflate
 * overloads build the view tree from layout_keyboard and pass its root to bind. bind looks up each
 * key by ID in a fixed order and stops at the first one it cannot find. If all fifteen keys are
 * found, the private constructor stores them with the root and the result is returned. If any key
 * is missing, bind throws instead.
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

/**
 * Holds the keys of the amount keyboard dialog: the ten digit keys num0 to num9, the dot, delete,
 * add, subtract, equals and complete keys. bind is the only way to get an instance, so every field
 * is non-null.
 */
public final class LayoutKeyboardBinding implements ViewBinding {
  /**
   * The inflated layout root. It is the only private field and is what getRoot hands back, so
   * callers can add or show the whole keyboard through it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView completeText;

  /**
   * deleteImg is the only key held as an ImageView. The others are TextViews, so code that sets
   * text on keys must treat it apart.
   */
  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final TextView equalText;

  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  @NonNull
  public final TextView reduceText;

  /**
   * The constructor is private and only called from bind, after every lookup has succeeded. Its
   * parameters follow the same order as bind's lookups, apart from the root, which comes first.
   */
  private LayoutKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull TextView completeText, @NonNull ImageView deleteImg, @NonNull TextView dotText,
      @NonNull TextView equalText, @NonNull TextView num0, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4,
      @NonNull TextView num5, @NonNull TextView num6, @NonNull TextView num7,
      @NonNull TextView num8, @NonNull TextView num9, @NonNull TextView reduceText) {
    this.rootView = rootView;
    this.addText = addText;
    this.completeText = completeText;
    this.deleteImg = deleteImg;
    this.dotText = dotText;
    this.equalText = equalText;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.reduceText = reduceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The root therefore gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The binding is returned whether or not the root was attached. When attachToParent is false,
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. It is attached below when requested, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing ID. For example, if num4 is missing, the break leaves id as R.id.num4, the
    // lookups for num5 to reduceText never run, and the exception names num4.
    missingId: {
      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      // The dot key's resource ID is dot_text, while its field is dotText. A rename in the layout
      // must match the ID, not the field name.
      id = R.id.dot_text;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.equalText;
      TextView equalText = ViewBindings.findChildViewById(rootView, id);
      if (equalText == null) {
        break missingId;
      }

      id = R.id.num0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.reduceText;
      TextView reduceText = ViewBindings.findChildViewById(rootView, id);
      if (reduceText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutKeyboardBinding((ConstraintLayout) rootView, addText, completeText,
          deleteImg, dotText, equalText, num0, num1, num2, num3, num4, num5, num6, num7, num8, num9,
          reduceText);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" form, so the error names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown for any missing key, so callers never receive a keyboard with only
    // some keys bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
