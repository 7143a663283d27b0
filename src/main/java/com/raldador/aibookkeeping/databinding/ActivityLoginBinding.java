/*
 * Holds final references to seven views of the activity_login layout, each typed as bind looks it
 * up. notLoginText is an ImageView, and bgView and wechatView are plain Views. inflate builds the
 * tree, and bind fills the fields through the private constructor only after every lookup returns
 * a view. Unlike the bindings that include a title layout, this one has no nested binding.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView notLoginText;

  @NonNull
  public final ImageView privacySelectImg;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView wechatImg;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final View wechatView;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView notLoginText, @NonNull ImageView privacySelectImg,
      @NonNull TextView privacyText, @NonNull ImageView wechatImg, @NonNull TextView wechatText,
      @NonNull View wechatView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.notLoginText = notLoginText;
    this.privacySelectImg = privacySelectImg;
    this.privacyText = privacyText;
    this.wechatImg = wechatImg;
    this.wechatText = wechatText;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout attributes usable,
    // and lets this method return a binding around the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bgView;
      // This is the first lookup, so if bgView is absent the error names it even when later views
      // are missing too.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.notLoginText;
      ImageView notLoginText = ViewBindings.findChildViewById(rootView, id);
      if (notLoginText == null) {
        break missingId;
      }

      id = R.id.privacySelectImg;
      ImageView privacySelectImg = ViewBindings.findChildViewById(rootView, id);
      if (privacySelectImg == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.wechatImg;
      ImageView wechatImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatImg == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.wechatView;
      View wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      // All seven views were found; the cast requires a ConstraintLayout root.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bgView, notLoginText,
          privacySelectImg, privacyText, wechatImg, wechatText, wechatView);
    }
    // Example: a layout missing only wechatText reaches this line with id equal to
    // R.id.wechatText, and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
