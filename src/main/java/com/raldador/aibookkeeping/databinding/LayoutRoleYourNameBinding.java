/*
 * Binds the role-name dialog's four required views in one pass, so dialog code can wire clicks,
 * input and the chip list through fields. Inflation always goes through bind, which looks the
 * views up in a fixed order. It either returns a binding that holds all four views or throws for
 * the first one missing, so a binding never holds a null view.
 */
package com.raldador.aibookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

/**
 * Typed references to the views of layout_role_your_name, the dialog that sets how the AI
 * addresses the user: close button, name chips, free-text input and confirm button.
 */
public final class LayoutRoleYourNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind only finds recycler; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recycler;

  private LayoutRoleYourNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btn = btn;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoleYourNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoleYourNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the root view as the inflater's result and lets the parent's
    // layout params apply. Attaching happens next, and only on request.
    View root = inflater.inflate(R.layout.layout_role_your_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoleYourNameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order btn, et_input, iv_close, recycler, and id is reassigned before each
    // one. So when both btn and recycler are absent, the error names btn.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new LayoutRoleYourNameBinding((ConstraintLayout) rootView, btn, etInput, ivClose,
          recycler);
    }
    // getResourceName turns the int id into a readable name for the message, and it throws if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
