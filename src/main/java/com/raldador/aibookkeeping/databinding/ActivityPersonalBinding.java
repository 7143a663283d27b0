/*
 * Holds typed references to the views of the personal-center layout, so callers can reach them
 * without repeated ID lookups. A caller either calls inflate, which builds the tree from
 * R.layout.activity_personal and passes it to bind, or calls bind on a tree it already has. bind
 * looks up each required child by ID and constructs the object only after every one is found.
 * getRoot returns the top-level ConstraintLayout for use as the screen content, and the public
 * final fields expose the children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;
import com.raldador.aibookkeeping.ui.views.RoundImageView;

/**
 * 个人中心
 */
public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * Top-level view of the tree; it is the same object passed to bind, cast to ConstraintLayout,
   * and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final TextView changeAccountText;

  @NonNull
  public final View changeHeadView;

  @NonNull
  public final View editView;

  @NonNull
  public final RoundImageView imgHead;

  /**
   * A nested binding rather than a raw view, built from the child with ID layout_title, so the
   * included title layout's own children are reachable through this field.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView logout;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final View view1;

  @NonNull
  public final ImageView visitorImg;

  @NonNull
  public final TextView visitorText;

  @NonNull
  public final View visitorView;

  @NonNull
  public final ImageView wechatImg;

  @NonNull
  public final TextView wechatLabel;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final View wechatView;

  private ActivityPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull TextView changeAccountText, @NonNull View changeHeadView, @NonNull View editView,
      @NonNull RoundImageView imgHead, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull View line1, @NonNull TextView logout, @NonNull View placeholderView,
      @NonNull TextView text1, @NonNull EditText userNameEdit, @NonNull View view1,
      @NonNull ImageView visitorImg, @NonNull TextView visitorText, @NonNull View visitorView,
      @NonNull ImageView wechatImg, @NonNull TextView wechatLabel, @NonNull TextView wechatText,
      @NonNull View wechatView) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.changeAccountText = changeAccountText;
    this.changeHeadView = changeHeadView;
    this.editView = editView;
    this.imgHead = imgHead;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.logout = logout;
    this.placeholderView = placeholderView;
    this.text1 = text1;
    this.userNameEdit = userNameEdit;
    this.view1 = view1;
    this.visitorImg = visitorImg;
    this.visitorText = visitorText;
    this.visitorView = visitorView;
    this.wechatImg = wechatImg;
    this.wechatLabel = wechatLabel;
    this.wechatText = wechatText;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must attach it itself.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies the root's layout params, and
    // attaching is done separately so that bind always receives the layout's own root rather than
    // the parent. If attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit. Each step stores the ID in id before searching,
    // so when a lookup returns null the break leaves id holding exactly the missing ID. Lookups
    // run in a fixed order and stop at the first miss, so each call reports only one missing ID.
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.changeAccountText;
      TextView changeAccountText = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountText == null) {
        break missingId;
      }

      id = R.id.changeHeadView;
      View changeHeadView = ViewBindings.findChildViewById(rootView, id);
      if (changeHeadView == null) {
        break missingId;
      }

      id = R.id.editView;
      View editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title layout is found as a plain View and then bound by
      // LayoutTitleBinding.bind; anything that call throws is not caught here and reaches the
      // caller.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.userNameEdit;
      EditText userNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.visitorImg;
      ImageView visitorImg = ViewBindings.findChildViewById(rootView, id);
      if (visitorImg == null) {
        break missingId;
      }

      id = R.id.visitorText;
      TextView visitorText = ViewBindings.findChildViewById(rootView, id);
      if (visitorText == null) {
        break missingId;
      }

      id = R.id.visitorView;
      View visitorView = ViewBindings.findChildViewById(rootView, id);
      if (visitorView == null) {
        break missingId;
      }

      id = R.id.wechatImg;
      ImageView wechatImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatImg == null) {
        break missingId;
      }

      id = R.id.wechatLabel;
      TextView wechatLabel = ViewBindings.findChildViewById(rootView, id);
      if (wechatLabel == null) {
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

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityPersonalBinding((ConstraintLayout) rootView, bgTop, changeAccountText,
          changeHeadView, editView, imgHead, binding_layoutTitle, line1, logout, placeholderView,
          text1, userNameEdit, view1, visitorImg, visitorText, visitorView, wechatImg, wechatLabel,
          wechatText, wechatView);
    }
    // getResourceName turns the numeric ID into its full resource name; for example, a missing
    // logout view gives a message ending in "id/logout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
