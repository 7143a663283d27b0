/*
 * Binds the views of the activity_about_us layout to typed fields, so callers reach them without
 * repeated lookups. The static inflate overloads build the view tree from that layout and pass its
 * root to bind. bind resolves each required child by ID, wraps the included title layout in a
 * LayoutTitleBinding, and only then calls the private constructor. If any required view is absent,
 * bind throws instead of returning a partial object, so each field is set once and holds a found
 * view.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given root to ConstraintLayout,
   * so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appChannel;

  @NonNull
  public final ImageView appIconImg;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView1;

  @NonNull
  public final TextView infoText;

  /**
   * Nested binding for the included layout_title view. Its children are reached through this
   * object, not through direct fields here.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView userText;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appChannel,
      @NonNull ImageView appIconImg, @NonNull TextView appName, @NonNull TextView appVersion,
      @NonNull ImageView bgTop, @NonNull View bgView1, @NonNull TextView infoText,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView privacyText,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.appChannel = appChannel;
    this.appIconImg = appIconImg;
    this.appName = appName;
    this.appVersion = appVersion;
    this.bgTop = bgTop;
    this.bgView1 = bgView1;
    this.infoText = infoText;
    this.layoutTitle = layoutTitle;
    this.privacyText = privacyText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given. The parent still supplies layout
    // params, and attaching happens just below. This way bind gets the layout's own root rather
    // than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and breaks out of the labelled block, it
    // holds the ID of the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.appChannel;
      TextView appChannel = ViewBindings.findChildViewById(rootView, id);
      if (appChannel == null) {
        break missingId;
      }

      id = R.id.appIconImg;
      ImageView appIconImg = ViewBindings.findChildViewById(rootView, id);
      if (appIconImg == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include is found as a plain View, then wrapped in its own binding before construction.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appChannel, appIconImg,
          appName, appVersion, bgTop, bgView1, infoText, binding_layoutTitle, privacyText,
          userText);
    }
    // Turns the failing ID into its full resource name for the message. For example, a missing
    // appName gives "Missing required view with ID: com.raldador.aibookkeeping:id/appName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
