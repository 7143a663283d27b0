/*
 * Ties the activity_ai_role_setting layout to typed references for its ConstraintLayout root and
 * twelve children, one of which is an included title layout held as its own LayoutTitleBinding.
 * Callers either go through inflate, which builds the view tree and hands its root to bind, or
 * call bind directly on a tree they already have. bind looks up each child by id in a fixed order
 * and builds the binding only when every lookup succeeds; otherwise it stops at the first missing
 * id and throws. Every reference is final and set once in the constructor, so a binding stays tied
 * to the one tree it was built from.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.aibookkeeping.R;

public final class ActivityAiRoleSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barYourName;

  @NonNull
  public final View bgYellow;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final SwitchCompat greetingSwitch;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadChange;

  /**
   * Holds the nested binding for the included title layout rather than its bare View, so the
   * include's children are reached as fields of this object.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvGreetingSetting;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvRoleNameLength;

  @NonNull
  public final TextView tvYourName;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * passed a null check.
   */
  private ActivityAiRoleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barYourName, @NonNull View bgYellow, @NonNull TextView btnSave,
      @NonNull EditText etRoleName, @NonNull SwitchCompat greetingSwitch, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeadChange, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull TextView tvGreetingSetting, @NonNull TextView tvRoleName,
      @NonNull TextView tvRoleNameLength, @NonNull TextView tvYourName) {
    this.rootView = rootView;
    this.barYourName = barYourName;
    this.bgYellow = bgYellow;
    this.btnSave = btnSave;
    this.etRoleName = etRoleName;
    this.greetingSwitch = greetingSwitch;
    this.ivHead = ivHead;
    this.ivHeadChange = ivHeadChange;
    this.layoutTitle = layoutTitle;
    this.tvGreetingSetting = tvGreetingSetting;
    this.tvRoleName = tvRoleName;
    this.tvRoleNameLength = tvRoleNameLength;
    this.tvYourName = tvYourName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiRoleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiRoleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below, which dereferences parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_ai_role_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiRoleSettingBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to search for into this variable first, so a break out
    // of the labelled block leaves it holding exactly the missing id for the error message.
    int id;
    missingId: {
      id = R.id.bar_your_name;
      // The result's type comes from the assignment target, so a view found under this id but of
      // another class fails here with ClassCastException rather than at a later use.
      TextView barYourName = ViewBindings.findChildViewById(rootView, id);
      if (barYourName == null) {
        break missingId;
      }

      id = R.id.bg_yellow;
      View bgYellow = ViewBindings.findChildViewById(rootView, id);
      if (bgYellow == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_role_name;
      EditText etRoleName = ViewBindings.findChildViewById(rootView, id);
      if (etRoleName == null) {
        break missingId;
      }

      id = R.id.greeting_switch;
      SwitchCompat greetingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (greetingSwitch == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_change;
      ImageView ivHeadChange = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadChange == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding at this point, before the remaining ids
      // are searched.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_greeting_setting;
      TextView tvGreetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetingSetting == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_role_name_length;
      TextView tvRoleNameLength = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameLength == null) {
        break missingId;
      }

      id = R.id.tv_your_name;
      TextView tvYourName = ViewBindings.findChildViewById(rootView, id);
      if (tvYourName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root class
      // throws ClassCastException even when every child was found.
      return new ActivityAiRoleSettingBinding((ConstraintLayout) rootView, barYourName, bgYellow,
          btnSave, etRoleName, greetingSwitch, ivHead, ivHeadChange, binding_layoutTitle,
          tvGreetingSetting, tvRoleName, tvRoleNameLength, tvYourName);
    }
    // Reached only through a break, since the block's only normal exit is the return above;
    // getResourceName turns the int id into a readable name, so a tree without tv_role_name_length
    // yields a message ending in id/tv_role_name_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
