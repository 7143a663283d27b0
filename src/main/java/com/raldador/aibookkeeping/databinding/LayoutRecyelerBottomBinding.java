/*
 * Gives typed access to the footer's one required TextView. inflate creates the view tree,
 * optionally adds it to a parent, and hands the root to bind, which looks up noMoreCount and
 * throws at once if it is absent.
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

/**
 * Binding for layout_recyeler_bottom, the list footer, with one required TextView, noMoreCount.
 */
public final class LayoutRecyelerBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noMoreCount;

  private LayoutRecyelerBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noMoreCount) {
    this.rootView = rootView;
    this.noMoreCount = noMoreCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyelerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyelerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand so that bind always
    // receives the inflated root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_recyeler_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyelerBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The lookup searches only descendants of the root, so a root that itself carries noMoreCount
    // still counts as missing. The thrown message uses the resource name, in the form
    // package:id/noMoreCount.
    missingId: {
      id = R.id.noMoreCount;
      TextView noMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (noMoreCount == null) {
        break missingId;
      }

      return new LayoutRecyelerBottomBinding((ConstraintLayout) rootView, noMoreCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
